package app.callback;

import app.admanager.NativeAdManager;
import com.bramerel.maker.collagepro.activity.MainActivity;

import java.util.concurrent.Callable;

/**
 * Shows an interstitial from the outer MainActivity and passes MyCreationsLauncher as the dismiss
 * callback. 20000L goes to the ad manager.
 */
public final class MainMyCreationsTask implements Callable {
    public final MainActivity.PermissionCallback outer;

    public MainMyCreationsTask(MainActivity.PermissionCallback handler) {
        this.outer = handler;
    }

    @Override
    public final Object call() {
        MainActivity activity = this.outer.outer;
        NativeAdManager.getInstance().showInterstitialAd(activity, new MyCreationsLauncher(activity), 20000L);
        return null;
    }
}
