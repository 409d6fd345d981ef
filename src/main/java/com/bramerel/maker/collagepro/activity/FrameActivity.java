/*
 * Lets the user place one photo under a frame image inside a square area, add stickers and
 * filters, and save the result as an image. onCreate sizes the content area to a square as wide as
 * the screen and loads the frame from the "name_frame" extra. A picked photo comes back through
 * onActivityResult, is decoded off the main thread by DecodeBitmapTask and shown in cropperView.
 * Filter and edit callbacks later replace that bitmap. SaveFrameTask draws contentRootView into a
 * bitmap and stores it, and the saved flag then decides how the back-press exit sheet behaves.
 */
package com.bramerel.maker.collagepro.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.base.ToastHelper;
import app.callback.SaveShareAndPickCallbacks;
import app.callback.FrameBannerCallback;
import app.callback.FrameKeyboardHeightListener;
import app.callback.FrameSavePermissionListener;
import app.callback.FrameMenuListener;
import app.callback.FramePagerAdapter;
import app.callback.FrameRefreshRunnable;
import app.callback.FrameStickerCallback;
import app.popup.KeyboardHeightProvider;
import app.dialog.ExitConfirmBottomSheet;
import app.dialog.MenuListener;
import screen.ScreenInfo;
import sticker.EditController;
import editor.ImageEditor;
import app.filter.FilterDialogFragment;
import collage.ViewVisibility;
import picker.PickerPermissionCallback;
import app.util.BitmapSaver;
import tabs.TabPagerAdapter;
import app.collage.util.BitmapUtils;
import app.collage.util.DisplayPrefs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velledor.gpuimage.nativePort.CGENativeLibrary;
import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.frame.view.CropperView;
import com.bramerel.maker.collagepro.activity.puzzle.view.RecyclerTabLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FrameActivity extends BaseActivity implements View.OnClickListener, ImageEditor.ImageEditCallback, FilterDialogFragment.FilterCallback {
    /**
     * Written as the stored keyboard height in onCreate, which resets it to 0 before a
     * KeyboardHeightProvider reports a value.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Filled in onCreate with the pattern, sticker and bottom layouts, and passed to
     * ViewVisibility.showOnly together with the panel to reveal.
     */
    public final ArrayList<View> panels = new ArrayList<>();
    /**
     * May be null, so every call to setInEdit in this class is guarded by a null check.
     */
    public EditController editController;
    public CropperView cropperView;
    public ImageView frameImageView;
    public RelativeLayout addImageLayout, contentRootView, patternLayout, mainStickerLayout;
    public ConstraintLayout stickerLayout;
    public LinearLayout bottomLayout;
    public BottomNavigationView bottomMenu;
    /**
     * The image now shown in cropperView, replaced by each decode, filter and edit result.
     */
    public Bitmap currentBitmap;
    /**
     * Set true only after SaveFrameTask gets a path back. It picks the exit sheet's mode, and lets
     * menuListener.onSaveClicked finish without saving again.
     */
    public boolean saved = false;
    /**
     * Set only in DecodeBitmapTask to the freshly decoded photo; filters and edits change
     * currentBitmap but leave this one alone.
     */
    public Bitmap savedBitmap = null;
    public ExitConfirmBottomSheet exitDialog;
    /**
     * Registered as a field initializer, since the AndroidX result API requires registration
     * before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new SaveShareAndPickCallbacks(this)
    );

    /**
     * Decodes the file synchronously on the calling thread, which is the main thread when called
     * from onCreate. A missing or undecodable file makes decodeFile return null and shows an error
     * toast. The decoded bitmap goes to Glide with the disk cache turned off, so it is not written
     * to Glide's disk cache.
     */
    public final void loadFrame(String framePath) {

        Bitmap frameBitmap = BitmapFactory.decodeFile(framePath);
        if (frameBitmap != null) {
            Glide.with(this)
                    .load(frameBitmap).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(frameImageView);
        } else {
            ToastHelper.show(FrameActivity.this, getString(R.string.frame_str_image_error));
        }
    }

    /**
     * The first back press closes any open pattern or sticker panel by showing only the bottom
     * bar. Once the bar is visible, it shows the exit sheet with a mode taken from saved, and
     * menuListener is reattached each time.
     */
    @Override
    public final void onBackPressed() {
        if (!bottomLayout.isShown()) {
            ViewVisibility.showOnly(bottomLayout, panels);
        } else {
            if (exitDialog == null) {
                exitDialog = new ExitConfirmBottomSheet(this);
            }
            exitDialog.setExitMode(saved);
            exitDialog.listener = menuListener;
            exitDialog.show();
        }
    }



    /**
     * The refresh is posted rather than run inline, so it runs from the view's message queue after
     * the new bitmap has been set.
     */
    @Override
    public final void onFilterApplied(Bitmap bitmap) {
        cropperView.setImageBitmap(bitmap);
        cropperView.post(new FrameRefreshRunnable(this));
        currentBitmap = bitmap;
    }


    /**
     * Handles the add-image area, the sticker-done button and the save button. Each case restores
     * the bottom bar so that no panel stays open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add_image:
                if (!bottomLayout.isShown()) {
                    ViewVisibility.showOnly(bottomLayout, panels);
                }
                openImagePicker();
                break;
            case R.id.imgSaveSticker:
                ViewVisibility.showOnly(bottomLayout, panels);
                if (editController != null) {
                    editController.setInEdit(false);
                }
                break;
            case R.id.save:
                // Sticker edit mode is switched off before SaveFrameTask draws contentRootView, so
                // the capture is taken with edit mode off.
                if (editController != null) {
                    editController.setInEdit(false);
                }
                if (!bottomLayout.isShown()) {
                    ViewVisibility.showOnly(bottomLayout, panels);
                }
                // If any storage permission is denied, the save waits for the dialog's
                // FrameSavePermissionListener. Otherwise SaveFrameTask runs at once.
                if (isAnyPermissionDenied(getStoragePermissions())) {
                    showAlertDialog(getString(R.string.dialog_permission_storage), new FrameSavePermissionListener(this));

                } else {
                    new SaveFrameTask().execute();
                }
                break;
        }
    }

    /**
     * Uses the same storage-permission gate as saving, with PickerPermissionCallback as the
     * follow-up, and passes the "GO_FRAME" tag to the photo picker.
     */
    public final void openImagePicker() {
        if (isAnyPermissionDenied(getStoragePermissions())) {
            showAlertDialog(getString(R.string.dialog_permission_storage), new PickerPermissionCallback(this));
        } else {
            launchPhotoPicker("GO_FRAME");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 233 with RESULT_OK and non-null data is handled. A result without a
        // "SELECTED_PHOTOS" path shows the error toast instead of decoding.
        if (requestCode == 233 && resultCode == Activity.RESULT_OK && data != null) {
            String path = data.getStringExtra("SELECTED_PHOTOS");
            if (path != null) {
                new DecodeBitmapTask(path).execute();
            } else {
                ToastHelper.show(FrameActivity.this, getString(R.string.frame_str_image_error));
            }

        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_frame;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs first because the square sizes below read ScreenInfo.screenWidth.
        ScreenInfo.init(this);
        super.onCreate(savedInstanceState);
        // Must be set before any filter runs, because the native library fetches the images it
        // names through loadImageCallback.
        CGENativeLibrary.setLoadImageCallback(loadImageCallback, null);
        setTitleText(getString(R.string.main_frame));

        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.imgSaveSticker).setOnClickListener(this);

        this.cropperView = findViewById(R.id.ivCrop);
        this.frameImageView = findViewById(R.id.ivFrame);

        addImageLayout = findViewById(R.id.rl_add_image);
        addImageLayout.setOnClickListener(this);

        contentRootView = findViewById(R.id.content_rootView);
        patternLayout = findViewById(R.id.patternLayout);
        stickerLayout = findViewById(R.id.stickerLayoutCollage);
        mainStickerLayout = findViewById(R.id.rlMainSticker);
        bottomLayout = findViewById(R.id.llBottom);

        // showOnly receives this list, so adding a new panel here lets the back press and onClick
        // hide it.
        panels.add(patternLayout);
        panels.add(stickerLayout);
        panels.add(bottomLayout);

        // Both containers become squares of the screen width, for example 1080 by 1080 on a
        // 1080-pixel-wide screen. SaveFrameTask relies on this when it uses the width for both
        // sides.
        contentRootView.getLayoutParams().width = ScreenInfo.screenWidth;
        contentRootView.getLayoutParams().height = ScreenInfo.screenWidth;
        mainStickerLayout.getLayoutParams().width = ScreenInfo.screenWidth;
        mainStickerLayout.getLayoutParams().height = ScreenInfo.screenWidth;

        bottomMenu = findViewById(R.id.bottom_menu_edit);
        Intent intent = getIntent();
        // With no "name_frame" extra, no frame image is loaded and frameImageView keeps whatever
        // the layout gives it.
        if (intent != null && intent.getStringExtra("name_frame") != null) {
            loadFrame(intent.getStringExtra("name_frame"));
        }

        bottomMenu.setOnItemSelectedListener(new FrameMenuListener(this));
        int stickerSize = ScreenInfo.screenWidth;
        ViewPager mViewPager = findViewById(R.id.sticker_frame_viewpaper);
        // The sticker pager receives the screen width as its size, and FrameStickerCallback
        // handles a chosen sticker.
        mViewPager.setAdapter(new FramePagerAdapter(this, stickerSize, new FrameStickerCallback(this)));
        RecyclerTabLayout recyclerTabLayout = findViewById(R.id.recycler_sticker_frame);
        recyclerTabLayout.setUpWithAdapter(new TabPagerAdapter(mViewPager, getApplicationContext()));
        recyclerTabLayout.setPositionThreshold(0.5f);
        recyclerTabLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));


        DisplayPrefs.setKeyboardHeight(getApplicationContext(), DEFAULT_VALUE);
        KeyboardHeightProvider heightProvider = new KeyboardHeightProvider(FrameActivity.this);
        heightProvider.listeners.add(new FrameKeyboardHeightListener(this));
        // Created eagerly here. onBackPressed still recreates it if the field is null.
        exitDialog = new ExitConfirmBottomSheet(this);
        NativeAdManager.getInstance().showNativeBannerAd(this, ContextCompat.getDrawable(this, R.drawable.bg_main_accent_ads));
        BaseActivity.postCallback(new FrameBannerCallback(this));
    }







    /**
     * Shows the wait dialog on the main thread, decodes in the background by passing 1920 and the
     * path to BitmapUtils.loadScaledBitmap, then updates the views back on the main thread.
     */
    public final class DecodeBitmapTask extends AsyncTask<Void, Bitmap, Bitmap> {

        public final String path;

        public DecodeBitmapTask(String path) {
            this.path = path;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            showWaitDialog();
        }

        @Override
        public final Bitmap doInBackground(Void... voids) {
            return BitmapUtils.loadScaledBitmap(1920, path);
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            dismissWaitDialog();
            // On success, the photo becomes both currentBitmap and savedBitmap, and rl_add_image
            // is set to GONE, so its click no longer opens the picker. A null result only shows
            // the error toast.
            if (bitmap != null) {
                currentBitmap = bitmap;
                savedBitmap = bitmap;
                cropperView.setImageBitmap(bitmap);
                cropperView.post(new FrameRefreshRunnable(FrameActivity.this));
                addImageLayout.setVisibility(View.GONE);
            } else {
                ToastHelper.show(FrameActivity.this, getString(R.string.frame_str_image_error));
            }
        }
    }


    /**
     * The native filter library asks for images by asset name. An asset that cannot be opened
     * yields null, and the stream is closed either way by try-with-resources.
     */
    public final CGENativeLibrary.LoadImageCallback loadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public final Bitmap loadImage(String name, Object arg) {
            AssetManager am = getAssets();
            try (InputStream is = am.open(name)) {
                return BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                return null;
            }
        }

        // Recycles the bitmap as soon as the library reports it has loaded it, so it must not be
        // kept or reused after this returns.
        @Override
        public final void loadImageOK(Bitmap bmp, Object arg) {
            bmp.recycle();
        }
    };


    /**
     * A null edit result is ignored, which leaves the current image and currentBitmap unchanged.
     */
    @Override
    public final void onImageEdited(Bitmap resultBitmap) {
        if (resultBitmap != null) {
            cropperView.setImageBitmap(resultBitmap);
            cropperView.post(new FrameRefreshRunnable(this));
            currentBitmap = resultBitmap;
        }
    }

    /**
     * Listener for the exit sheet. Save finishes at once if a save already succeeded and otherwise
     * starts SaveFrameTask without finishing. No always finishes without saving.
     */
    public final MenuListener menuListener = new MenuListener() {
        @Override
        public final void onSaveClicked() {
            if (saved) {
                finish();
            } else {
                new SaveFrameTask().execute();
            }
        }

        @Override
        public final void onNoClicked() {
            finish();
        }
    };
    /**
     * Shows a progress dialog, renders contentRootView into a new ARGB_8888 bitmap in
     * doInBackground, writes it through BitmapSaver, and reacts to the returned path.
     */
    public final class SaveFrameTask extends AsyncTask<Void, Bitmap, String> {
        public final FrameActivity activity = FrameActivity.this;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            showProgressDialog(getString(R.string.edit_save_message));
        }

        @Override
        public final String doInBackground(Void... voids) {

            // The content view is square, so its width is used for both sides
            Bitmap bmpImg = Bitmap.createBitmap(contentRootView.getWidth(), contentRootView.getWidth(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmpImg);
            // Draws contentRootView and everything inside it onto the bitmap at its current
            // on-screen state.
            contentRootView.draw(canvas);


            return BitmapSaver.save(FrameActivity.this, bmpImg);
        }

        @Override
        public final void onPostExecute(String path) {
            dismissProgressDialog();
            // BitmapSaver.save returns null on failure, which shows a toast and leaves saved
            // false, so the exit sheet still offers saving.
            if (path == null) {
                Toast.makeText(getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG)
                        .show();
            } else {
                // saved is set before the delayed FrameDelayedAction receives the path, so a back
                // press in between already sees the saved mode.
                saved = true;
                postAfterDelay(new FrameDelayedAction(this, path));
            }
        }
    }
}
