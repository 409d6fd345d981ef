/*
 * Hosts the crop editor as a full-screen dialog fragment. show stores the bitmap and callback in
 * plain fields before the fragment is shown, and onCreateView reads them, so both must be set
 * first. The ratio list, flip, rotate and close buttons hand this fragment to shared listener
 * classes chosen by a kind number. Save runs ApplyTask, which blocks touches, crops in the
 * background and then makes the rewarded-ad call.
 */
package editor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.admanager.NativeAdManager;
import app.base.ParentHost;
import app.callback.MainToolsOrRotateClickListener;
import app.callback.FramePermissionOrEditResultCallback;
import app.callback.MainMenuOrFlipClickListener;
import app.callback.UndoOrCloseClickListener;
import app.crop.RatioAdapter;

import com.bramerel.maker.collagepro.R;
import com.velledor.views.simplecropview.SimpleCropImageView;

import ratio.AspectRatio;

/**
 * Full-screen crop editor opened on a bitmap by the frame, mirror, add-text, collage and photo
 * editor screens. Ratio choices,
 * flip and rotate work on the crop view; apply crops, passes the ad gate and hands the cropped
 * bitmap to the callback (FramePermissionOrEditResultCallback kind 0); close (UndoOrCloseClickListener kind 1) only
 * dismisses, so the caller's bitmap stays as it was.
 */
public class ImageEditor extends DialogFragment implements RatioAdapter.RatioListener {
    /**
     * Set only by show; the crop view receives it in onCreateView.
     */
    public Bitmap sourceBitmap;
    public ImageEditCallback callback;
    public SimpleCropImageView cropView;
    /** The same crop view, under the name the rotate button's listener uses. */
    public SimpleCropImageView editorView;
    public RelativeLayout loadingView;
    public RecyclerView ratioList;

    /** The one callback of the crop editor: receives the cropped bitmap. */
    public interface ImageEditCallback {
        void onImageEdited(Bitmap bitmap);
    }

    /**
     * The fields are filled before show because onCreateView reads sourceBitmap when the dialog
     * builds its views.
     */
    public static void show(ParentHost host, ImageEditCallback callback, Bitmap bitmap) {
        ImageEditor editor = new ImageEditor();
        editor.sourceBitmap = bitmap;
        editor.callback = callback;
        editor.show(host.getHostFragmentManager(), "ImageEditor");
    }

    /** Crops off the UI thread; the result goes through the ad gate to the callback. */
    public final class ApplyTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * onPostExecute passes the task, not the fragment, to FramePermissionOrEditResultCallback;
         * this field gives that callback a way back to the fragment.
         */
        public final ImageEditor outer = ImageEditor.this;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so touches are already blocked and the
            // loading view shown while the crop runs.
            showLoading(true);
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // Runs on a worker thread; the crop view is only read here, and touches stay blocked
            // meanwhile.
            return cropView.getCroppedBitmap();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Back on the UI thread: the cropped bitmap rides in the kind-0 callback through the
            // rewarded-ad call, with 40000L passed as its last argument.
            NativeAdManager.getInstance().showRewardedAd(requireActivity(), new FramePermissionOrEditResultCallback(this, 0, bitmap), 40000L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across activity recreation; sourceBitmap and callback are fields set
        // by show, not arguments, so a fresh instance would have neither.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog gets its content, which
        // DialogFragment sets after onCreateView returns.
        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = inflater.inflate(R.layout.edit_crop_layout, container, false);
        cropView = view.findViewById(R.id.cropView);
        // editorView is only an alias for the rotate listener; both fields must point at the same
        // view.
        editorView = cropView;
        cropView.setImageBitmap(sourceBitmap);
        loadingView = view.findViewById(R.id.loadingView);
        loadingView.setVisibility(View.GONE);
        ratioList = view.findViewById(R.id.rvRatio);
        ratioList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // A ratio picked in the list comes back through the adapter's listener field to
        // updateFrameSize.
        RatioAdapter ratioAdapter = new RatioAdapter(getContext(), null);
        ratioAdapter.listener = this;
        ratioList.setAdapter(ratioAdapter);
        view.findViewById(R.id.imgClose).setOnClickListener(new UndoOrCloseClickListener(1, this));
        view.findViewById(R.id.imgFlip).setOnClickListener(new MainMenuOrFlipClickListener(1, this));
        view.findViewById(R.id.imgRotate).setOnClickListener(new MainToolsOrRotateClickListener(1, this));
        view.findViewById(R.id.imgSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is made for each tap, because an AsyncTask can run only once.
                new ApplyTask().execute();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart, once the dialog has its window, so it appears at full screen size
            // on a black background.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void updateFrameSize(AspectRatio aspectRatio) {
        // Fixes the crop frame to the picked ratio, e.g. width 4 and height 3 give a 4:3 frame.
        cropView.setCustomRatio(aspectRatio.width, aspectRatio.height);
    }

    /** Touches are blocked while the crop runs. */
    public final void showLoading(boolean loading) {
        if (loading) {
            // The flag goes on the activity's window, not the dialog's; passing false clears it
            // again.
            requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        }
    }
}
