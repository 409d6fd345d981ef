/*
 * Item click handler for the My creations list. A tap never opens anything directly; it only asks
 * NativeAdManager for a rewarded ad and hands over a MyCreationsShareLauncher that holds this
 * listener and the tapped position.
 */
package app.callback;

import app.widget.ItemClickSupport;
import app.admanager.NativeAdManager;
import com.bramerel.maker.collagepro.activity.MyCreativeActivity;

public final class MyCreationsItemClickListener implements ItemClickSupport.OnItemClickListener {
    public final MyCreativeActivity activity;

    public MyCreationsItemClickListener(MyCreativeActivity myCreativeActivity) {
        this.activity = myCreativeActivity;
    }

    @Override
    public final void onItemClick(int position) {
        // Each click shows a rewarded ad first. The save screen for position i opens only from its
        // dismiss callback.
        NativeAdManager.getInstance().showRewardedAd(this.activity, new MyCreationsShareLauncher(this, position), 20000L);
    }
}
