package app.callback;

import android.content.Intent;

import app.admanager.NativeAdManager;
import app.base.DirectoryConstants;
import com.bramerel.maker.collagepro.activity.MainNewActivity;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;

/**
 * Navigates to the share screen after an interstitial ad is dismissed
 */
public final class ShareIntentCallback implements NativeAdManager.AdDismissCallback {
    public final MainNewActivity activity;
    public final int position;
    public ShareIntentCallback(MainNewActivity activity, int position){
        this.activity=activity;
        this.position=position;
    }

    @Override
    public void onDismiss() {
        MainNewActivity mainNewActivity =activity;
        Intent intent = new Intent(mainNewActivity, SaveAndShareActivity.class);
        // The index is resolved when the ad is dismissed, not at construction. It must still be in
        // range of recentImages at that point.
        intent.putExtra(DirectoryConstants.EXTRA_PATH, mainNewActivity.recentImages.get(position).path);
        intent.putExtra(DirectoryConstants.EXTRA_DIRECT, true);
        mainNewActivity.startActivity(intent);
    }
}
