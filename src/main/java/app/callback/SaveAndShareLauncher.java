/*
 * Runs when an ad is dismissed after an edit-screen save. It opens the save-and-share screen for
 * the file path captured at construction, starting it from the activity held by the delayed
 * action's save task.
 */
package app.callback;

import android.content.Intent;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.EditImageDelayedAction;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;

import app.admanager.NativeAdManager;
import app.base.DirectoryConstants;

public final class SaveAndShareLauncher implements NativeAdManager.AdDismissCallback {

    public final String filePath;
    public final EditImageDelayedAction holder;

    public SaveAndShareLauncher(EditImageDelayedAction holder, String filePath) {
        this.holder = holder;
        this.filePath = filePath;
    }

    @Override
    public final void onDismiss() {
        EditImageDelayedAction saveListener = this.holder;
        // The holder's task is looked up at dismissal, so it must be set before the ad closes; the
        // path is passed under EXTRA_PATH.
        EditImageActivityOld.SaveEditTask saveHandler = saveListener.task;
        Intent intent = new Intent(saveHandler.activity, SaveAndShareActivity.class);
        intent.putExtra(DirectoryConstants.EXTRA_PATH, this.filePath);
        saveHandler.activity.startActivity(intent);
    }
}
