package app.callback;

import app.ads2.NativeAdManager;
import com.bramerel.maker.collagepro.activity.MainActivity;

import java.util.concurrent.Callable;

/**
 * Shows an interstitial from the outer MainActivity and passes MainAdDismissTask as the dismiss
 * callback. 20000L goes to the ad manager.
 */
public final class MainOuterTask implements Callable {
    public final MainActivity.BottomMenuListener outer;

    public MainOuterTask(MainActivity.BottomMenuListener handler) {
        this.outer = handler;
    }

    @Override
    public final Object call() {
        MainActivity activity = this.outer.activity;
        int DEFAULT_FLAG = MainActivity.DEFAULT_FLAG;
        activity.getClass();
        NativeAdManager.getInstance().showInterstitialAd(activity, new MainMenuCallback(activity), 20000L);
        return null;
    }
}
