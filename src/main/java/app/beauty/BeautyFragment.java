/*
 * show() stores the bitmap and the history manager before the fragment is attached. onCreateView
 * sets the photo, builds a deform wrapper the photo's size, and attachDeformFilter hands that
 * wrapper to the GL view. Every wrapper call runs on the GL view's queue through queueEvent, so
 * calls stay in order with rendering. DeformTask with kind 1 reads back the rendered result, and
 * ImageUpdateTask then replaces the photo and builds a wrapper at the new size. Kind 0 sends the
 * result through the rewarded ad to BeautySaveCallback.
 */
package app.beauty;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.edit.PhotoEditorView;
import com.bramerel.maker.collagepro.activity.edit.filterscolor.DegreeSeekBar;
import com.velledor.gpuimage.nativePort.CGEDeformFilterWrapper;
import com.velledor.gpuimage.view.ImageGLSurfaceView;

import app.admanager.NativeAdManager;

/**
 * Body reshape (beauty) screen, full screen over the editor. A tool (boobs, face, hip) places its anchor
 * stickers and the ruler deforms the photo at each anchor through the renderer's deform filter; waist uses a
 * touched circle, and a drag pushes the photo with it (WaistDragListener). Switching tools keeps the
 * deformed photo; Save hands it to the history manager (the editor) after the ad gate; Close dismisses.
 */
public class BeautyFragment extends DialogFragment {
    /**
     * The photo passed to show(); it is read only in onCreateView, so it must be set before the
     * view is created.
     */
    public Bitmap sourceBitmap;
    /**
     * Result of the last kind-1 readback, waiting for ImageUpdateTask to put it on screen.
     */
    public Bitmap pendingBitmap;
    public HistoryManager historyManager;
    public PhotoEditorView photoEditorView;
    public ImageGLSurfaceView deformView;
    public CGEDeformFilterWrapper deformWrapper;
    public ViewGroup dialogContainer;
    public DegreeSeekBar degreeRuler;
    public View instructionPanel;
    public View hintView;
    public View loadingView;
    /**
     * -1 until a tool is chosen; applyDeformLevel sets it.
     */
    public int currentIndex = -1;
    public final int faceIndex = 1;
    public final int hipIndex = 2;
    public final int waistIndex = 3;
    public int currentMode;

    /** Takes the reshaped photo. */
    public interface HistoryManager {
        void record(Bitmap bitmap);
    }

