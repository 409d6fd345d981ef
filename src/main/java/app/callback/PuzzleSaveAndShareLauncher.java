package app.callback;

import android.content.Intent;

import com.bramerel.maker.collagepro.activity.PuzzleActivity;
import com.bramerel.maker.collagepro.activity.PuzzleSaveListener;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;

import ads.AdsManager;
import common.Constants;

/**
 * Once the ad is dismissed, opens SaveAndShareActivity with the saved file path, started from the
 * puzzle activity.
 */
public final class PuzzleSaveAndShareLauncher implements AdsManager.AdDismissCallback {

    public final String filePath;
    public final PuzzleSaveListener holder;

    public PuzzleSaveAndShareLauncher(PuzzleSaveListener saveListener, String str) {
        this.holder = saveListener;
        this.filePath = str;
    }

    @Override
    public final void onDismissed() {
        PuzzleSaveListener saveListener = this.holder;
        // Fails fast with NullPointerException if holder is null.
        saveListener.getClass();
        PuzzleActivity.SaveHandler saveHandler = saveListener.handler;
        Intent intent = new Intent(saveHandler.this$0, SaveAndShareActivity.class);
        intent.putExtra(Constants.KEY_IMAGE_PATH, this.filePath);
        saveHandler.this$0.startActivity(intent);
    }
}
