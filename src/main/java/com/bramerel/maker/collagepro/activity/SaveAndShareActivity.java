/*
 * Shows a finished image, passed by path in the launching intent, and offers sharing, viewing,
 * wallpaper, saving, rating and a way home. onCreate must run first: it reads the path, sets
 * photoFile and savedFile, and wires every button to onClick, which dispatches on the view id. In
 * direct mode savedFile is the same file as photoFile, the home controls are hidden and the save
 * button does nothing. Saving runs a SaveImageTask from photoFile to savedFile, started either by
 * the save button or by the home dialog's SaveAndShareListener after a storage permission check.
 */
package com.bramerel.maker.collagepro.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.base.DirectoryConstants;
import app.base.ToastHelper;
import app.callback.SaveShareAndPickCallbacks;
import app.callback.AddTextMenuListener;
import app.callback.SaveCallback;
import com.bumptech.glide.Glide;
import com.bramerel.maker.collagepro.R;

import app.dialog.ExitConfirmBottomSheet;
import app.dialog.MenuListener;
import logging.DebugLog;
import network.NetworkUtils;
import app.util.BitmapSaver;

import java.io.File;

public class SaveAndShareActivity extends BaseActivity implements View.OnClickListener {
    public interface OnDoneCallback {
        void onSaved();
    }

    /**
     * Source image named by EXTRA_PATH; every share branch reads it, so onClick relies on onCreate
     * having set it.
     */
    public File photoFile;
    /**
     * Save target from BitmapSaver.createSaveFile, or photoFile itself in direct mode;
     * onSaveClicked skips saving when this file already exists.
     */
    public File savedFile;

    public ExitConfirmBottomSheet shareDialog;
    /**
     * Set true only by EXTRA_DIRECT; it picks the wallpaper source, disables saving and makes the
     * home action go straight to MainNewActivity.
     */
    public boolean directShare = false;
    public TextView saveButton;

