/*
 * Decides where the chosen photos go once the picker's ad gate closes. The picker's
 * mainActivityName is parsed as an EditAction and compared branch by branch. Each branch puts
 * selection.selectedPhotos under SELECTED_PHOTOS. It then either starts an editing screen and
 * finishes the picker, or returns the intent as the picker's result and finishes. Modes not listed
 * end with no navigation.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import app.admanager.NativeAdManager;
import app.action.EditAction;
import app.picker.PickResult;
import com.bramerel.maker.collagepro.activity.AddTextActivity;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.FrameActivity;
import com.bramerel.maker.collagepro.activity.MirrorEffectActivity;
import com.bramerel.maker.collagepro.activity.PhotoPickerActivity;

/**
 * Routes the picked photo once the ad gate closes: host is the PhotoPickerActivity, item the
 * PickResult.
 */
public final class PickedPhotoRouter implements NativeAdManager.AdDismissCallback {
    public final Object host;
    public final Object item;

    public PickedPhotoRouter(Object host, Object item) {
        this.host = host;
        // Nothing is checked at construction; both objects are kept as given until onDismiss casts
        // them.
        this.item = item;
    }

    @Override
    public final void onDismiss() {
        // Both fields are cast on every dismissal, so a host other than PhotoPickerActivity or an
        // item other than PickResult throws ClassCastException before any branch runs.
        PhotoPickerActivity activity = (PhotoPickerActivity) this.host;
        PickResult selection = (PickResult) this.item;
        // intent is assigned in every branch that reaches startActivity, and the final else
        // returns before it is read.
        Intent intent;
        // mainActivityName must name an EditAction constant; any other string makes valueOf throw
        // IllegalArgumentException, and null throws NullPointerException. Beauty, blur, mosaic,
        // filter, adjust, overlay, sticker, splash and brush all open the old editor with the mode
        // name as action. Plain GO_EDIT omits action.
        if (EditAction.valueOf(activity.mainActivityName) == EditAction.GO_EDIT) {
            // Intents are built from the application context, with the component fixed by the
            // class, but startActivity is still called on the picker activity itself.
            intent = new Intent(activity.getApplicationContext(), EditImageActivityOld.class);
            // Each else-if calls valueOf again on the same string. A parsing error therefore
            // surfaces at the first test, and every later test sees the same constant.
            intent.putExtra("SELECTED_PHOTOS", selection.selectedPhotos);
        } else if (EditAction.valueOf(activity.mainActivityName) == EditAction.GO_EDIT_BEAUTY) {
            intent = new Intent(activity.getApplicationContext(), EditImageActivityOld.class);
            intent.putExtra("SELECTED_PHOTOS", selection.selectedPhotos);
            // The action extra carries the exact string that was parsed, for example
            // GO_EDIT_BEAUTY, because valueOf only matched when the name equals the constant.
            intent.putExtra("action", activity.mainActivityName);
        } else if (EditAction.valueOf(activity.mainActivityName) == EditAction.GO_EDIT_BLUR) {
            intent = new Intent(activity.getApplicationContext(), EditImageActivityOld.class);
            intent.putExtra("SELECTED_PHOTOS", selection.selectedPhotos);
            intent.putExtra("action", activity.mainActivityName);
        } else if (EditAction.valueOf(activity.mainActivityName) == EditAction.GO_EDIT_MOSAIC) {
            intent = new Intent(activity.getApplicationContext(), EditImageActivityOld.class);
            intent.putExtra("SELECTED_PHOTOS", selection.selectedPhotos);
            intent.putExtra("action", activity.mainActivityName);
        } else if (EditAction.valueOf(activity.mainActivityName) == EditAction.GO_MIRROR) {
            // Mirror and add-text start their own screens with only the photo list and no action
            // extra.
            intent = new Intent(activity.getApplicationContext(), MirrorEffectActivity.class);
            intent.putExtra("SELECTED_PHOTOS", selection.selectedPhotos);
        } else if (EditAction.valueOf(activity.mainActivityName) == EditAction.GO_ADD_TEXT) {
            intent = new Intent(activity.getApplicationContext(), AddTextActivity.class);
            intent.putExtra("SELECTED_PHOTOS", selection.selectedPhotos);
        } else if (EditAction.valueOf(activity.mainActivityName) == EditAction.GO_FRAME) {
            // Frame, add-text result and collage return the selection to the caller with RESULT_OK
            // instead of starting a screen. The FrameActivity component set here only travels
            // inside the result intent.
            intent = new Intent(activity.getApplicationContext(), FrameActivity.class);
            intent.putExtra("SELECTED_PHOTOS", selection.selectedPhotos);
            // setResult comes before finish, so the result is attached when the picker closes.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return;
        } else if (EditAction.valueOf(activity.mainActivityName) == EditAction.GO_ADD_TEXT_RESULT) {
            // An intent with no component is enough here, because it is only delivered back to the
            // screen that started the picker for a result.
            intent = new Intent();
            intent.putExtra("SELECTED_PHOTOS", selection.selectedPhotos);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return;
        } else if (EditAction.valueOf(activity.mainActivityName) == EditAction.GO_COLLAGE) {
            // Collage uses the same result path as GO_ADD_TEXT_RESULT.
            intent = new Intent();
            intent.putExtra("SELECTED_PHOTOS", selection.selectedPhotos);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return;
        } else if (EditAction.valueOf(activity.mainActivityName) == EditAction.GO_EDIT_FILTER) {
            intent = new Intent(activity.getApplicationContext(), EditImageActivityOld.class);
            intent.putExtra("SELECTED_PHOTOS", selection.selectedPhotos);
            intent.putExtra("action", activity.mainActivityName);
        } else if (EditAction.valueOf(activity.mainActivityName) == EditAction.GO_EDIT_ADJUST) {
            intent = new Intent(activity.getApplicationContext(), EditImageActivityOld.class);
            intent.putExtra("SELECTED_PHOTOS", selection.selectedPhotos);
            intent.putExtra("action", activity.mainActivityName);
        } else if (EditAction.valueOf(activity.mainActivityName) == EditAction.GO_EDIT_OVERLAY) {
            intent = new Intent(activity.getApplicationContext(), EditImageActivityOld.class);
            intent.putExtra("SELECTED_PHOTOS", selection.selectedPhotos);
            intent.putExtra("action", activity.mainActivityName);
        } else if (EditAction.valueOf(activity.mainActivityName) == EditAction.GO_EDIT_STICKER) {
            intent = new Intent(activity.getApplicationContext(), EditImageActivityOld.class);
            intent.putExtra("SELECTED_PHOTOS", selection.selectedPhotos);
            intent.putExtra("action", activity.mainActivityName);
        } else if (EditAction.valueOf(activity.mainActivityName) == EditAction.GO_EDIT_SPLASH) {
            intent = new Intent(activity.getApplicationContext(), EditImageActivityOld.class);
            intent.putExtra("SELECTED_PHOTOS", selection.selectedPhotos);
            intent.putExtra("action", activity.mainActivityName);
        } else if (EditAction.valueOf(activity.mainActivityName) == EditAction.GO_EDIT_BRUSH) {
            intent = new Intent(activity.getApplicationContext(), EditImageActivityOld.class);
            intent.putExtra("SELECTED_PHOTOS", selection.selectedPhotos);
            intent.putExtra("action", activity.mainActivityName);
        } else {
            // Any other mode leaves the picker open and starts nothing.
            return;
        }
        // The picker finishes after launching, so back does not return to it.
        activity.startActivity(intent);
        activity.finish();
    }
}
