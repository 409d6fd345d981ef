/*
 * Hosts a full-screen editor in which the user refines a splash or blur effect over a background
 * photo. showSplashDialog hands the bitmaps, a ResultListener and the isSplash flag straight into
 * fields, and onCreateView reads them to wire a SplashView with an initial mask frame, undo and
 * redo of drawn paths, a brush-size slider, shape and draw tabs, and first-use hints gated by
 * shared preferences. isSplash picks the effect bitmap, the asset set, the preference keys and the
 * tab placement. BlurTask recomputes the blur off the main thread while setLoadingVisible blocks
 * touches, and onDestroy recycles the effect bitmaps.
 */
package app.collage.edit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.brush.BrushDrawingView;
import app.callback.LayoutCloseOrSplashSaveCallback;
import app.collage.util.StickerLibrary;
import app.filter.FilterPresets;

import com.velledor.views.elegantnumberbutton.ElegantNumberButton;
import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.edit.splash.SplashView;

import sticker.MaskFramePair;
import task.DispatchRunnable;

import java.util.Objects;
import java.util.Stack;

@SuppressLint({"NonConstantResourceId", "AsyncTaskInstantiation"})
public class SplashDialog extends DialogFragment implements SplashIconAdapter.SelectionListener {
    public SplashView splashView;
    public Bitmap backgroundBitmap;
    // Shown only in splash mode; like blurResult it is recycled in onDestroy, so the caller must
    // not use it after the dialog is destroyed.
    public Bitmap splashResult;
    public Bitmap blurResult;
    public TextView shapeTab;
    public TextView drawTab;
    public ImageView backgroundView;
    public ResultListener resultListener;
    public RecyclerView splashRecycler;
    public RelativeLayout loadingView;
    public LinearLayout drawLayout;
    public ViewGroup contentView;
    public FrameLayout frameLayout;
    public ElegantNumberButton blurNumber;
    // Read throughout onCreateView and the tab listeners, so it must be set before the dialog is
    // shown.
    public boolean isSplash;

