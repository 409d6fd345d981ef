/*
 * Full-screen dialog that places a photo inside a frame whose aspect ratio, background and inner
 * margin the user sets, then captures the frame as a bitmap. show() stores the source bitmap and
 * makes its blurred copy before the view exists. onCreateView wires three tabs (ratio list,
 * background swatches with a colour carousel, padding slider with colour list) that change
 * instagramFrame, blurView or photoView directly. The adapters call back through listener
 * interfaces and these shared fields. Saving snapshots the frame, processes it on a background
 * thread and hands the result to a rewarded-ad call.
 */
package photo.ratio;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.admanager.NativeAdManager;
import app.base.ParentHost;

import app.callback.PhotoPickPermissionOrInstaResultCallback;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.CarouselAdapter;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.CarouselPicker;

import app.filter.FilterPresets;

import java.util.ArrayList;

import listeners.ColorListener;

import ratio.AspectRatio;
import app.crop.RatioAdapter;

import screen.ScreenInfo;

import swatches.ColorAdapter;

import app.collage.util.ColorPalette;
import app.collage.util.DensityConverter;

public class InstaEditDialog extends DialogFragment implements RatioAdapter.RatioListener, BackgroundAdapter.BackgroundListener, ColorListener {
    /**
     * Shows blurredBitmap behind the photo; it is made visible only for the blur background and
     * hidden by every colour, gradient or carousel choice.
     */
    public ImageView blurView;
    public Bitmap blurredBitmap;
    public InstaEditCallback callback;
    /**
     * Carousel picker items from ColorPalette; onPageScrolled reads their text as colour strings.
     */
    public ArrayList colors = new ArrayList();
    public LinearLayout backgroundPanel;
    public TextView backgroundTab;
    public TextView borderTab;
    public ImageView photoView;
    public RecyclerView ratioList;
    public RelativeLayout loadingView;
    public LinearLayout paddingPanel;
    public FrameLayout instagramFrame;
    public TextView ratioTab;

    public RecyclerView backgroundList;
    public ConstraintLayout ratioLayout;
    /**
     * Set by show() before the view is built; onCreateView puts it into photoView.
     */
    public Bitmap sourceBitmap;

    /** Opens the square editor on bitmap; the blur background is made from it here. */
    public static void show(ParentHost host, InstaEditCallback callback, Bitmap bitmap) {
        InstaEditDialog dialog = new InstaEditDialog();
        dialog.callback = callback;
        dialog.sourceBitmap = bitmap;
        // The blurred copy is made once, before the view exists, so onCreateView can place it
        // straight into blurView; onDestroy recycles it.
        dialog.blurredBitmap = FilterPresets.applyBlur(bitmap, 5f);
        dialog.show(host.getHostFragmentManager(), "InstaEditDialog");
    }

    /**
     * Processes the captured frame off the main thread. onPreExecute blocks input and shows the
     * loading view, doInBackground runs the original filter preset on the capture, and
     * onPostExecute passes the result on through the rewarded-ad call.
     */
    public final class SaveBitmapTask extends AsyncTask {
        /**
         * Gives code holding the task, such as the result callback built in onPostExecute, a path
         * to the enclosing dialog.
         */
        public final InstaEditDialog dialog = InstaEditDialog.this;
        @Override
        public final Object doInBackground(Object[] params) {
            Bitmap[] bitmaps = (Bitmap[]) params;
            Bitmap frame = FilterPresets.applyOriginal(bitmaps[0]);
            // The capture is recycled and its slot cleared once the processed copy exists, so only
            // the returned bitmap stays in use.
            bitmaps[0].recycle();
            bitmaps[0] = null;
            return frame;
        }

        @Override
        public final void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            // The callback receives both the task and the processed bitmap.
            NativeAdManager.getInstance().showRewardedAd(InstaEditDialog.this.requireActivity(), new PhotoPickPermissionOrInstaResultCallback(this, bitmap), 40000L);
        }

