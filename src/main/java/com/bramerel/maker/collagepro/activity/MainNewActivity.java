/*
 * Runs the home screen. It wires the feature buttons to two click listeners and shows up to five
 * recent creations from the app's Pictures folder. It also lists downloadable frames read from a
 * JSON string kept in preferences. The album strip is refilled by posting AlbumLoadRunnable, which
 * starts a fresh LoadAlbumTask whose background scan replaces recentImages before the main thread
 * binds the result. Frame files are fetched into filesDir/Frame by downloadFrame, and the download
 * listeners report back through setFrameState. The two activity-result launchers are registered in
 * the constructor, and back presses go through the exit dialog and its callback.
 */
package com.bramerel.maker.collagepro.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.maker.collagepro.R;

import app.admanager.NativeAdManager;
import app.creative.FileItem;
import app.widget.ItemClickSupport;
import app.base.BaseActivity;
import app.base.ToastHelper;
import app.callback.SaveShareAndPickCallbacks;
import app.callback.AlbumSaveFilterOrPieceCallback;
import app.callback.BrushApplyCaptureOrSurfaceCallback;
import app.callback.FrameSelectionContext;
import app.callback.AlbumPermissionOrRatioCallback;
import app.callback.FrameDownloadStateListener;
import app.callback.PhotoPickPermissionOrInstaResultCallback;
import app.callback.MainButtonClickListener;
import app.callback.MainToolClickListener;
import app.callback.EffectOrCaptureRefreshRunnable;
import app.callback.StyleUtils;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.dialog.ExitConfirmDialog;
import app.dialog.MenuListener;
import app.download.DownloadListener;
import download.FrameDownloadTask;
import app.action.EditAction;
import frames.ui.InHomeFrameAdapter;
import app.creative.CreativeAdapter;
import logging.DebugLog;
import network.NetworkUtils;
import camera.CameraHelper;
import app.common.PermissionConstants;
import prefs.ResourcePreferences;
import progress.ProgressTracker;
import app.model.DataModel;
import app.util.AttrStyles;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainNewActivity extends BaseActivity {
    public CameraHelper captureHelper;
    public ExitConfirmDialog exitDialog;
    public ResourcePreferences appPrefs;
    public RecyclerView albumRecycler;
    public ConstraintLayout emptyAlbumLayout;
    /**
     * Replaced by a new list at the start of every LoadAlbumTask run, so an adapter built from an
     * earlier run keeps pointing at the old list.
     */
    public ArrayList<FileItem> recentImages = new ArrayList<>();
    /**
     * Stays null when no frame JSON is stored or it parses to nothing, which is why the download
     * listener checks it first.
     */
    public InHomeFrameAdapter frameAdapter;
    public final FrameDownloadListener frameDownloadListener = new FrameDownloadListener(this);
    public final MainButtonClickListener mainClickListener = new MainButtonClickListener(this);
    public final MainToolClickListener frameClickListener = new MainToolClickListener(this);
    public final ActivityResultLauncher editLauncher;
    /**
     * Exit dialog actions: the "no" action dismisses the dialog only while it is showing, and the
     * save action finishes the activity.
     */
    public final MenuListener exitDialogCallback = new MenuListener() {
        @Override
        public final void onNoClicked() {
            Dialog dialog = MainNewActivity.this.exitDialog;
            if (dialog != null && dialog.isShowing()) {
                MainNewActivity.this.exitDialog.dismiss();
            }
        }

        @Override
        public final void onSaveClicked() {
            MainNewActivity.this.finish();
        }
    };
    /**
     * Requests a single permission; its callback ignores the grant result.
     */
    public final ActivityResultLauncher permissionLauncher;

    /**
     * Scans the album folder off the main thread and returns at most five items; onPostExecute
     * then swaps between the list and the empty placeholder.
     */
    public final class LoadAlbumTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] params) {
            ArrayList<FileItem> images = new ArrayList<>();
            MainNewActivity mainNewActivity = MainNewActivity.this;
            // The field is reset before scanning, so any early return below hands back this same,
            // possibly partly filled, list.
            mainNewActivity.recentImages = images;
            try {
                String picturesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                File albumFolder = new File(picturesPath, "PhotoCollageBeautiStudio");
                String albumPath;
                // An existing folder is used as is; a missing one is created. If creation fails,
                // the path falls back to an empty string.
                if (!albumFolder.exists() && !albumFolder.mkdirs()) {
                    albumPath = "";
                } else {
                    albumPath = albumFolder.getAbsolutePath();
                }
                File albumDir = new File(albumPath);
                if (albumDir.isDirectory()) {
                    File[] files = albumDir.listFiles();
                    // listFiles returns null when the directory cannot be read; the still-empty
                    // list is returned then.
                    if (files == null) {
                        return mainNewActivity.recentImages;
                    }
                    // The index is declared here and only used by the collecting loop below.
                    int i = 0;
                    // Sort newest first
                    if (files.length >= 2) {
                        // Bubble sort, descending by lastModified. Example: times [10, 30, 20]
                        // become [30, 10, 20] after the first swap and [30, 20, 10] after the
                        // second in pass one. It runs over every file, not only the five kept.
                        for (int pass = 0; pass < files.length; pass++) {
                            for (int j = 1; j < files.length - pass; j++) {
                                int prev = j - 1;
                                if (files[prev].lastModified() < files[j].lastModified()) {
                                    File older = files[prev];
                                    files[prev] = files[j];
                                    files[j] = older;
                                }
                            }
                        }
                    }
                    // Walks the newest-first array. A file that throws is logged and skipped, and
                    // the size check after each step stops the loop once five items are collected.
                    for (; i < files.length; i++) {
                        try {
                            File file = files[i];
                            FileItem fileItem = new FileItem();
                            fileItem.lastModified = file.lastModified();
                            fileItem.path = file.getAbsolutePath();
                            mainNewActivity.recentImages.add(fileItem);
                        } catch (Exception e) {
                            DebugLog.INSTANCE.logError(e);
                        }
                        if (mainNewActivity.recentImages.size() == 5) {
                            break;
                        }
                    }
                    // The kept items are finally ordered by FileItem's own natural ordering, not
                    // by the array order above.
                    Collections.sort(mainNewActivity.recentImages);
                }
            } catch (Exception e) {
                DebugLog.INSTANCE.logError(e);
            }
            return mainNewActivity.recentImages;
        }

        @Override
        public final void onPostExecute(Object result) {
            // The result is the same list object as recentImages.
            ArrayList images = (ArrayList) result;
            super.onPostExecute(images);
            MainNewActivity mainNewActivity = MainNewActivity.this;
            if (images.size() > 0) {
                mainNewActivity.albumRecycler.setVisibility(View.VISIBLE);
                mainNewActivity.emptyAlbumLayout.setVisibility(View.GONE);
                // A new adapter is built on every load, over the list this run produced.
                CreativeAdapter albumAdapter = new CreativeAdapter(mainNewActivity, mainNewActivity.recentImages);
                mainNewActivity.albumRecycler.setAdapter(albumAdapter);
                RecyclerView recyclerView = mainNewActivity.albumRecycler;
                // Reuses the ItemClickSupport kept in the view tag, or creates one, so repeated
                // loads replace the click listener rather than stacking more.
                ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
                (support == null ? new ItemClickSupport(recyclerView) : support).listener = new AlbumSaveFilterOrPieceCallback(mainNewActivity);
            } else {
                mainNewActivity.albumRecycler.setVisibility(View.GONE);
                mainNewActivity.emptyAlbumLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Any state other than 3 clears the adapter-wide downloading flag; only the given position is
     * rebound. Example: states 1 and 2 both give downloading = false.
     */
    public static void setFrameState(MainNewActivity mainNewActivity, InHomeFrameAdapter adapter, int position, int state) {
        adapter.downloading = state == 3;
        adapter.notifyItemChanged(position);
    }

    /**
     * Called from onResume only after storage permissions are granted.
     */
    public final void requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main_new;
    }

    /**
     * The file is written to <filesDir>/Frame/<name> and fetched from the item's url. The position
     * is handed to the task so the listener callbacks can find the row again.
     */
    public final void downloadFrame(int position, DownloadListener downloadListener, ProgressTracker progressTracker, List<DataModel.DataItem> list) {
        // Built below as filesDir/Frame/ plus the item's name, the same path onCreate checks
        // before downloading.
        StringBuilder sb = new StringBuilder();
        String frameDir = getFilesDir() + "/Frame";
        File folder = new File(frameDir);
        // mkdir creates only the last level; its result is not checked, so a failure shows up in
        // the task itself.
        if (!folder.exists()) {
            folder.mkdir();
        }
        // The position must be a valid index into list, because the item's name and url are both
        // read from it.
        FrameDownloadTask frameDownloadTask = new FrameDownloadTask(progressTracker, downloadListener, sb.append(frameDir + "/").append(list.get(position).name).toString(), list.get(position).url, position);
        // The download runs on the task and reports back through downloadListener with the same
        // position.
        frameDownloadTask.start();
    }

    /**
     * The dialog is created lazily if missing, then set to the save-only layout and given the exit
     * callback on every press.
     */
    @Override
    public final void onBackPressed() {
        if (this.exitDialog == null) {
            this.exitDialog = new ExitConfirmDialog(this);
        }
        this.exitDialog.showSaveOnlyLayout();
        this.exitDialog.listener = this.exitDialogCallback;
        this.exitDialog.show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        appPrefs = new ResourcePreferences(this);
        this.captureHelper = new CameraHelper(this);
        setTitleText(getString(R.string.app_name));
        // The settings, edit, collage, beauty, free-style, edit-now and album-more views share
        // mainClickListener.
        findViewById(R.id.btn_setting_main).setOnClickListener(this.mainClickListener);
        findViewById(R.id.mainBtnPhotoEdit).setOnClickListener(this.mainClickListener);
        findViewById(R.id.mainBtnCollage).setOnClickListener(this.mainClickListener);
        findViewById(R.id.mainBtnBeauty).setOnClickListener(this.mainClickListener);
        findViewById(R.id.mainBtnFreeStyle).setOnClickListener(this.mainClickListener);
        findViewById(R.id.tvEditNow).setOnClickListener(this.mainClickListener);
        findViewById(R.id.tvMyAlbumMore).setOnClickListener(this.mainClickListener);
        // The frame-more view and the tool buttons share frameClickListener.
        findViewById(R.id.tvFrameMore).setOnClickListener(this.frameClickListener);
        findViewById(R.id.mainBtnCamera).setOnClickListener(this.frameClickListener);
        findViewById(R.id.mainBtnFilter).setOnClickListener(this.frameClickListener);
        findViewById(R.id.mainBtnAdjust).setOnClickListener(this.frameClickListener);
        findViewById(R.id.mainBtnOverlay).setOnClickListener(this.frameClickListener);
        findViewById(R.id.mainBtnMirror).setOnClickListener(this.frameClickListener);
        findViewById(R.id.mainBtnText).setOnClickListener(this.frameClickListener);
        findViewById(R.id.mainBtnSticker).setOnClickListener(this.frameClickListener);
        findViewById(R.id.mainBtnFrame).setOnClickListener(this.frameClickListener);
        findViewById(R.id.mainBtnSplash).setOnClickListener(this.frameClickListener);
        findViewById(R.id.mainBtnBlur).setOnClickListener(this.frameClickListener);
        findViewById(R.id.mainBtnBrush).setOnClickListener(this.frameClickListener);
        findViewById(R.id.mainBtnMosaic).setOnClickListener(this.frameClickListener);
        this.albumRecycler = findViewById(R.id.rvMyAlBum);
        this.emptyAlbumLayout = findViewById(R.id.layoutPhotoEmpty);
        // Created eagerly, so onBackPressed normally reuses this instance.
        this.exitDialog = new ExitConfirmDialog(this);
        RelativeLayout nativeAdContainer = findViewById(R.id.nativeAdsMain);
        // The native ad container is made taller only when a network is available at creation.
        if (NetworkUtils.isNetworkAvailable(this)) {
            nativeAdContainer.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.height_full_ads);
        }
        NativeAdManager.getInstance().showNativeFullAd(this, ContextCompat.getDrawable(this, R.drawable.bg_main_accent));
        postCallback(new SaveShareAndPickCallbacks(this));
        // With no stored JSON, the whole frame section is hidden. A JSON string that parses to
        // null or an empty list leaves the section visible with no adapter.
        String framesJson = appPrefs.sharedPreferences.getString("my_app_resource", null);
        if (framesJson != null) {
            ArrayList frameGroups = AttrStyles.fromJsonList(DataModel.class, framesJson);
            if (frameGroups != null && frameGroups.size() > 0) {
                // Only the first group's items are shown.
                List<DataModel.DataItem> list = ((DataModel) frameGroups.get(0)).items;
                RecyclerView recyclerView = findViewById(R.id.rvFrame);
                this.frameAdapter = new InHomeFrameAdapter(this, list);
                // Pre-download the first two frames (or the only one) if missing
                for (int i = 0; i < 2 && i < list.size(); i++) {
                    String name = list.get(i).name;
                    // Same path that downloadFrame writes to, so frames already on disk are not
                    // fetched again.
                    if (!new File(getFilesDir() + "/Frame/" + name).exists()) {
                        // These pre-downloads report to a FrameDownloadStateListener, not to
                        // frameDownloadListener.
                        downloadFrame(i, new FrameDownloadStateListener(this), new ProgressTracker(10, 0), list);
                    }
                }
                // The click listener is set before the adapter is attached, so the first taps
                // already reach it.
                this.frameAdapter.listener = new FrameSelectionContext(this, list);
                recyclerView.setAdapter(this.frameAdapter);
            }
        } else {
            findViewById(R.id.tvFrame).setVisibility(View.GONE);
            findViewById(R.id.tvFrameMore).setVisibility(View.GONE);
            findViewById(R.id.layoutListFrame).setVisibility(View.GONE);
        }
        // Posting delays the album scan until after onCreate returns. onResume also posts one when
        // storage is granted, so a fresh launch queues two loads.
        new Handler().post(new AlbumLoadRunnable(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The notification permission is only asked for once storage access is held, so the two
        // requests never overlap.
        if (!isAnyPermissionDenied(getStoragePermissions())) {
            requestNotificationPermission();
        }
        if (isAnyPermissionDenied(getStoragePermissions())) {
            // While storage is denied, the permission dialog is shown and the album is not
            // reloaded.
            showAlertDialog(getString(R.string.dialog_permission_storage), new AlbumPermissionOrRatioCallback(0, this));
        } else {
            new Handler().post(new AlbumLoadRunnable(this));
        }
        NativeAdManager.getInstance().showNativeFullAd(this, ContextCompat.getDrawable(this, R.drawable.bg_main_accent));
    }

    /**
     * Picker limits default to 9 images maximum and 2 minimum. Style 2 lowers the minimum to 1,
     * and style 1 keeps 2. Example: parseStyle giving 2 starts the picker with min 1 and max 9.
     */
    public final void openImagePicker(String style) {
        Intent intent = new Intent(this, PickImageActivity.class);
        intent.putExtra("KEY_LIMIT_MAX_IMAGE", 9);
        intent.putExtra("KEY_LIMIT_MIN_IMAGE", 2);
        if (StyleUtils.parseStyle(style) == 1) {
            intent.putExtra("KEY_LIMIT_MIN_IMAGE", 2);
        }
        if (StyleUtils.parseStyle(style) == 2) {
            intent.putExtra("KEY_LIMIT_MIN_IMAGE", 1);
        }
        intent.putExtra("KEY_STYLE", style);
        startActivity(intent);
    }

    public final void openPhotoPicker(EditAction editFeature) {
        // Without storage access, the permission dialog is shown with a callback that carries the
        // requested feature, and nothing is opened.
        if (isAnyPermissionDenied(getStoragePermissions())) {
            showAlertDialog(getString(R.string.dialog_permission_storage), new PhotoPickPermissionOrInstaResultCallback(this, editFeature));
            return;
        }
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putInt("MAX_COUNT", 1);
        bundle.putBoolean("PREVIEW_ENABLED", false);
        bundle.putBoolean("SHOW_CAMERA", false);
        bundle.putString("MAIN_ACTIVITY", editFeature.name());
        boolean canReadImages = false;
        // On API 33 and above, READ_MEDIA_IMAGES replaces READ_EXTERNAL_STORAGE as the permission
        // checked.
        int permission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES");
        }
        if (permission == PackageManager.PERMISSION_GRANTED) {
            canReadImages = true;
        }
        if (!canReadImages) {
            // When image read access is missing, only the permission request (code 2) is made, and
            // the picker is not opened on this call.
            ActivityCompat.requestPermissions(this, PermissionConstants.PICKER_PERMISSIONS, 2);
        }
        if (canReadImages) {
            intent.setClass(this, PhotoPickerActivity.class);
            intent.putExtras(bundle);
            // Single selection without preview or camera. The feature's enum name travels in the
            // "MAIN_ACTIVITY" extra, and the result comes back under request code 233.
            startActivityForResult(intent, 233);
        }
    }

    /**
     * Camera result: on RESULT_OK the captured photo is scanned and opened in the editor.
     */
    public final class CaptureResultCallback implements ActivityResultCallback<ActivityResult> {
        /**
         * Holds the outer activity.
         */
        public final MainNewActivity activity = MainNewActivity.this;

        @Override
        public final void onActivityResult(ActivityResult activityResult) {
                // A cancelled capture is ignored.
                if (activityResult.getResultCode() == RESULT_OK) {
                    MainNewActivity mainNewActivity = MainNewActivity.this;
                    // A missing helper is recreated before its currentPhotoPath is read below.
                    if (mainNewActivity.captureHelper == null) {
                        mainNewActivity.captureHelper = new CameraHelper(mainNewActivity);
                    }
                    new Handler().post(new EffectOrCaptureRefreshRunnable(1, this));
                    Intent intent = new Intent(mainNewActivity.getApplicationContext(), EditImageActivityOld.class);
                    intent.putExtra("SELECTED_PHOTOS", mainNewActivity.captureHelper.currentPhotoPath);
                    mainNewActivity.startActivity(intent);
                }
        }
    }

    /**
     * Reloads the recent-creations strip.
     */
    public static final class AlbumLoadRunnable implements Runnable {
        public final MainNewActivity activity;

        public AlbumLoadRunnable(MainNewActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            // A new task is created each run, because an AsyncTask instance can be executed only
            // once.
            activity.new LoadAlbumTask().execute();
        }
    }

    /**
     * Both launchers are registered while the activity is being constructed, before it is created,
     * which registerForActivityResult requires.
     */
    public MainNewActivity() {
        ActivityResultContracts.StartActivityForResult startForResultContract = new ActivityResultContracts.StartActivityForResult();
        // Results of editLauncher are handled by CaptureResultCallback.
        this.editLauncher = registerForActivityResult(startForResultContract, new CaptureResultCallback());
        ActivityResultContracts.RequestPermission permissionRequestContract = new ActivityResultContracts.RequestPermission();
        this.permissionLauncher = registerForActivityResult(permissionRequestContract, granted -> { });
    }

    /**
     * Offline, only a toast is shown; online, the interstitial is requested with a callback that
     * continues the flow.
     */
    public final void showAdOrNoInternetWarning() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastHelper.show(this, getString(R.string.frame_not_connect_internet));
        } else {
            NativeAdManager.getInstance().showInterstitialAd(this, new BrushApplyCaptureOrSurfaceCallback(1, this), 20000L);
        }
    }
}
