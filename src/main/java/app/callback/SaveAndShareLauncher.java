package app.callback;

import android.content.Intent;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.EditImageSaveListener;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;

import ads.AdsManager;
import common.Constants;

/**
 * Once the ad is dismissed, opens SaveAndShareActivity with the saved file path, started from the
 * activity that owns the save handler.
 */
public final class SaveAndShareLauncher implements AdsManager.AdDismissCallback {

    public final String filePath;
    public final EditImageSaveListener holder;

    public SaveAndShareLauncher(EditImageSaveListener saveListener, String str) {
        this.holder = saveListener;
        this.filePath = str;
    }

    @Override
    public final void onDismissed() {
        EditImageSaveListener saveListener = this.holder;
        // Fails fast with NullPointerException if holder is null.
        saveListener.getClass();
        EditImageActivityOld.SaveHandler saveHandler = saveListener.handler;
        Intent intent = new Intent(saveHandler.this$0, SaveAndShareActivity.class);
        intent.putExtra(Constants.KEY_IMAGE_PATH, this.filePath);
        saveHandler.this$0.startActivity(intent);
    }
}
