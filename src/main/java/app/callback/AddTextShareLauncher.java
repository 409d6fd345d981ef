/*
 * Runs when an ad is dismissed after an add-text save. It opens the save-and-share screen for the
 * file path captured at construction, starting it from the activity reached through the delayed
 * action's save task.
 */
package app.callback;

import android.content.Intent;

import com.bramerel.maker.collagepro.activity.AddTextActivity;
import com.bramerel.maker.collagepro.activity.AddTextDelayedAction;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;

import app.admanager.NativeAdManager;
import app.base.DirectoryConstants;

public final class AddTextShareLauncher implements NativeAdManager.AdDismissCallback {

    public final String filePath;
    public final AddTextDelayedAction holder;

    public AddTextShareLauncher(AddTextDelayedAction holder, String filePath) {
        this.holder = holder;
        this.filePath = filePath;
    }

    @Override
    public final void onDismiss() {
        AddTextDelayedAction saveListener = this.holder;
        AddTextActivity.SaveImageTask saveHandler = saveListener.task;
        Intent intent = new Intent(saveHandler.activity, SaveAndShareActivity.class);
        intent.putExtra(DirectoryConstants.EXTRA_PATH, this.filePath);
        saveHandler.activity.startActivity(intent);
    }
}
