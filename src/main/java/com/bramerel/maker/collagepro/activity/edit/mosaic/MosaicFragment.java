/*
 * A full-screen dialog in which the user paints strokes over a photo that has a mosaic layer
 * behind it, then saves the blended result. show() stores a mutable copy of the source and a
 * blurred mosaic bitmap before the dialog opens. onCreateView puts the source into mosaicView on
 * top and the mosaic into backgroundView behind it. It then wires the item list, the brush size
 * bar, undo, redo, save and close. MosaicAdapter replaces mosaicBitmap whenever the blur or
 * pixelate item is tapped. Saving runs SaveTask, which draws the paths over the source, draws that
 * over the mosaic at the source's size and passes the result on, while onDestroy recycles both
 * bitmaps.
 */
package com.bramerel.maker.collagepro.activity.edit.mosaic;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.FramePermissionOrEditResultCallback;

import com.bramerel.maker.collagepro.R;

import app.brush.BrushDrawingView;

import java.util.Stack;

import app.admanager.NativeAdManager;
import app.base.ParentHost;
import app.filter.FilterPresets;

import task.KindedRunnable;

public class MosaicFragment extends DialogFragment implements MosaicAdapter.MosaicSelectListener {
    public BitmapCallback callback;
    /**
     * Layer shown behind the painted source; it is set in show(), replaced by MosaicAdapter on
     * blur or pixelate taps, and recycled in onDestroy.
     */
    public Bitmap mosaicBitmap;
    /**
     * The mutable copy made in show(); it is displayed in mosaicView, used as the top layer when
     * saving and recycled in onDestroy.
     */
    public Bitmap sourceBitmap;
    public ImageView backgroundView;
    public RecyclerView recyclerView;
    public RelativeLayout loadingView;
    public MosaicView mosaicView;
    public SeekBar sizeSeekBar;

    public interface BitmapCallback {
        void onBitmapSaved(Bitmap bitmap);
    }

    /**
     * Opens the mosaic editor on a copy of source (the dialog recycles its bitmaps when destroyed);
     * the mosaic layer starts as the blur item's blurred copy.
     */
    public static void show(ParentHost host, BitmapCallback callback, Bitmap source) {
        MosaicFragment fragment = new MosaicFragment();
        fragment.callback = callback;
        fragment.sourceBitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        fragment.mosaicBitmap = FilterPresets.applyBlur(source, 6f);
        fragment.show(host.getHostFragmentManager(), "MosaicFragment");
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, which runs off
     * it, so touches stay blocked by showLoading(true) while compositing.
     */
    public final class SaveTask extends AsyncTask {
        public final MosaicFragment fragment = MosaicFragment.this;
        @Override
        public final void onPreExecute() {
            MosaicFragment.this.showLoading(true);
        }

        @Override
        public final Object doInBackground(Object[] params) {
            MosaicFragment mosaicFragment = MosaicFragment.this;
            MosaicView mosaicView = mosaicFragment.mosaicView;
            Bitmap bitmap = mosaicFragment.sourceBitmap;
            Bitmap mosaic = mosaicFragment.mosaicBitmap;
            // The view must already be laid out: a zero width or height makes Bitmap.createBitmap
            // throw IllegalArgumentException.
            int width = mosaicView.getWidth();
            int height = mosaicView.getHeight();
            // Source image with the brush strokes applied, at view size
            Bitmap strokes = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(strokes);
            // The source is stretched to view size so the path coordinates, which are in view
            // pixels, line up with the image under them.
            canvas.drawBitmap(bitmap, null, new RectF(0.0f, 0.0f, (float) width, (float) height), null);
            // Each path is drawn with its own paint; where that paint clears pixels, as the
            // DST_OUT mosaic paint set up below does, the layer drawn underneath later shows
            // through.
            for (BrushDrawingView.LinePath linePath : mosaicView.drawnPaths) {
                canvas.drawPath(linePath.path, linePath.paint);
            }
            // Mosaic layer underneath, stroked source on top, at source size
            Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas resultCanvas = new Canvas(result);
            resultCanvas.drawBitmap(mosaic, null, new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight()), null);
            // The view-sized strokes bitmap is scaled back to source size; for example, a 540-wide
            // view drawn onto a 1080-wide source doubles every x coordinate.
            resultCanvas.drawBitmap(strokes, null, new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight()), null);
            return result;
        }

