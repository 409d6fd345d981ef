/*
 * Hosts the screen that places text and stickers on one photo and saves the result. A path from
 * the launching intent's SELECTED_PHOTOS extra, or from a request 233 result, goes through
 * LoadImageTask. That task decodes, downscales and EXIF-rotates the image off the main thread, and
 * showBitmap then sizes PhotoEditorView to fit its container before showing it. The bottom panel,
 * text controls and sticker panel share the panels list, and back closes an open sub-panel before
 * offering the exit dialog. Saving runs SaveImageTask, which captures the canvas through
 * BrushController, writes it with BitmapSaver and sets isSaved so the exit dialog can close
 * without saving again.
 */
package com.bramerel.maker.collagepro.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.brush.BrushController;
import app.callback.AddTextBannerOrPermissionCallback;
import app.callback.SaveShareAndPickCallbacks;
import app.callback.AddTextKeyboardHeightListener;
import app.callback.AddTextEditorListener;
import app.callback.AddTextMenuListener;
import app.callback.PanelCloseCallback;
import app.callback.SaveCallback;
import app.callback.StickerEventListener;
import app.callback.AddTextStickerPagerAdapter;
import collage.ImageUtils;
import collage.ViewVisibility;
import app.collage.util.BitmapUtils;
import app.collage.util.DisplayPrefs;
import app.dialog.ExitConfirmBottomSheet;
import app.dialog.MenuListener;
import app.filter.FilterDialogFragment;
import app.admanager.NativeAdManager;
import app.util.BitmapSaver;
import sticker.DeleteAction;
import sticker.FlipAction;

import sticker.AlignAction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velledor.gpuimage.nativePort.CGENativeLibrary;
import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.edit.PhotoEditorView;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextStyle;
import com.bramerel.maker.collagepro.activity.puzzle.view.RecyclerTabLayout;

import sticker.EditHelper;

import editor.ImageEditor;

import app.sticker.Sticker;
import sticker.StickerIcon;

import app.popup.KeyboardHeightProvider;
import app.popup.PopupLayoutListener;

import logging.DebugLog;

import tabs.TabPagerAdapter;

import sticker.ScaleAction;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Also receives image edits and filter results, and each of them changes only what the editor
 * displays.
 */