        @Override
        public final void onPreExecute() {
            InstaEditDialog.this.setLoading(true);
        }
    }
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window uses the DialogAnimation style for its enter and exit animations.
        this.getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is set, and DialogFragment sets the
        // content only after onCreateView returns.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View view = inflater.inflate(R.layout.edit_insta_layout, container, false);
        // Ratio choices come from RatioAdapter, built with the screen's width and height; picking
        // one calls updateFrameSize here.
        RatioAdapter ratioAdapter = new RatioAdapter(getActivity(),
                new AspectRatio(ScreenInfo.screenWidth, ScreenInfo.screenHeight));
        ratioAdapter.listener = this;
        loadingView = view.findViewById(R.id.loadingView);
        // Stays hidden until setLoading(true) runs when saving starts.
        loadingView.setVisibility(View.GONE);
        ratioList = view.findViewById(R.id.fixed_ratio_list);
        ratioList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ratioList.setAdapter(ratioAdapter);
        CarouselPicker fixedColorPicker = view.findViewById(R.id.color_picker_insta);
        colors = ColorPalette.buildCarouselColors();
        fixedColorPicker.setAdapter(new CarouselAdapter(requireContext(), colors));
        fixedColorPicker.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageSelected(int position) {
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageScrolled(int position, float pageScrollOffset, int offsetPixels) {
                // Runs only between pages. Math.round picks the nearer page, so position 3 at
                // offset 0.6 takes item 4, and at offset 0.4 it takes item 3. An offset of exactly
                // 0 leaves the background as it is.
                if (pageScrollOffset > 0) {
                    blurView.setVisibility(View.GONE);
                    instagramFrame.setBackgroundColor(Color.parseColor(((CarouselPicker.PickerItem) colors
                                    .get(Math.round((float) position + pageScrollOffset)))
                                    .getText()));
                    instagramFrame.invalidate();
                }
            }
        });
        backgroundPanel = view.findViewById(R.id.llBackground);
        backgroundList = view.findViewById(R.id.rv_pager_frames);
        backgroundList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        backgroundList.setAdapter(new BackgroundAdapter(getContext(), this));
        backgroundPanel.setVisibility(View.GONE);
        ratioTab = view.findViewById(R.id.ratio);
        // The three tab listeners read paddingPanel, backgroundTab and borderTab, which are
        // assigned further down. This works because clicks only arrive after onCreateView has
        // returned.
        ratioTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ratioList.setVisibility(View.VISIBLE);
                backgroundPanel.setVisibility(View.GONE);
                paddingPanel.setVisibility(View.GONE);
                ratioTab.setTextColor(getResources().getColor(R.color.colorAccent));
                ratioTab.setBackgroundResource(R.drawable.app_control_border_bottom);
                backgroundTab.setTextColor(getResources().getColor(R.color.textColorPrimary));
                borderTab.setTextColor(getResources().getColor(R.color.textColorPrimary));
                // Resource 0 clears the underline from the tabs that are not selected.
                backgroundTab.setBackgroundResource(0);
                borderTab.setBackgroundResource(0);
            }
        });
        backgroundTab = view.findViewById(R.id.background);
        backgroundTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ratioList.setVisibility(View.GONE);
                backgroundPanel.setVisibility(View.VISIBLE);
                paddingPanel.setVisibility(View.GONE);
                backgroundTab.setTextColor(getResources().getColor(R.color.colorAccent));
                backgroundTab.setBackgroundResource(R.drawable.app_control_border_bottom);
                ratioTab.setTextColor(getResources().getColor(R.color.textColorPrimary));
                borderTab.setTextColor(getResources().getColor(R.color.textColorPrimary));
                ratioTab.setBackgroundResource(0);
                borderTab.setBackgroundResource(0);
            }
        });
        paddingPanel = view.findViewById(R.id.instagramPadding);
        paddingPanel.setVisibility(View.GONE);
        borderTab = view.findViewById(R.id.border);
        borderTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paddingPanel.setVisibility(View.VISIBLE);
                ratioList.setVisibility(View.GONE);
                backgroundPanel.setVisibility(View.GONE);
                borderTab.setTextColor(getResources().getColor(R.color.colorAccent));
                borderTab.setBackgroundResource(R.drawable.app_control_border_bottom);
                backgroundTab.setTextColor(getResources().getColor(R.color.textColorPrimary));
                ratioTab.setTextColor(getResources().getColor(R.color.textColorPrimary));
                backgroundTab.setBackgroundResource(0);
                ratioTab.setBackgroundResource(0);
            }
        });
        RecyclerView colorsList = view.findViewById(R.id.rv_colors);
        colorsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        colorsList.setHasFixedSize(true);
        // Colours picked here reach onColorChanged, which tints photoView's background behind its
        // padding.
        colorsList.setAdapter(new ColorAdapter(getContext(), this, 0));
        ((SeekBar) view.findViewById(R.id.paddingInsta)).setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) photoView.getLayoutParams();
                        // Slider progress is read as dp and used for all four margins, so progress
                        // 10 insets the photo 10dp from each edge of the frame.
                        int dpToPx = DensityConverter.dpToPx(InstaEditDialog.this.getContext(), progress);
                        layoutParams.setMargins(dpToPx, dpToPx, dpToPx, dpToPx);
                        photoView.setLayoutParams(layoutParams);
                    }

                    @Override
                    public final void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public final void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
        this.photoView = view.findViewById(R.id.instagramPhoto);
        this.photoView.setImageBitmap(sourceBitmap);
        // With adjusted bounds the ImageView takes the bitmap's aspect ratio instead of stretching
        // to fill the frame.
        this.photoView.setAdjustViewBounds(true);
        // The display size gives the screen width used for the initial square frame.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        ConstraintLayout constraintLayout = view.findViewById(R.id.ratioLayout);
        this.ratioLayout = constraintLayout;
        ImageView imageView = view.findViewById(R.id.blurView);
        this.blurView = imageView;
        imageView.setImageBitmap(blurredBitmap);
        this.instagramFrame = view.findViewById(R.id.wrapInstagram);
        // Start with a square frame as wide as the screen
        this.instagramFrame.setLayoutParams(new ConstraintLayout.LayoutParams(point.x, point.x));
        // Connecting all four edges to ratioLayout centres the square frame within it.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(ratioLayout);
        constraintSet.connect(instagramFrame.getId(), ConstraintSet.TOP, this.ratioLayout.getId(), ConstraintSet.TOP);
        constraintSet.connect(instagramFrame.getId(), ConstraintSet.LEFT, this.ratioLayout.getId(), ConstraintSet.LEFT);
        constraintSet.connect(instagramFrame.getId(), ConstraintSet.BOTTOM, this.ratioLayout.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(instagramFrame.getId(), ConstraintSet.RIGHT, this.ratioLayout.getId(), ConstraintSet.RIGHT);
        constraintSet.applyTo(ratioLayout);
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(R.id.imgSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning the cache off and on again discards any earlier snapshot, so
                // getDrawingCache captures the frame as it looks now.
                instagramFrame.setDrawingCacheEnabled(false);
                instagramFrame.setDrawingCacheEnabled(true);
                SaveBitmapTask saveFrameTask = new SaveBitmapTask();
                // setLoading runs before the background work, so touches are ignored while the
                // capture is processed.
                saveFrameTask.execute(new Bitmap[]{instagramFrame.getDrawingCache(false)});
            }
        });
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // The dialog fills the screen on a black background; the window exists only once the
            // dialog does.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    // Fits the frame inside the layout while keeping the selected ratio
    @Override
    public final void updateFrameSize(AspectRatio aspectRatio) {
        // Example, taking ratio() as width over height as the code does: layout height 1600,
        // screen width 1080. For 9:16, fittedWidth = 1600 × 0.5625 = 900, which is under 1080, so
        // the frame is 900×1600. For 16:9, fittedHeight = 1080 / 1.778 = 607, which fits within
        // 1600, so the frame is 1080×607. A square ratio takes the second branch and gives
        // 1080×1080.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Uses the laid-out height of ratioLayout, so the result is only meaningful after layout;
        // a height of 0 gives a zero-sized frame in the height-limited cases.
        int height = ratioLayout.getHeight();
        int[] frameSize;
        if (aspectRatio.height > aspectRatio.width) {
            int fittedWidth = (int) (height * aspectRatio.ratio());
            int screenWidth = point.x;
            if (fittedWidth < screenWidth) {
                frameSize = new int[]{fittedWidth, height};
            } else {
                frameSize = new int[]{screenWidth, (int) (screenWidth / aspectRatio.ratio())};
            }
        } else {
            int fittedHeight = (int) (point.x / aspectRatio.ratio());
            if (fittedHeight > height) {
                frameSize = new int[]{(int) (height * aspectRatio.ratio()), height};
            } else {
                frameSize = new int[]{point.x, fittedHeight};
            }
        }
        // New LayoutParams carry no constraints, so the frame is reattached to all four sides of
        // ratioLayout below to stay centred.
        instagramFrame.setLayoutParams(new ConstraintLayout.LayoutParams(frameSize[0], frameSize[1]));
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(ratioLayout);
        constraintSet.connect(instagramFrame.getId(), ConstraintSet.TOP, ratioLayout.getId(), ConstraintSet.TOP);
        constraintSet.connect(instagramFrame.getId(), ConstraintSet.LEFT, ratioLayout.getId(), ConstraintSet.LEFT);
        constraintSet.connect(instagramFrame.getId(), ConstraintSet.BOTTOM, ratioLayout.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(instagramFrame.getId(), ConstraintSet.RIGHT, ratioLayout.getId(), ConstraintSet.RIGHT);
        constraintSet.applyTo(ratioLayout);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance across configuration changes, so the bitmaps set by show(), which
        // are not stored in arguments, are still present.
        setRetainInstance(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Expects show() to have set blurredBitmap. That copy is recycled, while sourceBitmap is
        // only dropped, not recycled.
        this.blurredBitmap.recycle();
        this.blurredBitmap = null;
        this.sourceBitmap = null;
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    // FLAG_NOT_TOUCHABLE makes the window ignore touches while the loading view is shown
    public final void setLoading(boolean isLoading) {
        // Any exception, such as a null activity or an unset loadingView, is ignored, so a call at
        // the wrong point leaves the screen unchanged.
        try {
            if (isLoading) {
                this.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                this.loadingView.setVisibility(View.VISIBLE);
            } else {
                this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                this.loadingView.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public final void onColorChanged(String hexString) {
        photoView.setBackgroundColor(Color.parseColor(hexString));
        // Any colour other than fully transparent black gets a 3dp padding so it shows as a border
        // around the photo; transparent removes the padding.
        if (!hexString.equals("#00000000")) {
            int padding = DensityConverter.dpToPx(InstaEditDialog.this.getContext(), 3);
            photoView.setPadding(padding, padding, padding, padding);
            return;
        }

        photoView.setPadding(0, 0, 0, 0);

    }

    public interface InstaEditCallback {
    }
}
