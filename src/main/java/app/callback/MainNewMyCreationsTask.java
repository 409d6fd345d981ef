/*
 * Callable that, when run, asks the shared NativeAdManager to show an interstitial on the held
 * MainNewActivity. The follow-up work lives in the DeferredAction callback, and call itself always
 * returns null.
 */
package app.callback;

import app.admanager.DeferredAction;
import app.admanager.NativeAdManager;
import com.bramerel.maker.collagepro.activity.MainNewActivity;

import java.util.concurrent.Callable;

/**
 * Shows an interstitial whose DeferredAction (kind 2) then opens My creations.
 */
public final class MainNewMyCreationsTask implements Callable {
    
    /**
     * Used both as the ad's host activity and as the DeferredAction's target.
     */
    public final MainNewActivity activity;
    
    public MainNewMyCreationsTask(MainNewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public Object call() {
        MainNewActivity mainNewActivity =activity;
        // Shows an interstitial on this activity with a 20000 ms (20 s) timeout argument, passing
        // DeferredAction kind 2 for the same activity.
        NativeAdManager.getInstance().showInterstitialAd(mainNewActivity, new DeferredAction(2, mainNewActivity), 20000L);
        return null;
    }
}
