/*
 * Keeps an item position from the creations list until an ad closes, then opens
 * SaveAndShareActivity with that item's path. The activity is reached through the owning click
 * listener, so this launcher holds no activity of its own.
 */
package app.callback;

import android.content.Intent;

import app.admanager.NativeAdManager;
import app.base.DirectoryConstants;
import com.bramerel.maker.collagepro.activity.MyCreativeActivity;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;

/**
 * Runs when the rewarded ad is dismissed. It opens save-and-share for the item at index and flags
 * that it came from the creative list.
 */
public final class MyCreationsShareLauncher implements NativeAdManager.AdDismissCallback {
    /**
     * Position in the activity's items list, recorded when the click happened.
     */
    public final int index;
    public final MyCreationsItemClickListener owner;

    public MyCreationsShareLauncher(MyCreationsItemClickListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onDismiss() {
        MyCreativeActivity activity = owner.activity;
        Intent intent = new Intent(activity, SaveAndShareActivity.class);
        // The index is only read at dismissal, so it must still be valid in items when the ad
        // closes.
        intent.putExtra(DirectoryConstants.EXTRA_PATH, activity.items.get(this.index).path);
        intent.putExtra(DirectoryConstants.EXTRA_DIRECT, true);
        activity.startActivity(intent);
    }
}