    // Fields are assigned directly instead of through fragment arguments, so they exist only on
    // this instance; setRetainInstance in onCreate keeps that instance across configuration
    // changes.
    public static void showSplashDialog(BaseActivity activity, Bitmap background, Bitmap blur, Bitmap result, ResultListener listener, boolean isSplash) {
        SplashDialog dialog = new SplashDialog();
        dialog.blurResult = blur;
        dialog.backgroundBitmap = background;
        dialog.splashResult = result;
        dialog.resultListener = listener;
        dialog.isSplash = isSplash;
        dialog.show(activity.getSupportFragmentManager(), "SplashDialog");
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();

        // Requested here, before the fragment's view becomes the dialog's content, because a
        // window feature can only be requested before content is added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View root = inflater.inflate(R.layout.edit_splash_layout, container, false);
        backgroundView = root.findViewById(R.id.backgroundView);
        splashView = root.findViewById(R.id.splashView);
        drawLayout = root.findViewById(R.id.drawLayout);
        // The shape tab is the starting mode, so the drawing controls begin hidden.
        drawLayout.setVisibility(View.GONE);
        frameLayout = root.findViewById(R.id.frameLayout);

        ImageView undoButton = root.findViewById(R.id.undo);
        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Undo moves the most recent path from undoStack to redoStack and drops it from
                // drawnPaths, so the next draw omits it; an empty stack makes the tap do nothing.
                Stack<BrushDrawingView.LinePath> undoStack = splashView.undoStack;
                if (!undoStack.empty()) {
                    BrushDrawingView.LinePath path = undoStack.pop();
                    splashView.redoStack.push(path);
                    splashView.drawnPaths.remove(path);
                    splashView.invalidate();
                }
            }
        });

        ImageView redoButton = root.findViewById(R.id.redo);
        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Mirrors undo: the path goes back onto both drawnPaths and undoStack, so it can
                // be undone again.
                Stack<BrushDrawingView.LinePath> redoStack = splashView.redoStack;
                if (!redoStack.empty()) {
                    BrushDrawingView.LinePath path = redoStack.pop();
                    splashView.drawnPaths.push(path);
                    splashView.undoStack.push(path);
                    splashView.invalidate();
                }
            }
        });

        SeekBar brushSeekBar = root.findViewById(R.id.brushIntensity);
        brushSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Offset so the smallest brush is 25, not 0; for example, progress 50 gives a size
                // of 75.
                splashView.setBrushBitmapSize(progress + 25);
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
                // Reset the erasing brush with the current size
                SplashView view = splashView;
                // A fresh Path drops any stroke still in progress, so the next touch starts a new
                // line at the new width.
                view.drawPath = new Path();
                view.drawPaint.setAntiAlias(true);
                view.drawPaint.setDither(true);
                view.drawPaint.setStyle(Paint.Style.FILL);
                view.drawPaint.setStrokeJoin(Paint.Join.ROUND);
                view.drawPaint.setStrokeCap(Paint.Cap.ROUND);
                view.drawPaint.setStrokeWidth(view.brushSize);
                // With DST_OUT, strokes clear the layer beneath them instead of painting colour,
                // which makes the brush an eraser.
                view.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                view.drawPaint.setStyle(Paint.Style.STROKE);
                view.isDrawing = false;
                view.invalidate();
            }
        });

        loadingView = root.findViewById(R.id.loadingView);
        // Hidden at first; only setLoadingVisible shows it, around a BlurTask.
        loadingView.setVisibility(View.GONE);
        blurNumber = root.findViewById(R.id.blurNumber);
        backgroundView.setImageBitmap(backgroundBitmap);
        shapeTab = root.findViewById(R.id.shape);
        drawTab = root.findViewById(R.id.draw);

        // Splash mode has no blur counter, so the two tabs are moved to 30% and 70% across the row
        // to fill the space it leaves.
        if (isSplash) {
            splashView.setImageBitmap(splashResult);
            blurNumber.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams shapeParams = (ConstraintLayout.LayoutParams) shapeTab.getLayoutParams();
            shapeParams.horizontalBias = 0.3f;
            shapeTab.setLayoutParams(shapeParams);
            ConstraintLayout.LayoutParams drawParams = (ConstraintLayout.LayoutParams) drawTab.getLayoutParams();
            drawParams.horizontalBias = 0.7f;
            drawTab.setLayoutParams(drawParams);
        } else {
            // Blur mode starts from the supplied blur bitmap and limits the counter to 0 through
            // 10.
            splashView.setImageBitmap(blurResult);
            blurNumber.minValue = 0;
            blurNumber.maxValue = 10;
        }
        // Posted so it runs on the main thread after onCreateView returns and splashView is
        // attached, not during inflation.
        splashView.post(new DispatchRunnable(1, this));
        blurNumber.setOnValueChangeListener(new CountChangeListener() {
        });

        splashRecycler = root.findViewById(R.id.rvSplashView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        splashRecycler.setLayoutManager(layoutManager);
        // The list's own size does not depend on its items, so adapter updates skip a relayout of
        // the RecyclerView.
        splashRecycler.setHasFixedSize(true);
        SplashIconAdapter adapter = new SplashIconAdapter(getContext(), this, isSplash);
        splashRecycler.setAdapter(adapter);
        // The first mask and frame of the active asset set are applied up front, so the view has a
        // shape before the user picks one from the list.
        MaskFramePair maskFramePair;
        if (isSplash)
            maskFramePair = new MaskFramePair(StickerLibrary.loadAssetBitmap(getContext(), "splash/icons/mask_1.png"), StickerLibrary.loadAssetBitmap(getContext(), "splash/frames/frame_1.png"));
        else
            maskFramePair = new MaskFramePair(StickerLibrary.loadAssetBitmap(getContext(), "blur/icons/blur_mask_1.png"), StickerLibrary.loadAssetBitmap(getContext(), "blur/frames/blur_shadow_1.png"));
        splashView.setMaskFrame(maskFramePair);
        splashView.refreshDrawableState();
        splashView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        shapeTab.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                drawTab.setBackgroundResource(0);
                drawTab.setTextColor(getResources().getColor(R.color.textColorPrimary));
                shapeTab.setBackgroundResource(R.drawable.app_control_border_bottom);
                shapeTab.setTextColor(getResources().getColor(R.color.colorAccent));
                // Mode 0 is used for the shape tab and mode 1 for the draw tab below.
                splashView.setCurrentSplashMode(0);
                drawLayout.setVisibility(View.GONE);
                splashRecycler.setVisibility(View.VISIBLE);
                splashView.refreshDrawableState();
                splashView.invalidate();
                // The hint is shown only until it has been acknowledged once
                if (isSplash) {
                    Context context = getContext();
                    if (context == null || !context.getSharedPreferences("PHOTO_COLLAGE_PREFS", Context.MODE_PRIVATE)
                            .getBoolean("first_shape_splash", true)) {
                        return;
                    }
                } else {
                    Context context = getContext();
                    if (context == null || !context.getSharedPreferences("PHOTO_COLLAGE_PREFS", Context.MODE_PRIVATE)
                            .getBoolean("first_shape_blur", true)) {
                        return;
                    }
                }
                showPinchZoomHint(SplashDialog.this);
            }
        });
        drawTab.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                splashView.refreshDrawableState();
                // Draw mode renders on a software layer, while the initial setup puts the view on
                // a hardware layer.
                splashView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                shapeTab.setBackgroundResource(0);
                shapeTab.setTextColor(getResources().getColor(R.color.textColorPrimary));
                drawTab.setBackgroundResource(R.drawable.app_control_border_bottom);
                drawTab.setTextColor(getResources().getColor(R.color.colorAccent));
                splashView.setCurrentSplashMode(1);
                drawLayout.setVisibility(View.VISIBLE);
                splashRecycler.setVisibility(View.GONE);
                splashView.invalidate();
                if (isSplash) {
                    Context context = getContext();
                    if (context == null || !context.getSharedPreferences("PHOTO_COLLAGE_PREFS", Context.MODE_PRIVATE)
                            .getBoolean("first_draw_splash", true)) {
                        return;
                    }
                } else {
                    Context context = getContext();
                    if (context == null || !context.getSharedPreferences("PHOTO_COLLAGE_PREFS", Context.MODE_PRIVATE)
                            .getBoolean("first_draw_blur", true)) {
                        return;
                    }
                }
                showDrawHint(SplashDialog.this);
            }
        });
        root.findViewById(R.id.imgSave).setOnClickListener(new SaveClickListener() {
            @Override
            public final void onClick(View view) {
                // Saving goes through showRewardedAd, with a LayoutCloseOrSplashSaveCallback as the callback.
                NativeAdManager.getInstance().showRewardedAd(SplashDialog.this.requireActivity(), new LayoutCloseOrSplashSaveCallback(1, this), 40000L);
            }
        });
        root.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });
        // Used only as the parent when inflating hint layouts with attachToRoot false, so the
        // hints are never added to it.
        contentView = root.findViewById(android.R.id.content);
        // The shape tab is active on open, so its hint is offered after one second on the current
        // thread's looper, using the same preference checks as the shape tab click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (isSplash) {
                    Context context = getContext();
                    if (context == null || !context.getSharedPreferences("PHOTO_COLLAGE_PREFS", Context.MODE_PRIVATE)
                            .getBoolean("first_shape_splash", true)) {
                        return;
                    }
                } else {
                    Context context = getContext();
                    if (context == null || !context.getSharedPreferences("PHOTO_COLLAGE_PREFS", Context.MODE_PRIVATE)
                            .getBoolean("first_shape_blur", true)) {
                        return;
                    }
                }
                showPinchZoomHint(SplashDialog.this);
            }
        }, 1000);
        return root;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each effect bitmap is recycled and nulled so a second pass cannot recycle it twice;
        // backgroundBitmap is only dropped, not recycled.
        splashView.getSticker().release();
        if (blurResult != null) {
            blurResult.recycle();
        }
        blurResult = null;
        if (splashResult != null) {
            splashResult.recycle();
        }
        splashResult = null;
        backgroundBitmap = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Set in onStart, when the dialog window exists, so it fills the screen on a black
            // background instead of wrapping its content.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Keeps this instance, with the bitmaps and listener set by showSplashDialog, across
        // configuration changes, since they are not stored in arguments.
        setRetainInstance(true);
    }

    // FLAG_NOT_TOUCHABLE is set while the loading view shows and cleared when it hides. Both
    // calls must use the same value. getActivity() must have a window.
    public final void setLoadingVisible(boolean visible) {
        if (visible) {
            Objects.requireNonNull(getActivity().getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
            return;
        }
        Objects.requireNonNull(getActivity().getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        loadingView.setVisibility(View.GONE);
    }

    public static void showDrawHint(SplashDialog dialog) {
        // Static and given the dialog explicitly; the hint cannot be cancelled, so only its done
        // button closes it, and that listener receives both the editor and the hint dialog.
        @SuppressLint("InflateParams") final View hint = LayoutInflater.from(dialog.getContext()).inflate(R.layout.edit_draw_splash, dialog.contentView, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(dialog.getContext(), R.style.DialogTranspatent);
        builder.setCancelable(false);
        builder.setView(hint);
        final AlertDialog hintDialog = builder.create();
        hint.findViewById(R.id.btnDone).setOnClickListener(new FirstDrawDismissListener(dialog, hintDialog));
        Objects.requireNonNull(hintDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        hintDialog.show();
    }

    public static void showPinchZoomHint(SplashDialog dialog) {
        @SuppressLint("InflateParams")
        final View hint = LayoutInflater.from(dialog.getContext()).inflate(R.layout.edit_splash_pinch_to_zoom_splash, dialog.contentView, false);
        // Same pattern as showDrawHint, with the pinch-to-zoom layout and a ShapeDismissListener
        // on the done button.
        AlertDialog.Builder builder = new AlertDialog.Builder(dialog.getContext(), R.style.DialogTranspatent);
        builder.setCancelable(false);
        builder.setView(hint);
        final AlertDialog hintDialog = builder.create();
        hint.findViewById(R.id.btnDone).setOnClickListener(new ShapeDismissListener(dialog, hintDialog));
        Objects.requireNonNull(hintDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        hintDialog.show();
    }

    // Nothing in this class calls it; it is only stored from showSplashDialog for the save path to
    // use.
    public interface ResultListener {
        void onResult(Bitmap bitmap);
    }

    /** The save button's listener; LayoutCloseOrSplashSaveCallback (kind 1) reads the dialog from outer. */
    public abstract class SaveClickListener implements View.OnClickListener {
        public final SplashDialog outer = SplashDialog.this;
    }

    /** The blur counter's listener; ElegantNumberButton starts a BlurTask for the new count through outer. */
    public class CountChangeListener implements ElegantNumberButton.ValueChangeListener {
        public final SplashDialog outer = SplashDialog.this;
    }

    @SuppressLint("StaticFieldLeak")
    public final class BlurTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Passed unchanged to FilterPresets.applyBlur together with backgroundBitmap.
         */
        public final float radius;

        public BlurTask(float radius) {
            this.radius = radius;
        }

        @Override
        public final void onPreExecute() {
            // Runs on the main thread before doInBackground, so touches are already blocked when
            // the blur starts.
            setLoadingVisible(true);
        }

        @Override
        public final Bitmap doInBackground(Void... params) {
            // Reads backgroundBitmap at run time. The task must finish before onDestroy clears that field.
            return FilterPresets.applyBlur(backgroundBitmap, radius);
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            // Back on the main thread, the touch block is lifted and the new blur replaces the
            // image in splashView.
            setLoadingVisible(false);
            splashView.setImageBitmap(bitmap);
        }
    }
}
