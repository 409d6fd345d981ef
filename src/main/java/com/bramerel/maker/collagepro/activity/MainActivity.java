/*
 * Home screen that routes the user into the app's tools and shows ads. The tool buttons share
 * clickListener. The bottom navigation opens the user's creations, the rate dialog, the camera or
 * more apps, and asks for permissions first where needed. A successful camera capture opens
 * EditImageActivityOld with the photo path held by cameraHelper. Back presses always go through an
 * exit dialog whose save action finishes the activity.
 */
package com.bramerel.maker.collagepro.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import app.admanager.NativeAdManager;
import app.dialog.RateDialogLauncher;
import app.base.BaseActivity;
import app.base.ToastHelper;
import app.callback.AddTextBannerOrPermissionCallback;
import app.callback.OverlayCloseBannerOrPermissionCallback;
import app.callback.EmptyAdsListener;
import app.callback.MyCreationsLauncher;
import app.callback.MainMenuOrFlipClickListener;
import app.callback.StyleUtils;
import camera.CameraHelper;
import app.dialog.ExitConfirmDialog;
import app.dialog.MenuListener;
import app.dialog.PermissionDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.bramerel.adscontrol.AdsApplication;
import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.base.MainApplication;

import java.io.IOException;

public class MainActivity extends BaseActivity {

    public CameraHelper cameraHelper;
    public ExitConfirmDialog exitDialog;

    /**
     * Always allows at most 9 images. The minimum defaults to 2 and drops to 1 only when the style
     * parses to 2; for example, a style parsing to 1 keeps the minimum at 2.
     */
    public final void openPickImage(String style) {
        final Intent intent = new Intent(this, PickImageActivity.class);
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

    /**
     * Handles only RESULT_OK. The photo path is read from cameraHelper right away, while refresh
     * is posted to run after this callback returns.
     */
    public final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public final void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        // cameraHelper is recreated if null so that currentPhotoPath can be read
                        // even when the field was not set.
                        if (cameraHelper == null) {
                            cameraHelper = new CameraHelper(MainActivity.this);
                        }
                        new Handler().post(cameraHelper::refresh);
                        Intent intent = new Intent(getApplicationContext(), EditImageActivityOld.class);
                        intent.putExtra("SELECTED_PHOTOS", cameraHelper.currentPhotoPath);
                        startActivity(intent);
                    }
                }

            }
    );

    /**
     * Shared by all nine tool buttons and the settings button.
     */
    public final MainMenuOrFlipClickListener clickListener = new MainMenuOrFlipClickListener(0, this);

    public final BottomMenuListener menuItemListener = new BottomMenuListener();

    /**
     * Bottom navigation: my creative, rate, camera and more apps.
     */
    public final class BottomMenuListener implements NavigationBarView.OnItemSelectedListener {
        public final MainActivity activity = MainActivity.this;

        @Override
        public final boolean onNavigationItemSelected(MenuItem item) {
            handleMenuItem(item);
            return true;
        }

        /**
         * Rapid repeat taps are dropped. Cases blocked by a missing permission set message and
         * listener and then break to the dialog at the end, and every other path returns.
         */
        public final void handleMenuItem(MenuItem item) {
            if (isRapidClick()) {
                return;
            }
            String message = "";
            PermissionDialog.PermissionListener listener = null;

            switch (item.getItemId()) {
                case R.id.main_menu_my_creative:
                    if (isAnyPermissionDenied(BaseActivity.getStoragePermissions())) {
                        message = getString(R.string.dialog_permission_storage);
                        listener = new OverlayCloseBannerOrPermissionCallback(this);
                        break;
                    }
                    // Shows an interstitial with 20000L, and MyCreationsLauncher is passed as its
                    // listener.
                    NativeAdManager.getInstance().showInterstitialAd(MainActivity.this, new MyCreationsLauncher(MainActivity.this), 20000L);
                    return;
                case R.id.main_menu_rate:
                    RateDialogLauncher.showRateDialog(MainActivity.this);
                    return;
                case R.id.main_menu_camera:
                    // From API 33 on, the permission set is mediaCameraPermissions instead of
                    // storagePermissions.
                    if (isAnyPermissionDenied(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            ? BaseActivity.mediaCameraPermissions
                            : BaseActivity.storagePermissions)) {
                        message = getString(R.string.dialog_request_permission_camera);
                        listener = new AddTextBannerOrPermissionCallback(1, this);
                        break;
                    }
                    try {
                        // Relies on cameraHelper set in onCreate. An IOException from building the
                        // intent, or no activity to handle it, ends the tap silently without
                        // opening a dialog.
                        Intent intent = cameraHelper.createCaptureIntent();
                        activityLauncher.launch(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    } catch (ActivityNotFoundException ignored) {
                        return;
                    }
                    return;
                case R.id.main_menu_more_app:
                    ToastHelper.openMoreApps(MainActivity.this);
                    return;
                default:
                    return;
            }
            // Reached only from a permission case that set both message and listener.
            MainActivity.this.showAlertDialog(message, listener);
        }
    }

    /**
     * In this dialog onSaveClicked finishes the activity, while onNoClicked leaves it open.
     */
    public final MenuListener exitListener = new MenuListener() {
        @Override
        public final void onNoClicked() {
        }

        @Override
        public final void onSaveClicked() {
            finish();
        }
    };

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Does not call super, so back never closes the screen directly; only the dialog's save action
     * finishes.
     */
    @Override
    public final void onBackPressed() {
        exitDialog.listener = exitListener;
        exitDialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.app_name));

        findViewById(R.id.mainBtnBeauty).setOnClickListener(clickListener);
        findViewById(R.id.mainBtnCollage).setOnClickListener(clickListener);
        findViewById(R.id.mainBtnFreeStyle).setOnClickListener(clickListener);
        findViewById(R.id.mainBtnEdit).setOnClickListener(clickListener);
        findViewById(R.id.mainBtnFrame).setOnClickListener(clickListener);
        findViewById(R.id.mainBtnMirror).setOnClickListener(clickListener);
        findViewById(R.id.mainBtnBlur).setOnClickListener(clickListener);
        findViewById(R.id.mainBtnText).setOnClickListener(clickListener);
        findViewById(R.id.mainBtnCover).setOnClickListener(clickListener);
        findViewById(R.id.btn_setting_main).setOnClickListener(clickListener);

        cameraHelper = new CameraHelper(this);

        BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnItemSelectedListener(menuItemListener);

        exitDialog = new ExitConfirmDialog(this);
        // Puts the exit dialog in the layout that shows only the save action, which exitListener
        // turns into finish.
        exitDialog.showSaveOnlyLayout();
        NativeAdManager.getInstance().showNativeFullAd(this, ContextCompat.getDrawable(this, R.drawable.bg_main_accent));

        // The app-open ad is shown only when the running Application is a MainApplication.
        if (getApplication() instanceof MainApplication) {
            AdsApplication.adManager.showAdIfAvailable(
                    MainActivity.this,
                    new EmptyAdsListener());
        }
    }
}
