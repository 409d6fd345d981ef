package app.callback;

import android.media.MediaScannerConnection;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.AddTextActivity;
import com.bramerel.maker.collagepro.activity.MirrorEffectActivity;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;

import app.base.BaseActivity;
import app.collage.PanelSwitcher;
import app.crop.ImageEditor;
import app.dialog.PermissionDialog;
import app.mirror.RatioSelector;
import app.mirror.StyleSelector;

import java.util.ArrayList;

/**
 * The owner's type must match the callback invoked. onConfirm needs an AddTextActivity, and
 * onStyleChanged a StyleSelector. onSaveComplete needs a
 * SaveAndShareActivity.SaveAndShareListener, and a() a MirrorEffectActivity.
 */
public final class MenuActionListener implements PermissionDialog.PermissionListener, c9.g_2.b_2, SaveAndShareActivity.OnDoneCallback, StyleSelector.StyleListener {

    public final Object owner;

    public MenuActionListener(Object owner) {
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
    public void onStyleChanged(int pos) {
        StyleSelector selector = (StyleSelector) owner;
        StyleSelector.StyleListener listener = selector.listener;
        // The dropdown closes whether or not a listener is set.
        if (listener != null) {
            listener.onStyleChanged(pos);
        }
        selector.dropdown.dismiss();
    }

    @Override
    public void onSaveComplete() {
        SaveAndShareActivity hostActivity = ((SaveAndShareActivity.SaveAndShareListener) owner).outer;
        String outputPath = hostActivity.savedFile.getAbsolutePath();
        mc.e_2.f("filepath", outputPath);
        // The saved file is handed to the media scanner before leaving, so other apps can index
        // it.
        MediaScannerConnection.scanFile(hostActivity, new String[]{outputPath}, null, null);
        hostActivity.openMainActivity();
    }

    @Override
    public void a(MenuItem menuItem) {
        MirrorEffectActivity mirrorActivity = (MirrorEffectActivity) owner;
        int mirrorFlag = MirrorEffectActivity.flag;
        // Menu taps are ignored entirely while the activity is busy.
        if (!mirrorActivity.isBusy()) {
            int itemId = menuItem.getItemId();
            ArrayList list = mirrorActivity.styleViews;
            if (itemId == R.id.btn_style) {
                LinearLayout linearLayout = mirrorActivity.activeView;
                StyleSelector styleSelector = mirrorActivity.styleView;
                // A panel is shown only if it is not already the active one, so repeated taps do
                // nothing.
                if (linearLayout != styleSelector) {
                    PanelSwitcher.show(styleSelector, list);
                    mirrorActivity.activeView = mirrorActivity.styleView;
                }
            }
            if (itemId == R.id.btn_mirror_ratio) {
                LinearLayout linearLayout2 = mirrorActivity.activeView;
                RatioSelector ratioSelector = mirrorActivity.ratioView;
                if (linearLayout2 != ratioSelector) {
                    PanelSwitcher.show(ratioSelector, list);
                    mirrorActivity.activeView = mirrorActivity.ratioView;
                }
            }
            if (itemId == R.id.btn_filtter) {
                // The filter starts from originalBitmap, while crop below works on currentBitmap.
                app.filter.FilterDialogFragment.show(mirrorActivity, mirrorActivity, mirrorActivity.originalBitmap);
            }
            if (itemId == R.id.btn_crop) {
                ImageEditor.open(mirrorActivity, mirrorActivity, mirrorActivity.currentBitmap);
            }
        }
    }
}
