package app.callback;

import android.content.Intent;

import com.bramerel.maker.collagepro.activity.AddTextActivity;
import com.bramerel.maker.collagepro.activity.AddTextSaveListener;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;

import ads.AdsManager;
import common.Constants;

/**
 * Once the ad is dismissed, opens SaveAndShareActivity with the saved file path, started from the
 * add-text activity.
 */
public final class AddTextShareLauncher implements AdsManager.AdDismissCallback {

    public final String filePath;
    public final AddTextSaveListener holder;

    public AddTextShareLauncher(AddTextSaveListener saveListener, String str) {
        this.holder = saveListener;
        this.filePath = str;
    }

    @Override
    public final void onDismissed() {
        AddTextSaveListener saveListener = this.holder;
        // Fails fast with NullPointerException if holder is null.
        saveListener.getClass();
        AddTextActivity.SaveHandler saveHandler = saveListener.handler;
        Intent intent = new Intent(saveHandler.this$0, SaveAndShareActivity.class);
        intent.putExtra(Constants.KEY_IMAGE_PATH, this.filePath);
        saveHandler.this$0.startActivity(intent);
    }
}