        @Override
        public final void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            // The finished bitmap is passed on inside a FramePermissionOrEditResultCallback built
            // with this task, kind 1 and the bitmap.
            NativeAdManager.getInstance().showRewardedAd(MosaicFragment.this.requireActivity(), new FramePermissionOrEditResultCallback(this, 1, bitmap), 40000L);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because the dialog and its window exist only after the fragment's dialog has
        // been created.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A window feature has to be requested before the content is inflated and attached.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View root = layoutInflater.inflate(R.layout.edit_mosaic_layout, viewGroup, false);
        final FrameLayout frameLayout = root.findViewById(R.id.viewLayoutMosaic);
        MosaicView mosaic = root.findViewById(R.id.mosaicView);
        this.mosaicView = mosaic;
        // The source sits in the touch view on top and the mosaic sits in backgroundView behind
        // it; the blur item is preset to match the adapter's initial selection.
        mosaic.setImageBitmap(this.sourceBitmap);
        this.mosaicView.setMosaicItem(new MosaicAdapter.MosaicItem(R.drawable.ic_mosaic_blur, 0, 1));
        this.loadingView = root.findViewById(R.id.loadingView);
        this.loadingView.setVisibility(View.GONE);
        this.backgroundView = root.findViewById(R.id.backgroundView);
        this.backgroundView.setImageBitmap(this.mosaicBitmap);
        ((SeekBar) root.findViewById(R.id.eraseSize)).setVisibility(View.GONE);
        this.sizeSeekBar = root.findViewById(R.id.mosaicSize);
        this.recyclerView = root.findViewById(R.id.rvMosaic);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setHasFixedSize(true);
        // The fragment passes itself as listener, which the adapter's click handler relies on when
        // it casts.
        this.recyclerView.setAdapter(new MosaicAdapter(getContext(), this));
        root.findViewById(R.id.imgSave).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                new SaveTask().execute(new Void[0]);
            }
        });
        root.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MosaicFragment.this.dismiss();
            }
        });
        this.sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Offsets the bar by 25 so progress 0 still gives a brush size of 25 rather than
                // zero.
                MosaicFragment.this.mosaicView.setBrushBitmapSize(progress + 25);
            }

            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            public final void onStopTrackingTouch(SeekBar seekBar) {
                MosaicView mosaicView = MosaicFragment.this.mosaicView;
                // When the drag ends, a fresh empty path is started and restore mode is turned
                // off, so the next stroke uses the mosaic paint at the new brush size.
                mosaicView.currentPath = new Path();
                mosaicView.restoreMode = false;
                mosaicView.mosaicPaint.setAntiAlias(true);
                mosaicView.mosaicPaint.setDither(true);
                mosaicView.mosaicPaint.setStyle(Paint.Style.FILL);
                mosaicView.mosaicPaint.setStrokeJoin(Paint.Join.ROUND);
                mosaicView.mosaicPaint.setStrokeCap(Paint.Cap.ROUND);
                mosaicView.mosaicPaint.setStrokeWidth(mosaicView.brushSize);
                mosaicView.mosaicPaint.setMaskFilter(new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.NORMAL));
                mosaicView.mosaicPaint.setStrokeWidth(mosaicView.brushSize);
                // DST_OUT removes the source's pixels under a stroke, while restorePaint below
                // uses SRC_OVER to paint normally; both paints end with STROKE style even though
                // FILL is set first.
                mosaicView.mosaicPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                mosaicView.mosaicPaint.setStyle(Paint.Style.STROKE);
                mosaicView.restorePaint.setAntiAlias(true);
                mosaicView.restorePaint.setDither(true);
                mosaicView.restorePaint.setStyle(Paint.Style.FILL);
                mosaicView.restorePaint.setStrokeJoin(Paint.Join.ROUND);
                mosaicView.restorePaint.setStrokeCap(Paint.Cap.ROUND);
                mosaicView.restorePaint.setStrokeWidth(mosaicView.brushSize);
                mosaicView.restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                mosaicView.restorePaint.setStyle(Paint.Style.STROKE);
                mosaicView.restorePaint.setStrokeWidth(mosaicView.brushSize);
                mosaicView.invalidate();
            }
        });
        root.findViewById(R.id.undo).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MosaicView mosaicView = MosaicFragment.this.mosaicView;
                // Undo moves the newest path from undoPaths to redoPaths and drops it from
                // drawnPaths; on an empty stack nothing changes.
                Stack<BrushDrawingView.LinePath> stack = mosaicView.undoPaths;
                if (!stack.empty()) {
                    BrushDrawingView.LinePath linePath = stack.pop();
                    mosaicView.redoPaths.push(linePath);
                    mosaicView.drawnPaths.remove(linePath);
                    mosaicView.invalidate();
                }
            }
        });
        root.findViewById(R.id.redo).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MosaicView mosaicView = MosaicFragment.this.mosaicView;
                // Redo reverses one undo, putting the path back on both drawnPaths and undoPaths;
                // on an empty stack nothing changes.
                Stack<BrushDrawingView.LinePath> stack = mosaicView.redoPaths;
                if (!stack.empty()) {
                    BrushDrawingView.LinePath linePath = stack.pop();
                    mosaicView.drawnPaths.push(linePath);
                    mosaicView.undoPaths.push(linePath);
                    mosaicView.invalidate();
                }
            }
        });
        // Posted so it runs on the UI thread after the current pass, receiving the frame layout
        // that holds the mosaic view.
        this.mosaicView.post(new KindedRunnable(this, 0, frameLayout));
        return root;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both bitmaps are released here; because the instance is retained, this does not run on
        // configuration changes, so they survive a rotation.
        this.sourceBitmap.recycle();
        this.sourceBitmap = null;
        this.mosaicBitmap.recycle();
        this.mosaicBitmap = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Stretches the dialog window to the full screen with a black backdrop; the null check
            // covers the case where no dialog is shown.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps this instance, with its bitmaps and callback held only in fields, across activity
        // recreation instead of rebuilding it.
        setRetainInstance(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public final void showLoading(boolean show) {
        int visibility = View.VISIBLE;
        if (show) {
            // FLAG_NOT_TOUCHABLE blocks touches while loading.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            visibility = View.GONE;
        }
        this.loadingView.setVisibility(visibility);
    }
}
