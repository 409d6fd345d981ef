/*
 * Deferred task, run through Callable, that takes the MainActivity from its BottomMenuListener and
 * shows an interstitial. The next step is left to the MyCreationsLauncher passed as the callback,
 * not to this method, which returns null.
 */
package app.callback;

import app.admanager.NativeAdManager;
import com.bramerel.maker.collagepro.activity.MainActivity;

import java.util.concurrent.Callable;

/**
 * Shows an interstitial from the outer MainActivity and passes MyCreationsLauncher as the dismiss
 * callback. 20000L goes to the ad manager.
 */
public final class MainMyCreationsTask implements Callable {
    public final MainActivity.BottomMenuListener outer;

    public MainMyCreationsTask(MainActivity.BottomMenuListener handler) {
        this.outer = handler;
    }

    @Override
    public final Object call() {
        MainActivity activity = this.outer.activity;
        NativeAdManager.getInstance().showInterstitialAd(activity, new MyCreationsLauncher(activity), 20000L);
        return null;
    }
}