    /**
     * sourceBitmap and historyManager are plain fields set here, not arguments; onCreateView skips
     * the deform setup when sourceBitmap is null.
     */
    public static BeautyFragment show(AppCompatActivity host, HistoryManager historyManager, Bitmap bitmap) {
        BeautyFragment fragment = new BeautyFragment();
        fragment.sourceBitmap = bitmap;
        fragment.historyManager = historyManager;
        fragment.show(host.getSupportFragmentManager(), "BeautyFragment");
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen black theme with no title bar, so the dialog covers the editor.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.edit_beauty_layout, container, false);
        dialogContainer = (ViewGroup) root;
        photoEditorView = root.findViewById(R.id.photoEditorView);
        // History is off inside this screen; the result reaches the editor only through
        // historyManager.
        photoEditorView.setHistoryEnabled(false);
        deformView = photoEditorView.getGLSurfaceView();
        degreeRuler = root.findViewById(R.id.degreeRuler);
        degreeRuler.setScrollingListener(new DeformRulerListener(this));
        instructionPanel = root.findViewById(R.id.instructionPanel);
        hintView = root.findViewById(R.id.hintView);
        loadingView = root.findViewById(R.id.loadingView);
        ToolClickListener toolClickListener = new ToolClickListener(this);
        int[] ids = {R.id.wrapBoobs, R.id.wrapFace, R.id.wrapHip, R.id.wrapWaist, R.id.resetWaist};
        for (int id : ids) {
            root.findViewById(id).setOnClickListener(toolClickListener);
        }
        root.findViewById(R.id.compare).setOnTouchListener(new TouchAlphaListener(this));
        photoEditorView.setOnTouchListener(new WaistDragListener(this));
        root.findViewById(R.id.imgSave).setOnClickListener(new ActionClickListener(0, this));
        root.findViewById(R.id.imgClose).setOnClickListener(new CloseClickListener(this));
        if (sourceBitmap != null) {
            photoEditorView.setImageSource(sourceBitmap);
            // The wrapper must match the photo's pixel size; ImageUpdateTask rebuilds it whenever
            // the photo is replaced.
            deformWrapper = CGEDeformFilterWrapper.create(sourceBitmap.getWidth(), sourceBitmap.getHeight(), 10.0f);
            attachDeformFilter();
        }
        return root;
    }

    /** Makes index the current tool; the ruler starts again from the undeformed photo. */
    public void applyDeformLevel(int index) {
        currentIndex = index;
        if (deformWrapper != null) {
            // restore is queued on the GL thread behind any pending deform, so the reset lands
            // after strokes already sent.
            deformView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    deformWrapper.restore();
                }
            });
            // Requests a frame so the reset shows at once.
            deformView.requestRender();
        }
    }

    /** Hands the current deform filter to the GL view's image handler, on the GL view's queue. */
    public void attachDeformFilter() {
        // Copied to a final local so the queued runnable uses this wrapper even if deformWrapper
        // is replaced before it runs.
        final CGEDeformFilterWrapper wrapper = deformWrapper;
        deformView.queueEvent(new Runnable() {
            @Override
            public void run() {
                // The filter is passed by native address, so the wrapper must not be released
                // while the handler still uses it.
                deformView.getImageHandler().setFilterWithAddres(wrapper.getNativeAddress());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the field to null makes WaistDragListener's queued work, which checks for null,
        // skip the deform.
        if (deformWrapper != null) {
            deformWrapper.release();
            deformWrapper = null;
        }
    }

    /**
     * Reads the deformed photo from the renderer. Kind 0 (Save) hands it on after the ad gate; the plain
     * form (a tool switch) makes it the photo the next tool deforms.
     */
    public final class DeformTask extends AsyncTask<Void, Void, Bitmap> {
        public final BeautyFragment fragment = BeautyFragment.this;
        public final int kind;
        /**
         * A one-slot array, so the callback given to queryResultBitmap can hand its result to
         * doInBackground.
         */
        public Bitmap[] holder = new Bitmap[1];

        public DeformTask() {
            this(1);
        }

        public DeformTask(int kind) {
            this.kind = kind;
        }

        @Override
        protected void onPreExecute() {
            loadingView.setVisibility(View.VISIBLE);
            // The readback is requested on the UI thread before the background step runs.
            photoEditorView.queryResultBitmap(new BitmapHolderCallback(holder));
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            return holder[0];
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            loadingView.setVisibility(View.GONE);
            // Nothing happens when no bitmap was read or the fragment has already left its
            // activity.
            if (bitmap == null || !isAdded()) {
                return;
            }
            if (kind == 0) {
                // The photo reaches the history manager only when the ad flow calls
                // BeautySaveCallback, which records it and then dismisses.
                NativeAdManager.getInstance().showRewardedAd(requireActivity(), new BeautySaveCallback(this, bitmap), 40000L);
            } else {
                pendingBitmap = bitmap;
                // The next tool then deforms this result rather than the original photo.
                new ImageUpdateTask().execute();
            }
        }
    }

    /** Puts pendingBitmap into the view and the renderer and gives the deform filter the new size. */
    public final class ImageUpdateTask extends AsyncTask<Void, Void, Void> {
        public final BeautyFragment fragment = BeautyFragment.this;

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            if (pendingBitmap == null) {
                return;
            }
            // Posted to the view's queue, so the bitmap is swapped on the UI thread after this
            // pass.
            photoEditorView.post(new BitmapSetRunnable(this));
            if (deformWrapper != null) {
                // The old wrapper is released, and a new one the size of pendingBitmap must then
                // be attached again.
                deformWrapper.release();
            }
            deformWrapper = CGEDeformFilterWrapper.create(pendingBitmap.getWidth(), pendingBitmap.getHeight(), 10.0f);
            attachDeformFilter();
        }
    }
}
