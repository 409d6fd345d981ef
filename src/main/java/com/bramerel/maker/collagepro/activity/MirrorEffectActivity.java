/*
 * Applies a mirror effect to one photo passed in the SELECTED_PHOTOS extra. The photo is shown as
 * a MirrorView inside contentRoot, whose ConstraintLayout aspect ratio comes from the preset list
 * plus the screen's own ratio. The bottom menu switches between the style panel and the ratio
 * panel, both kept in mirrorRoot, with activeView naming the current one. Saving draws contentRoot
 * into a new bitmap on a background task and sets imageSaved. The exit sheet reads imageSaved to
 * decide between finishing and saving.
 */
package com.bramerel.maker.collagepro.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velledor.gpuimage.nativePort.CGENativeLibrary;
import com.bramerel.maker.collagepro.R;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.callback.OverlayCloseBannerOrPermissionCallback;
import app.callback.AddTextMenuListener;
import app.callback.AlbumPermissionOrRatioCallback;
import app.callback.MirrorMenuListener;
import app.callback.AddTextBannerOrPermissionCallback;
import app.dialog.ExitConfirmBottomSheet;
import app.dialog.MenuListener;
import ratio.AspectRatio;
import editor.ImageEditor;
import app.filter.FilterDialogFragment;
import app.collage.util.BitmapUtils;
import menu.MirrorStyleView;
import menu.RatioView;
import mirror.MirrorView;
import ratio.RatioPresets;
import screen.ScreenInfo;
import task.PostLayoutAction;
import app.util.BitmapSaver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MirrorEffectActivity extends BaseActivity implements View.OnClickListener, ImageEditor.ImageEditCallback, FilterDialogFragment.FilterCallback {

    public MirrorView mirrorView;

    public FrameLayout mirrorRoot;

    public BottomNavigationView bottomMenu;

    public RelativeLayout contentRoot;

    public MirrorStyleView styleView;

    public RatioView ratioView;

    public LinearLayout activeView;

    public Bitmap currentBitmap;

    public ExitConfirmBottomSheet exitDialog;

    /**
     * Holds the style panel first, then the ratio panel.
     */
    public final ArrayList styleViews = new ArrayList<>();

    /**
     * Set by SaveMirrorTask to whatever BitmapSaver returned.
     */
    public String savedPath = "";

    /**
     * Passed to every MirrorView that showBitmap builds.
     */
    public int mirrorMode = 0;

    /**
     * Becomes true only after a save returns a non-null path; the exit sheet and its save action
     * read it.
     */
    public boolean imageSaved = false;

    public Bitmap originalBitmap = null;

    /**
     * A copy of the default presets; onCreate appends the screen's own ratio as the last entry.
     */
    public final ArrayList<AspectRatio> ratios = new ArrayList<>(RatioPresets.defaultRatios);

    /**
     * On save, the activity finishes if the image is already saved; otherwise it starts a save and
     * stays open.
     */
    public final MenuListener exitListener = new MenuListener() {
        @Override
        public final void onSaveClicked() {
            MirrorEffectActivity activity = MirrorEffectActivity.this;
            if (activity.imageSaved) {
                activity.finish();
            } else {
                activity.saveImage();
            }
        }

        @Override
        public final void onNoClicked() {
            MirrorEffectActivity.this.finish();
        }
    };

    public final CGENativeLibrary.LoadImageCallback imageLoaderCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public final Bitmap loadImage(String name, Object extra) {
            // Resolves names requested by the native filter library as asset paths; a missing or
            // unreadable asset yields null.
            AssetManager assetManager = MirrorEffectActivity.this.getAssets();
            try (InputStream inputStream = assetManager.open(name)) {
                return BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public final void loadImageOK(Bitmap bitmap, Object extra) {
            // The bitmap handed back after a successful load is recycled here, so it must not be
            // used afterwards.
            bitmap.recycle();
        }
    };

    public final void applyRatio(AspectRatio ratio) {
        // Example: AspectRatio(1080, 1920) becomes "1080:1920" as the ConstraintLayout dimension
        // ratio of contentRoot.
        String ratioString = ratio.width + ":" + ratio.height;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentRoot.getLayoutParams();
        params.dimensionRatio = ratioString;
        contentRoot.setLayoutParams(params);
    }

    @Override
    public final void onBackPressed() {
        if (this.exitDialog == null) {
            this.exitDialog = new ExitConfirmBottomSheet(this);
        }

        // The sheet's mode follows imageSaved, and it gets the listener again on every press.
        this.exitDialog.setExitMode(this.imageSaved);
        this.exitDialog.listener = this.exitListener;
        this.exitDialog.show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Screen size must be known before the screen ratio is appended below.
        ScreenInfo.init(this);
        super.onCreate(bundle);
        this.ratios.add(new AspectRatio(ScreenInfo.screenWidth, ScreenInfo.screenHeight));

        CGENativeLibrary.setLoadImageCallback(this.imageLoaderCallback, null);
        this.setTitleText(this.getString(R.string.main_mirror));
        this.findViewById(R.id.save).setOnClickListener(this);
        this.contentRoot = this.findViewById(R.id.content_rootView);
        // Starts with the first entry of the list.
        this.applyRatio(this.ratios.get(0));
        this.mirrorRoot = this.findViewById(R.id.rl_mirror_root);
        this.bottomMenu = this.findViewById(R.id.bottom_menu_edit);
        Intent intent = this.getIntent();
        // A missing file shows a toast, while a missing extra shows nothing; in both cases
        // originalBitmap stays null.
        if (intent != null) {
            String path = intent.getStringExtra("SELECTED_PHOTOS");
            if (path != null) {
                File file = new File(path);
                if (file.exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // ARGB_8888 keeps full colour and alpha for the mirror view.
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    this.originalBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    this.showBitmap(this.originalBitmap);
                } else {
                    Toast.makeText(this, "Images error", Toast.LENGTH_SHORT).show();
                }
            }
        }

        this.styleView = new MirrorStyleView(this);
        this.styleView.setItemStyleListener(new AddTextMenuListener(this));
        // The style panel starts visible and the ratio panel hidden, matching the initial
        // activeView and the selected menu item.
        this.styleView.setVisibility(View.VISIBLE);
        this.ratioView = new RatioView(this, this.ratios);
        this.ratioView.setCurrentRatio(0);
        this.ratioView.setItemStyleListener(new AlbumPermissionOrRatioCallback(1, this));
        this.ratioView.setVisibility(View.GONE);
        this.styleViews.add(this.styleView);
        this.styleViews.add(this.ratioView);
        this.mirrorRoot.addView(this.styleView);
        this.mirrorRoot.addView(this.ratioView);
        this.activeView = this.styleView;
        this.bottomMenu.setOnItemSelectedListener(new MirrorMenuListener(this));
        this.bottomMenu.setSelectedItemId(R.id.btn_style);
        // Created eagerly; onBackPressed only recreates it if it is null.
        this.exitDialog = new ExitConfirmBottomSheet(this);
        NativeAdManager.getInstance().showNativeBannerAd(this, ContextCompat.getDrawable(this, R.drawable.bg_main_accent_ads));
        postCallback(new OverlayCloseBannerOrPermissionCallback(this));
    }

    @Override
    public final void onFilterApplied(Bitmap bitmap) {
        if (bitmap != null) {
            this.showBitmap(bitmap);
        }

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_mirror_effect;
    }

    public final void showBitmap(Bitmap bitmap) {
        // Only one MirrorView is kept in contentRoot at a time.
        if (this.contentRoot.getChildCount() > 0) {
            this.contentRoot.removeAllViews();
        }

        // Width and height are read before any scaling, so the MirrorView gets the original
        // dimensions.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        boolean landscape = width > height;
        // Downscale so that the shorter side is at most 1920 px
        if (1920 < Math.min(height, width)) {
            // The scale is 1920 divided by the shorter side. Example: 4000x3000 gives 1920/3000 =
            // 0.64, and stretchToSize receives 1920 and 2560 in that order.
            float scale = 1920.0F / (landscape ? (float) height : width);
            bitmap = BitmapUtils.stretchToSize(bitmap, (int) (height * scale), (int) (width * scale));
        }

        this.mirrorView = new MirrorView(this, width, height, bitmap, this.mirrorMode);
        this.contentRoot.addView(this.mirrorView);
        (new Handler()).post(new PostLayoutAction(2, this));
        // Keeps the possibly downscaled bitmap.
        this.currentBitmap = bitmap;
    }

    public final void saveImage() {
        // Without storage access, the permission dialog is shown and its callback handles the
        // save.
        if (this.isAnyPermissionDenied(getStoragePermissions())) {
            this.showAlertDialog(this.getString(R.string.dialog_permission_storage), new AddTextBannerOrPermissionCallback(2, this));
        } else {
            (new SaveMirrorTask()).execute(new Void[0]);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.save) {
            this.saveImage();
        }

    }

    @Override
    public final void onImageEdited(Bitmap bitmap) {
        if (bitmap != null) {
            this.showBitmap(bitmap);
        }

    }

    public final class SaveMirrorTask extends AsyncTask {
        /**
         * Holds the outer activity.
         */
        public final MirrorEffectActivity activity = MirrorEffectActivity.this;

        @Override
        public final Object doInBackground(Object[] params) {
            MirrorEffectActivity activity = MirrorEffectActivity.this;
            // The snapshot is exactly the current size of contentRoot, mirror view included.
            Bitmap bitmap = Bitmap.createBitmap(activity.contentRoot.getWidth(), activity.contentRoot.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            activity.contentRoot.draw(canvas);
            // A null path is treated as a failed save in onPostExecute.
            String path = BitmapSaver.save(activity, bitmap);
            activity.savedPath = path;
            return path;
        }

        @Override
        public final void onPostExecute(Object result) {
            // The progress dialog is dismissed whether or not the save succeeded.
            dismissProgressDialog();
            if (result != null) {
                MirrorEffectActivity activity = MirrorEffectActivity.this;
                // Only a successful save marks the image saved and schedules the follow-up action.
                activity.imageSaved = true;
                activity.postAfterDelay(new MirrorDelayedAction(this));
            }

        }

        @Override
        public final void onPreExecute() {
            // Runs on the main thread before doInBackground, so the progress dialog is up during
            // rendering.
            MirrorEffectActivity activity = MirrorEffectActivity.this;
            activity.showProgressDialog(activity.getString(R.string.edit_save_message));
        }
    }
}