public class AddTextActivity extends BaseActivity
        implements View.OnClickListener, ImageEditor.ImageEditCallback, FilterDialogFragment.FilterCallback {
    /**
     * Created in onCreate and reused; onBackPressed sets its exit mode and listener again before
     * every show, so a save made since the last show is reflected.
     */
    public ExitConfirmBottomSheet optionsDialog;

    /**
     * Set once a save task gets a file path back. It switches the exit dialog's mode and lets
     * dialogCallback.onSaveClicked close the screen without saving again.
     */
    public boolean isSaved = false;
    /**
     * Holds the last bitmap from LoadImageTask; filter results and onImageEdited do not replace
     * it.
     */
    public Bitmap resultBitmap = null;
    /**
     * Filled in onCreate in the order text controls, sticker panel, bottom panel, and handed to
     * ViewVisibility.showOnly.
     */
    public final ArrayList<View> panels = new ArrayList<>();
    public LinearLayout bottomPanel;
    public ConstraintLayout textControlLayout;
    public ConstraintLayout stickerLayout;
    public BottomNavigationView bottomNavigationView;
    public PhotoEditorView photoEditor;
    public View currentLayout;
    public TextEditDialog addTextEditor;
    public RelativeLayout reContainImage;
    public LinearLayout linSticker;
    public SeekBar stickerAlpha;
    /**
     * Produces the capture that SaveImageTask writes to a file; its listener is the no-op
     * EmptyStickerListener.
     */
    public BrushController stickerManager;
    /**
     * Feeds keyboard height changes to AddTextKeyboardHeightListener; it is dismissed in onPause
     * and resumed in onResume.
     */
    public KeyboardHeightProvider popupHelper;

    /**
     * A hidden bottom panel means a text or sticker panel is open, so back deselects the sticker,
     * turns history back on and returns to the bottom panel; only from the bottom panel does back
     * show the exit dialog.
     */
    @Override
    public final void onBackPressed() {
        if (!bottomPanel.isShown()) {
            photoEditor.setHandlingSticker(null);
            photoEditor.setHistoryEnabled(true);
            ViewVisibility.showOnly(bottomPanel, panels);
        } else {
            if (optionsDialog == null) {
                optionsDialog = new ExitConfirmBottomSheet(this);
            }
            optionsDialog.setExitMode(isSaved);
            optionsDialog.listener = dialogCallback;
            optionsDialog.show();
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.add_new_sticker: {
                photoEditor.setHandlingSticker(null);
                slideUp(linSticker);
                return;
            }
            case R.id.imgSaveText:
            case R.id.imgSaveSticker: {
                // Both panel check buttons close their panel through PanelCloseCallback, which is
                // handed to the ad manager together with the rewarded ad request.
                NativeAdManager.getInstance().showRewardedAd(this, new PanelCloseCallback(0, this), 40000L);
                return;
            }
            case R.id.tv_add_text:
                photoEditor.setHandlingSticker(null);
                addTextEditor = TextEditDialog.newInstance(this, TextStyle.createDefault());
                addTextEditor.callback = new AddTextEditorListener(this);
                return;
            case R.id.save:
                // Puts the screen back in the same state that onBackPressed restores before the
                // save starts.
                photoEditor.setHistoryEnabled(true);
                photoEditor.setHandlingSticker(null);
                if (!bottomPanel.isShown()) {
                    ViewVisibility.showOnly(bottomPanel, panels);
                }
                // If any storage permission is denied, the save does not start here but waits on
                // the alert's SaveCallback.
                if (isAnyPermissionDenied(getStoragePermissions())) {
                    showAlertDialog(getString(R.string.dialog_permission_storage), new SaveCallback(this));
                    return;
                } else {
                    new SaveImageTask().execute(new Void[0]);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Wires views, sticker icons, the sticker pager and keyboard tracking, then starts loading the
     * photo named in the intent; EditHelper.init is called before super.onCreate.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EditHelper.init(this);
        super.onCreate(savedInstanceState);
        this.setTitleText(this.getString(R.string.main_text));
        this.findViewById(R.id.save).setOnClickListener(this);
        // Lets the native filter library load images it names from this app's assets through
        // imageLoadCallback.
        CGENativeLibrary.setLoadImageCallback(imageLoadCallback, null);
        textControlLayout = this.findViewById(R.id.textControl);
        stickerLayout = this.findViewById(R.id.stickerLayoutCollage);
        bottomNavigationView = this.findViewById(R.id.bottom_menu_add_text);
        reContainImage = this.findViewById(R.id.wrap_photo_view);
        ImageView addTextButton = this.findViewById(R.id.tv_add_text);
        ImageView addStickerButton = this.findViewById(R.id.add_new_sticker);
        linSticker = this.findViewById(R.id.wrapStickerList);
        stickerAlpha = this.findViewById(R.id.stickerAlpha);
        addTextButton.setOnClickListener(this);
        addStickerButton.setOnClickListener(this);
        this.findViewById(R.id.imgSaveText).setOnClickListener(this);
        this.findViewById(R.id.imgSaveSticker).setOnClickListener(this);
        bottomPanel = this.findViewById(R.id.llBottom);
        panels.add(textControlLayout);
        panels.add(stickerLayout);
        panels.add(bottomPanel);
        currentLayout = textControlLayout;
        // Keeps the bottom panel drawn above any overlapping siblings in its parent.
        this.findViewById(R.id.llBottom).bringToFront();
        stickerAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // getCurrentSticker is null when nothing is selected, so moving the bar then
                // changes nothing.
                Sticker stickerCurrent = photoEditor.getCurrentSticker();
                if (stickerCurrent != null) {
                    stickerCurrent.setAlpha(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        photoEditor = this.findViewById(R.id.photoEditorView);
        // Stays hidden until showBitmap has sized it for a loaded image and made it visible.
        photoEditor.setVisibility(View.INVISIBLE);
        stickerManager = new BrushController(new BrushController.Params(this, photoEditor));
        // stickerListener is set by a field initializer, so it already exists here even though it
        // is declared further down.
        stickerManager.listener = stickerListener;
        // Each icon pairs a drawable, an int and a tag with the action run when it is tapped;
        // setIcons receives them in the order of the list below.
        final StickerIcon iconDelete = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.puzzle_sticker_ic_close_white), 0, "REMOVE");
        iconDelete.iconEvent = new DeleteAction();
        final StickerIcon iconZoom = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.puzzle_sticker_ic_scale_white), 3, "ZOOM");
        iconZoom.iconEvent = new ScaleAction();
        final StickerIcon iconFlip = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.puzzle_sticker_ic_flip_white), 1, "FLIP");
        iconFlip.iconEvent = new FlipAction();
        final StickerIcon iconRotate = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.puzzle_sticker_ic_rotate_white), 3, "ROTATE");
        iconRotate.iconEvent = new ScaleAction();
        final StickerIcon iconEdit = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.puzzle_sticker_ic_edit), 1, "EDIT");
        iconEdit.iconEvent = new EditHelper();
        final StickerIcon iconAlign = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.puzzle_sticker_ic_center_white), 2, "ALIGN_HORIZONTALLY");
        iconAlign.iconEvent = new AlignAction();
        photoEditor.setIcons(Arrays.asList(iconDelete, iconZoom, iconFlip, iconEdit, iconRotate, iconAlign));
        photoEditor.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        photoEditor.setHistoryEnabled(true);
        photoEditor.refresh();
        photoEditor.stickerEventListener = new StickerEventListener(this);
        // Opens the sticker pager with the screen width kept in EditHelper.
        final int itemSize = EditHelper.screenWidth;
        final ViewPager pager = findViewById(R.id.sticker_frame_viewpaper);
        pager.setAdapter(new AddTextStickerPagerAdapter(this, itemSize, new SaveShareAndPickCallbacks(this)));
        final RecyclerTabLayout tabLayout = this.findViewById(R.id.recycler_sticker_add_text);
        tabLayout.setUpWithAdapter(new TabPagerAdapter(pager,this.getApplicationContext()));
        tabLayout.setPositionThreshold(0.5f);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // Clears any stored keyboard height before the provider starts measuring it again.
        DisplayPrefs.setKeyboardHeight(this.getApplicationContext(), 0);
        popupHelper = new KeyboardHeightProvider(this);
        popupHelper.listeners.add(new AddTextKeyboardHeightListener(this));
        bottomNavigationView.setOnItemSelectedListener(new AddTextMenuListener(this));
        final Intent intent = getIntent();
        // Without a SELECTED_PHOTOS extra nothing is loaded and the editor stays invisible.
        if (intent != null) {
            final String path = intent.getStringExtra("SELECTED_PHOTOS");
            if (path != null) {
                new LoadImageTask().execute(new String[] { path });
            }
        }
        optionsDialog = new ExitConfirmBottomSheet(this);
        NativeAdManager.getInstance().showNativeBannerAd(this, ContextCompat.getDrawable(this, R.drawable.bg_main_accent_ads));
        BaseActivity.postCallback(
                new AddTextBannerOrPermissionCallback(0, this));
    }

    /**
     * Starts the view one own-height below its resting place and animates it up to zero offset,
     * e.g. from 400 to 0 for a 400 px tall view; it is made visible at once so the slide can be
     * seen.
     */
    public void slideUp(View view) {
        ObjectAnimator.ofFloat(view, "translationY", new float[]{(float) view.getHeight(), 0.0f}).start();
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Reverse of slideUp, moving from zero down by the view's height; the view is set to GONE as
     * soon as the animation starts.
     */
    public void slideDown(View view) {
        ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0f, (float) view.getHeight()}).start();
        view.setVisibility(View.GONE);
    }

    @Override
    public final void onPause() {
        super.onPause();
        DebugLog.debug("onPause");
        popupHelper.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(new PopupLayoutListener(popupHelper));
        // Dismisses the keyboard height popup while paused; onResume brings the provider back.
        popupHelper.dismiss();
    }

    /**
     * A null result keeps the current image, and a filtered bitmap only replaces the editor's
     * image without re-running showBitmap's sizing.
     */
    @Override
    public final void onFilterApplied(Bitmap bitmap) {
        if (bitmap != null) {
            photoEditor.setImageSource(bitmap);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_text;
    }

    /**
     * Raw AsyncTask. execute receives a String[] holding one path, and that array is passed
     * through as the varargs parameter, so doInBackground can cast params back to String[]. A wait
     * dialog covers the whole load.
     */
    public final class LoadImageTask extends AsyncTask {
        @Override
        public final void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            dismissWaitDialog();
            // A null bitmap means loading failed, and with nothing to edit the screen closes.
            if (bitmap == null) {
                showToast(getString(R.string.puzzle_image_error));
                finish();
                return;
            }
            resultBitmap = bitmap;
            showBitmap(bitmap);
        }

        @Override
        public final void onPreExecute() {
            showWaitDialog();
        }

        @Override
        public final Object doInBackground(Object[] params) {
            String[] path = (String[]) params;
            Bitmap bitmap;
            Context context = AddTextActivity.this;
            try {
                Uri uri = Uri.fromFile(new File(path[0]));
                Bitmap source = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                int height = source.getHeight();
                int width = source.getWidth();
                boolean landscape = width > height;
                // Downscale so that the shorter side is 1920 px
                if (1920 < Math.min(height, width)) {
                    // For a 3000 wide by 4000 high photo the width is the shorter side, so scale
                    // is 1920 / 3000 = 0.64, height * scale is 2560 and width * scale is 1920.
                    float scale = 1920.0f / (!landscape ? (float) width : height);
                    source = BitmapUtils.stretchToSize(source, (int) (height * scale), (int) (width * scale));
                }
                // A second stream is opened because getBitmap has already read the file;
                // try-with-resources closes it, and a missing orientation tag counts as normal.
                try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
                    bitmap = ImageUtils.rotateByOrientation(source, new ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                }
                // rotateByOrientation may return its input unchanged. The source is recycled only
                // when a new bitmap replaced it.
                if (bitmap != source) {
                    source.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
            return bitmap;
        }
    }

    /**
     * Fits the editor into the container while keeping the bitmap's aspect ratio. If the image at
     * full container width is no taller than the container, it fills the width and wraps its
     * height; otherwise it fills the height and its width is scaled to match. For a 1080 by 1500
     * container and a 2000 by 3000 bitmap, 1080 * 3000 / 2000 = 1620 > 1500, so the width becomes
     * 1500 * 2000 / 3000 = 1000. The container size is read at call time.
     */
    public final void showBitmap(Bitmap bitmap) {
        int containWidth = reContainImage.getWidth();
        int containHeight = reContainImage.getHeight();
        int bitmapWidth = bitmap.getWidth();
        float heightF = bitmap.getHeight();
        float widthF = bitmapWidth;
        RelativeLayout.LayoutParams layoutParams;
        if ((int) (containWidth * heightF / widthF) <= containHeight) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new RelativeLayout.LayoutParams((int) (containHeight * widthF / heightF), RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        photoEditor.setLayoutParams(layoutParams);
        photoEditor.setImageSource(bitmap);
        photoEditor.setVisibility(View.VISIBLE);
    }

    /**
     * Only request code 233 is handled. A cancelled result or null data does nothing, and an OK
     * result without a path shows the error toast but keeps the screen open, unlike a failed
     * LoadImageTask.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 233) {
            if (resultCode == RESULT_OK && data != null) {
                final String path = data.getStringExtra("SELECTED_PHOTOS");
                if (path != null) {
                    new LoadImageTask().execute(new String[] { path });
                } else {
                    showToast(getString(R.string.puzzle_image_error));
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        popupHelper.onResume();
    }

    /**
     * Unlike onFilterApplied, an edited bitmap goes through showBitmap, so the editor is resized
     * to the new aspect ratio.
     */
    @Override
    public final void onImageEdited(Bitmap bitmap) {
        if (bitmap != null) {
            showBitmap(bitmap);
        }
    }

    public final EmptyStickerListener stickerListener = new EmptyStickerListener();

    /**
     * No leaves without saving. Save closes at once if a save already succeeded and otherwise
     * starts a new SaveImageTask.
     */
    public final MenuListener dialogCallback = new MenuListener() {

        @Override
        public final void onNoClicked() {
            finish();
        }

        @Override
        public final void onSaveClicked() {
            if (isSaved) {
                finish();
            } else {
                new SaveImageTask().execute(new Void[0]);
            }
        }
    };

    /**
     * Captures and writes the edited image off the main thread; a null at either step ends in a
     * generic error toast, and isSaved stays false.
     */
    public final class SaveImageTask extends AsyncTask {
        public final AddTextActivity activity = AddTextActivity.this;

        @Override
        public final void onPreExecute() {
            // The GL surface is made fully transparent while the capture runs and is set back to
            // opaque in onPostExecute.
            photoEditor.getGLSurfaceView().setAlpha(0.0f);
            showProgressDialog(getString(R.string.edit_save_message));
        }

        @Override
        public final Object doInBackground(Object[] params) {
            // cropToContent hands its bitmap to BitmapCapture, which stores it in this one-element
            // array. The slot is read right after the call returns, so if no capture has been
            // delivered by then it stays null and no file is written.
            final Bitmap[] bitmapArr = new Bitmap[]{null};
            stickerManager.cropToContent(new BitmapCapture(bitmapArr));
            final Bitmap bitmap = bitmapArr[0];
            return bitmap != null ? BitmapSaver.save(AddTextActivity.this, bitmap) : null;
        }

        @Override
        public final void onPostExecute(Object result) {
            String path = (String) result;
            photoEditor.getGLSurfaceView().setAlpha(1.0f);
            dismissProgressDialog();
            if (path == null) {
                Toast.makeText(AddTextActivity.this, "Oop! Something went wrong", Toast.LENGTH_LONG).show();
            } else {
                isSaved = true;
                // The saved path goes to AddTextDelayedAction, which postAfterDelay runs later.
                postAfterDelay(new AddTextDelayedAction(this, path));
            }
        }
    }

    /**
     * Native filter code asks for images by asset name, and a missing or unreadable asset yields
     * null rather than an exception. loadImageOK recycles the bitmap it is handed back, so that
     * bitmap must not be used afterwards.
     */
    public final CGENativeLibrary.LoadImageCallback imageLoadCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public final Bitmap loadImage(String name, Object arg) {
            AssetManager assets = getAssets();
            Bitmap bitmap;
            try (InputStream is = assets.open(name)) {
                bitmap = BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                bitmap = null;
            }
            return bitmap;
        }

        @Override
        public final void loadImageOK(Bitmap bmp, Object arg) {
            bmp.recycle();
        }
    };

}
