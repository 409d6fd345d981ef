package app.callback;

import app.widget.ItemClickSupport;
import app.admanager.NativeAdManager;
import com.bramerel.maker.collagepro.activity.MyCreativeActivity;

public final class SaveScheduler implements ItemClickSupport.OnItemClickListener {
    public final MyCreativeActivity activity;

    public SaveScheduler(MyCreativeActivity myCreativeActivity) {
        this.activity = myCreativeActivity;
    }

    @Override
    public final void onItemClick(int i) {
        // Each click shows a rewarded ad first. The save screen for position i opens only from its
        // dismiss callback.
        NativeAdManager.getInstance().showRewardedAd(this.activity, new SaveShareTask(this, i), 20000L);
    }
}
