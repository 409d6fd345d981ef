/*
 * One listener object implements four callback interfaces for different screens and casts its
 * single owner to whatever type the invoked callback needs. Confirming runs the add-text result
 * task behind a storage permission request. A mode choice is forwarded and closes the dropdown. A
 * finished save media-scans the file and returns to the main screen. A navigation tap switches
 * mirror panels or opens the filter or crop dialog.
 */
package app.callback;

import android.media.MediaScannerConnection;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import android.widget.LinearLayout;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.AddTextActivity;
import com.bramerel.maker.collagepro.activity.MirrorEffectActivity;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;

import app.base.BaseActivity;
import collage.ViewVisibility;
import editor.ImageEditor;
import app.dialog.PermissionDialog;
import menu.RatioView;
import menu.MirrorStyleView;
import app.mirror.MirrorModeAdapter;

import java.util.ArrayList;

/**
 * The owner's type must match the callback invoked. onConfirm needs an AddTextActivity, and
 * onModeSelected a MirrorStyleView. onSaved needs a
 * SaveAndShareActivity.SaveAndShareListener, and handleMenuItem a MirrorEffectActivity.
 */
public final class MirrorMenuListener implements PermissionDialog.PermissionListener, NavigationBarView.OnItemSelectedListener, SaveAndShareActivity.OnDoneCallback, MirrorModeAdapter.OnModeSelectedListener {

    /**
     * Typed as Object; each callback casts it, and an owner of the wrong type throws
     * ClassCastException.
     */
    public final Object owner;

    public MirrorMenuListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        AddTextActivity activity = (AddTextActivity) owner;
        AddTextResultCallable task = new AddTextResultCallable(activity);
        String[] permissions = BaseActivity.getStoragePermissions();
        // The add-text result is produced only once storage permissions are granted.
        activity.runWithPermissions(task, permissions);
    }

    @Override
    public void onModeSelected(int pos) {
        // The owner here is the style view itself, and its listener is the next handler in the
        // chain.
        MirrorStyleView selector = (MirrorStyleView) owner;
        MirrorModeAdapter.OnModeSelectedListener listener = selector.listener;
        // The dropdown closes whether or not a listener is set.
        if (listener != null) {
            listener.onModeSelected(pos);
        }
        // The dropdown field is dereferenced without a check, so it must be set before any mode is
        // picked.
        selector.dropdown.dismiss();
    }

    @Override
    public void onSaved() {
        SaveAndShareActivity hostActivity = ((SaveAndShareActivity.SaveAndShareListener) owner).activity;
        // savedFile must already be set by the save step; getAbsolutePath gives the scanner a full
        // path.
        String outputPath = hostActivity.savedFile.getAbsolutePath();
        // The saved file is handed to the media scanner before leaving, so other apps can index
        // it.
        MediaScannerConnection.scanFile(hostActivity, new String[]{outputPath}, null, null);
        hostActivity.openMainActivity();
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        handleMenuItem(item);
        // Returning true tells the navigation bar the item was handled, so it is shown as
        // selected.
        return true;
    }

    public void handleMenuItem(MenuItem menuItem) {
        MirrorEffectActivity mirrorActivity = (MirrorEffectActivity) owner;
        // Menu taps are ignored entirely while the activity is busy.
        if (!mirrorActivity.isRapidClick()) {
            int itemId = menuItem.getItemId();
            // Each id test is a separate if, but the ids differ, so one tap runs at most one
            // branch.
            ArrayList list = mirrorActivity.styleViews;
            if (itemId == R.id.btn_style) {
                LinearLayout activeView = mirrorActivity.activeView;
                MirrorStyleView styleSelector = mirrorActivity.styleView;
                // A panel is shown only if it is not already the active one, so repeated taps do
                // nothing.
                if (activeView != styleSelector) {
                    ViewVisibility.showOnly(styleSelector, list);
                    // activeView records the panel now shown, which the check above compares
                    // against on the next tap.
                    mirrorActivity.activeView = mirrorActivity.styleView;
                }
            }
            if (itemId == R.id.btn_mirror_ratio) {
                LinearLayout activeView = mirrorActivity.activeView;
                RatioView ratioSelector = mirrorActivity.ratioView;
                if (activeView != ratioSelector) {
                    ViewVisibility.showOnly(ratioSelector, list);
                    mirrorActivity.activeView = mirrorActivity.ratioView;
                }
            }
            if (itemId == R.id.btn_filtter) {
                // The filter starts from originalBitmap, while crop below works on currentBitmap.
                app.filter.FilterDialogFragment.show(mirrorActivity, mirrorActivity, mirrorActivity.originalBitmap);
            }
            if (itemId == R.id.btn_crop) {
                // ImageEditor.show receives the activity twice, as it is also passed as the second
                // argument, in the same way as the filter dialog above.
                ImageEditor.show(mirrorActivity, mirrorActivity, mirrorActivity.currentBitmap);
            }
        }
    }
}
