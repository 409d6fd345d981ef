/*
 * Runs when an ad is dismissed after a puzzle save. It opens the save-and-share screen for the
 * saved file, starting it from the activity reached through the delayed action's save task.
 */
package app.callback;

import android.content.Intent;

import com.bramerel.maker.collagepro.activity.PuzzleActivity;
import com.bramerel.maker.collagepro.activity.PuzzleDelayedAction;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;

import app.admanager.NativeAdManager;
import app.base.DirectoryConstants;

public final class PuzzleSaveAndShareLauncher implements NativeAdManager.AdDismissCallback {

    public final String filePath;
    public final PuzzleDelayedAction holder;

    public PuzzleSaveAndShareLauncher(PuzzleDelayedAction holder, String filePath) {
        this.holder = holder;
        this.filePath = filePath;
    }

    @Override
    public final void onDismiss() {
        PuzzleDelayedAction saveListener = this.holder;
        // The save task is read from the holder only at dismissal, so it has to be set by then;
        // the captured path goes under EXTRA_PATH.
        PuzzleActivity.SavePuzzleTask saveHandler = saveListener.task;
        Intent intent = new Intent(saveHandler.activity, SaveAndShareActivity.class);
        intent.putExtra(DirectoryConstants.EXTRA_PATH, this.filePath);
        saveHandler.activity.startActivity(intent);
    }
}
