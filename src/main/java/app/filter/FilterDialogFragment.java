/*
 * Shows a full-screen dialog where a source bitmap is previewed under filter presets, with an
 * intensity slider and a press-to-compare button. show stores the bitmap and the result callback
 * on a new fragment. onCreateView builds the preview, wraps it in a BrushController and posts a
 * DelayedTask that loads the bitmap after the view setup has run. Picking a preset applies it
 * through the controller and resets intensity to half. Saving runs ApplyFilterTask, which blocks
 * touches, waits off the main thread for the preview's result bitmap, loads it back into the
 * preview and passes it to callback.
 */
package app.filter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.admanager.NativeAdManager;
import app.brush.BrushController;
import app.callback.StickerCloseOrFilterDismissCallback;
import app.base.ParentHost;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.edit.PhotoEditorView;

import java.util.Arrays;

public class FilterDialogFragment extends DialogFragment implements FilterListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Bitmap to filter, set by show before the view is built; DelayedTask later loads it into the
     * preview.
     */
    public Bitmap sourceBitmap;
    public PhotoEditorView previewView;
    public RelativeLayout loadingView;
    public FilterCallback callback;
    public SeekBar intensitySeekBar;
    public BrushController brushController;

    /**
     * The bitmap and callback are set before the fragment is shown, so they are in place when the
     * view is built.
     */
    public static void show(ParentHost host, FilterCallback filterCallback, Bitmap sourceBitmap) {
        FilterDialogFragment fragment = new FilterDialogFragment();
        fragment.sourceBitmap = sourceBitmap;
        fragment.callback = filterCallback;
        fragment.show(host.getHostFragmentManager(), "FilterDialogFragment");
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = this.getDialog().getWindow();
        // Set once the dialog window exists, so the dialog opens and closes with the
        // DialogAnimation style.
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // requestFeature must run before any content is added to the window.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View view = layoutInflater.inflate(R.layout.puzzle_layout_filter, container, false);
        RecyclerView rvFilterView = view.findViewById(R.id.rvFilterView);
        // The fragment is handed to the adapter, and because it implements FilterListener, picks
        // can reach onFilterSelected.
        rvFilterView.setAdapter(new FilterAdapter(this, getContext(), Arrays.asList(FilterPresets.filterPresets)));
        PhotoEditorView photoEditor = view.findViewById(R.id.preview);
        this.previewView = photoEditor;
        BrushController.Params params = new BrushController.Params(requireActivity(), photoEditor);
        // The controller is used here only for applyFilter; building it also registers it on the
        // preview's brush view.
        this.brushController = new BrushController(params);
        view.findViewById(R.id.imgSave).setOnClickListener(new SaveClickListener(this));
        loadingView = view.findViewById(R.id.loadingView);
        this.loadingView.setVisibility(View.GONE);
        view.findViewById(R.id.imgClose).setOnClickListener(new CloseClickListener(this));
        view.findViewById(R.id.compareFilter).setOnTouchListener(this.compareTouchListener);
        intensitySeekBar = view.findViewById(R.id.filterIntensity);
        this.intensitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 to 100 maps to intensity 0.0 to 1.0; for example, 75 gives 0.75.
                FilterDialogFragment.this.previewView.setFilterIntensity((float) progress / 100f);
            }
        });
        this.previewView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        this.previewView.setEditable(false);
        this.previewView.initPreview();
        // Posting defers loading the bitmap to a later turn of the main thread's message queue,
        // after the preview setup above has run.
        this.previewView.post(new DelayedTask(0, this));
        return view;
    }

    /**
     * ACTION_DOWN hides the GL surface while the button is pressed. ACTION_UP shows it
     * again.
     */
    public final View.OnTouchListener compareTouchListener = new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            // Returning true from ACTION_DOWN keeps the rest of the gesture, including ACTION_UP,
            // coming to this listener.
            final int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    FilterDialogFragment.this.previewView.getGLSurfaceView().setAlpha(0.0f);
                    break;
                case MotionEvent.ACTION_UP:
                    FilterDialogFragment.this.previewView.getGLSurfaceView().setAlpha(1.0f);
                    return false;
                default:
            }
            return true;
        }
    };

    @Override
    public final void onFilterSelected(String filterName) {
        brushController.applyFilter(filterName);
        // Slider and surface are reset together: 50 on the slider is 50 / 100 = 0.5. A change of
        // progress also fires onProgressChanged, which sets the same 0.5 on the preview.
        previewView.getGLSurfaceView().setFilterIntensity(0.5f);
        intensitySeekBar.setProgress(50);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // The window is stretched in onStart, after the dialog exists, so it fills the screen
            // over a black background.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A retained instance outlives configuration changes, which keeps sourceBitmap and
        // callback, since they are plain fields and not arguments.
        setRetainInstance(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Receives the filtered bitmap once the save task finishes.
     */
    public interface FilterCallback {
        void onFilterApplied(Bitmap resultBitmap);
    }

    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            // FLAG_NOT_TOUCHABLE blocks touches while the filter is applied and is
            // cleared when loading ends.
            requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the preview's filtered image off the main thread, then uses it back on the main
     * thread.
     */
    public final class ApplyFilterTask extends AsyncTask<Void, Void, Bitmap> {
        public final FilterDialogFragment outer = FilterDialogFragment.this;

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }

        @Override
        public final Bitmap doInBackground(Void... voidArr) {
            final Bitmap[] bitmapHolder = new Bitmap[]{null};
            // BitmapHolder writes the result into slot 0 when the preview delivers it, and this
            // thread polls that slot.
            previewView.queryResultBitmap(new BitmapHolder(bitmapHolder));
            // Waits in 100 ms steps until the bitmap arrives; an interrupt is printed and the wait
            // goes on.
            while (bitmapHolder[0] == null) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }

            }
            return bitmapHolder[0];
        }


        @Override
        public final void onPostExecute(Bitmap bitmap) {
            // Loading ends before the result is used, so the touch block is lifted first.
            setLoading(false);
            if (bitmap != null) {
                // The result replaces the preview's source, and the filter effect is reset before
                // callback receives the bitmap.
                previewView.setImageSource(bitmap);
                previewView.setFilterEffect("");
                callback.onFilterApplied(bitmap);

                NativeAdManager.getInstance().showRewardedAd(requireActivity(), new StickerCloseOrFilterDismissCallback(1, this), 40000L);
            }
        }
    }

}
