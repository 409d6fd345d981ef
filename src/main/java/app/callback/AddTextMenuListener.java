/*
 * Routes three kinds of callbacks through one class, and each method casts the shared target to a
 * different type. The bottom-navigation handler expects an AddTextActivity, onSaved expects a
 * SaveAndShareListener, and onModeSelected expects a MirrorEffectActivity. A method therefore only
 * works when the instance was built with the matching target, and the others would throw
 * ClassCastException. Menu selections go to handleMenuItem, which opens a picker, the crop editor,
 * the filter dialog, the text panel or the sticker panel on the add-text screen.
 */
package app.callback;

import android.media.MediaScannerConnection;
import android.view.MenuItem;
import android.view.View;

import app.base.BaseActivity;
import collage.ViewVisibility;
import editor.ImageEditor;
import app.filter.FilterDialogFragment;
import app.mirror.MirrorModeAdapter;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.AddTextActivity;
import com.bramerel.maker.collagepro.activity.MirrorEffectActivity;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextStyle;

import java.util.ArrayList;

/**
 * One instance serves whichever role its constructor target fits; the three listener interfaces
 * share the single target field.
 */
public final class AddTextMenuListener implements com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener, MirrorModeAdapter.OnModeSelectedListener, SaveAndShareActivity.OnDoneCallback {

    public final Object target;
    public AddTextMenuListener(final Object target) {
        this.target = target;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Returning true marks the tapped item as selected in the navigation bar, whatever
        // handleMenuItem did with it.
        handleMenuItem(item);
        return true;
    }

    public final void handleMenuItem(final MenuItem item) {
        final AddTextActivity activity = (AddTextActivity) this.target;

        // Taps that arrive too quickly are dropped entirely, and the active sticker is cleared
        // only for taps that pass.
        if (!activity.isRapidClick()) {
            activity.photoEditor.setHandlingSticker(null);
            final int itemId = item.getItemId();
            ArrayList<View> arrayList = activity.panels;
            switch (itemId) {
                case R.id.btn_change: {
                    // Without storage permission the alert is shown instead of the picker, with a
                    // MirrorMenuListener for the dialog's response; otherwise the picker is
                    // launched under the "GO_ADD_TEXT_RESULT" key.
                    if (activity.isAnyPermissionDenied(BaseActivity.getStoragePermissions())) {
                        activity.showAlertDialog(activity.getString(R.string.dialog_permission_storage),
                                new MirrorMenuListener(activity));
                    } else {
                        activity.launchPhotoPicker("GO_ADD_TEXT_RESULT");
                    }
                    // This follows the branch above; if a panel is open, showOnly is reapplied
                    // with the current layout and the panel list.
                    if (activity.currentLayout.isShown()) {
                        ViewVisibility.showOnly(
                                activity.currentLayout, arrayList);
                    }
                    break;
                }
                case R.id.btn_crop: {
                    // The activity is passed both as the host and as the receiver of the editor's
                    // result, and the editor works on resultBitmap.
                    ImageEditor.show(activity, activity, activity.resultBitmap);
                    if (activity.currentLayout.isShown()) {
                        ViewVisibility.showOnly(activity.currentLayout,
                                arrayList);
                    }
                    break;
                }
                case R.id.btn_filtter: {
                    FilterDialogFragment.show(activity, activity, activity.resultBitmap);

                    if (activity.currentLayout.isShown()) {
                        ViewVisibility.showOnly(activity.currentLayout,
                                arrayList);
                    }
                    break;
                }
                case R.id.btn_text: {
                    // Unlocking lets the new text be edited on the photo editor.
                    activity.photoEditor.setLocked(false);

                    // A new dialog with the default style is created only when there are no text
                    // stickers yet, so that AddTextEditorListener receives the saved text;
                    // otherwise addTextEditor keeps its earlier instance.
                    if (activity.photoEditor.getTextStickers().isEmpty()) {
                        activity.addTextEditor = TextEditDialog.newInstance(
                                activity, TextStyle.createDefault());
                        activity.addTextEditor.callback = new
                                AddTextEditorListener(activity);
                    }

                    ViewVisibility.showOnly(
                            activity.textControlLayout, arrayList);
                    // currentLayout is recorded so that later crop, filter or change taps can
                    // reapply visibility for this panel.
                    activity.currentLayout = activity.textControlLayout;
                    break;
                }
                case R.id.btn_sticker: {
                    activity.photoEditor.setLocked(false);

                    ViewVisibility.showOnly(
                            activity.stickerLayout, arrayList);
                    // The sticker picker slides up automatically only when no drawable sticker
                    // exists yet. This is the last case, so the missing break has no effect.
                    if (activity.photoEditor.getDrawableStickers().isEmpty()) {
                        activity.slideUp(activity.linSticker);
                    }
                    activity.currentLayout = activity.stickerLayout;
                }
            }
        }
    }

    @Override
    public final void onSaved() {
        // This role requires the target to be a SaveAndShareListener, whose activity holds the
        // file that was just written.
        final SaveAndShareActivity.SaveAndShareListener listener = (SaveAndShareActivity.SaveAndShareListener) this.target;
        SaveAndShareActivity activity = listener.activity;

        String path = activity.savedFile.getAbsolutePath();
        // Scanning the saved path makes the media store index the new image before the app returns
        // to the main screen.
        MediaScannerConnection.scanFile(activity,
                new String[]{path}, null, null);
        activity.openMainActivity();
    }

    @Override
    public final void onModeSelected(final int mode) {
        final MirrorEffectActivity activity = (MirrorEffectActivity) this.target;
        // The mode is stored on the activity and passed to the view, and refresh then redraws the
        // view with that mode.
        activity.mirrorMode = mode;
        activity.mirrorView.setCurrentModeIndex(mode);
        activity.mirrorView.refresh();
    }
}