    /**
     * Sends ATTACH_DATA typed as JPEG through a chooser; from API 24 the URI comes from the
     * FileProvider authority, because file URIs handed to other apps throw FileUriExposedException
     * there.
     */
    public final void setAsWallpaper(File imageToSet) {
        Intent intent = new Intent("android.intent.action.ATTACH_DATA");
        intent.addCategory("android.intent.category.DEFAULT");
        // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "com.bramerel.maker.collagepro.provider", imageToSet);
        } else {
            imageUri = Uri.fromFile(imageToSet);
        }
        intent.setDataAndType(imageUri, "image/jpeg");
        intent.putExtra("mimeType", "image/jpeg");
        startActivity(Intent.createChooser(intent, "Set as:"));
    }

    @Override
    public void onClick(View view) {
        // Drops the click when isRapidClick reports true, so a double tap does not start two
        // shares or saves.
        if (isRapidClick()) {
            return;
        }

        String photoPath;
        String title;
        String des;

        // The Twitter, Instagram and Facebook branches differ only in the platform constant;
        // btnMore uses the generic shareFile with a "Photo create by" prefix on the text.
        int id = view.getId();
        if (id == R.id.btnTwitter) {
            photoPath = photoFile.getAbsolutePath();
            title = getString(R.string.app_name);
            des = "https://play.google.com/store/apps/details?id=" + getPackageName();
            ToastHelper.shareToPlatform(this, photoPath, title, des, DirectoryConstants.PLATFORM_TWITTER);
        } else if (id == R.id.btnInta) {
            photoPath = photoFile.getAbsolutePath();
            title = getString(R.string.app_name);
            des = "https://play.google.com/store/apps/details?id=" + getPackageName();
            ToastHelper.shareToPlatform(this, photoPath, title, des, DirectoryConstants.PLATFORM_INSTAGRAM);
        } else if (id == R.id.btnMore) {
            title = getString(R.string.app_name);
            des = "Photo create by https://play.google.com/store/apps/details?id=" + getPackageName();
            ToastHelper.shareFile(this, photoFile.getAbsolutePath(), title, des);
        } else if (id == R.id.btnFace) {
            photoPath = photoFile.getAbsolutePath();
            title = getString(R.string.app_name);
            des = "https://play.google.com/store/apps/details?id=" + getPackageName();
            ToastHelper.shareToPlatform(this, photoPath, title, des, DirectoryConstants.PLATFORM_FACEBOOK);
        } else if (id == R.id.btnEmail) {
            photoPath = photoFile.getAbsolutePath();
            title = getString(R.string.app_name);
            des    = "Photo create by https://play.google.com/store/apps/details?id=" + getPackageName();

        // The email branch builds its own ACTION_SEND instead of going through ToastHelper; the
        // recipient array holds only the empty string.
        String to = "";
        String subject = title;
        String message = des;

        Intent email = new Intent(Intent.ACTION_SEND);
        try {
        	File shareImageFile = new File(photoPath);
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this, "com.bramerel.maker.collagepro.provider", shareImageFile);
            } else {
                imageUri = Uri.fromFile(shareImageFile);
            }
            
        	// The type comes from the file extension: "collage.jpg" gives "jpg" and so
        	// "image/jpeg"; with no dot, lastIndexOf returns -1 and the whole name is looked up.
        	email.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(shareImageFile.getName().substring(shareImageFile.getName().lastIndexOf(".") + 1)));
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
            email.putExtra(Intent.EXTRA_SUBJECT, subject);
            email.putExtra(Intent.EXTRA_TEXT, message);
            email.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(email, "Share via email"));
        }catch(Exception e){
        	DebugLog.log("shareImageToEmailApp error = "+ e.toString());
        }
        } else if (id == R.id.preview) {
            photoPath = photoFile.getAbsolutePath();
            try{
                Intent viewIntent = new Intent();
                File shareImageFile = new File(photoPath);
                Uri imageUri;
                // Same API 24 cut-off as above, written as "> M".
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", shareImageFile);
                } else {
                    imageUri = Uri.fromFile(shareImageFile);
                }

                viewIntent.setAction(Intent.ACTION_VIEW)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .setDataAndType(imageUri,getContentResolver().getType(imageUri));
                startActivity(viewIntent);
            }catch (Exception e){
                Toast.makeText(this, "Error while sharing Image", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.btn_set_wallpaper) {
            // Outside direct mode the unsaved photoFile is used, so setting a wallpaper works
            // before anything is saved.
            setAsWallpaper(!directShare ? photoFile : savedFile);
        } else if (id == R.id.btn_save_to_photo) {
            // In direct mode savedFile already is photoFile, so the save button has no effect.
            if(!directShare) {
                new SaveImageTask(photoFile, savedFile, new SaveCallback(this))
                        .execute();
            }
        } else if (id == R.id.btn_rate) {
            NetworkUtils.openRateApp(this);
            Toast.makeText(this, "Thanks for rate and review!", Toast.LENGTH_LONG).show();
            return;
        } else if (id == R.id.btn_home_share) {
            // Outside direct mode, home asks through the bottom sheet whether to save first; the
            // sheet is rebuilt only when null, and its mode and listener are reset on every show.
            if (!directShare) {
                if (shareDialog == null) {
                    shareDialog = new ExitConfirmBottomSheet(this);
                }
                shareDialog.setExitMode(directShare);
                shareDialog.listener = dialogListener;
                shareDialog.show();
            } else {
                openMainActivity();
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_save_and_share;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getResources().getString(R.string.share_name));
        ImageButton iBtnHome = findViewById(R.id.btn_home_share);
        iBtnHome.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        // With no extras or no path the activity finishes before any view except the home button
        // is wired, leaving photoFile null.
        if (bundle == null) {
            finish();
            return;
        }
        String path = bundle.getString(DirectoryConstants.EXTRA_PATH);
        if (path == null) {
            finish();
            return;
        }
        photoFile = new File(path);
        // The save target is created before the direct check; in direct mode it is then replaced
        // by photoFile.
        savedFile = BitmapSaver.createSaveFile(this, true);
        if (bundle.getBoolean(DirectoryConstants.EXTRA_DIRECT, false)) {
            iBtnHome.setVisibility(View.INVISIBLE);
            findViewById(R.id.tv_home_share).setVisibility(View.INVISIBLE);
            directShare = true;
            savedFile = photoFile;
        }
        ImageView mainImage = findViewById(R.id.preview);
        mainImage.setOnClickListener(this);

        // Glide loads the preview from the path string, using the application context rather than
        // the activity.
        Glide.with(getApplicationContext()).load(path).into(mainImage);
        findViewById(R.id.btnMore).setOnClickListener(this);
        findViewById(R.id.btnFace).setOnClickListener(this);
        findViewById(R.id.btnInta).setOnClickListener(this);
        findViewById(R.id.btnTwitter).setOnClickListener(this);
        findViewById(R.id.btnEmail).setOnClickListener(this);
        findViewById(R.id.btn_set_wallpaper).setOnClickListener(this);
        findViewById(R.id.btn_rate).setOnClickListener(this);
        saveButton = findViewById(R.id.btn_save_to_photo);
        saveButton.setOnClickListener(this);

        NativeAdManager.getInstance().showNativeFullAd(this, ContextCompat.getDrawable(this, R.drawable.bg_main_accent));
        shareDialog = new ExitConfirmBottomSheet(this);
    }

    public final SaveAndShareListener dialogListener = new SaveAndShareListener();

    public final class SaveAndShareListener implements MenuListener {
            public final SaveAndShareActivity activity = SaveAndShareActivity.this;

            @Override
            public final void onSaveClicked() {
                if (directShare) {
                    openMainActivity();
                } else if (!savedFile.exists()) {
                    if (isAnyPermissionDenied(getStoragePermissions())) {
                        showAlertDialog(getString(R.string.dialog_permission_storage),
                                new SaveShareAndPickCallbacks(this));
                    } else {
                        new SaveImageTask(photoFile, savedFile, new AddTextMenuListener(this))
                                .execute();
                    }
                }
            }

            @Override
            public final void onNoClicked() {
                openMainActivity();
            }
    }

    public final void openMainActivity() {
        // CLEAR_TOP finishes any activities above an existing MainNewActivity in the task,
        // bringing it forward instead of stacking another copy.
        Intent intent = new Intent(this, MainNewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

}
