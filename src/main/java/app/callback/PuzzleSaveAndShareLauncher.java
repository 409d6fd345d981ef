package app.callback;

import android.content.Intent;

import com.bramerel.maker.collagepro.activity.PuzzleActivity;
import com.bramerel.maker.collagepro.activity.PuzzleDelayedAction;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;

import app.ads2.NativeAdManager;
import app.base.DirectoryConstants;

/**
 * Once the ad is dismissed, opens SaveAndShareActivity with the saved file path, started from the
 * puzzle activity.
 */
public final class PuzzleSaveAndShareLauncher implements NativeAdManager.AdDismissCallback {

    public final String filePath;
    public final PuzzleDelayedAction holder;

    public PuzzleSaveAndShareLauncher(PuzzleDelayedAction saveListener, String str) {
        this.holder = saveListener;
        this.filePath = str;
    }

    @Override
    public final void onDismiss() {
        PuzzleDelayedAction saveListener = this.holder;
        // Fails fast with NullPointerException if holder is null.
        saveListener.getClass();
        PuzzleActivity.SavePuzzleTask saveHandler = saveListener.task;
        Intent intent = new Intent(saveHandler.activity, SaveAndShareActivity.class);
        intent.putExtra(DirectoryConstants.EXTRA_PATH, this.filePath);
        saveHandler.activity.startActivity(intent);
    }
}
