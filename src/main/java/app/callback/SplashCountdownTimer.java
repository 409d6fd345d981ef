/*
 * Runs the splash screen's wait. When the countdown ends it checks whether frames and banners have
 * loaded. It then either leaves for the main screen or reloads what is missing and starts a fresh
 * timer. Leaving goes through the app-open ad manager, whose listener starts the main screen and
 * finishes the splash. If the application is not a MainApplication it goes straight to the main
 * screen without an ad.
 */
package app.callback;

import android.content.Intent;
import android.os.CountDownTimer;

import com.bramerel.adscontrol.AdsApplication;
import com.bramerel.maker.collagepro.activity.MainNewActivity;
import com.bramerel.maker.collagepro.activity.SplashActivity;
import com.bramerel.maker.collagepro.base.MainApplication;

import app.remote.RemoteDataSource;
import logging.DebugLog;

public final class SplashCountdownTimer extends CountDownTimer {

    public final SplashActivity activity;

    public SplashCountdownTimer(SplashActivity splashActivity, long millisInFuture) {
        // The one-second interval only drives onTick, which does nothing, so only the total
        // duration matters.
        super(millisInFuture, 1000L);
        this.activity = splashActivity;
    }

    @Override
    public final void onFinish() {
        AdsApplication.AdCompleteListener listener;
        SplashActivity splashActivity = this.activity;
        // With frames and banners both ready, goes to the main screen after an app-open ad, if one
        // is available.
        if (splashActivity.framesReady && splashActivity.bannersReady) {
            // If the application is not a MainApplication, navigation skips the ad and goes
            // straight to the main screen.
            if (!(splashActivity.getApplication() instanceof MainApplication)) {
                DebugLog.error("Failed to cast application to MyApplication.");
                splashActivity.startActivity(new Intent(splashActivity, MainNewActivity.class));
                splashActivity.finish();
                return;
            }
            listener = new AdsApplication.AdCompleteListener() {
                @Override
                public final void onComplete() {
                    SplashActivity activity = SplashCountdownTimer.this.activity;
                    activity.startActivity(new Intent(activity, MainNewActivity.class));
                    activity.finish();
                }
            };
            // The splash is finished inside the listener, not here, so it stays open while an ad
            // is shown.
            AdsApplication.adManager.showAdIfAvailable(splashActivity, listener);
            return;
        }
        // Waits again, at most twice, for whatever has not loaded yet.
        int i = splashActivity.retryCount;
        // Trace: with retryCount at 0, the first expiry raises it to 1 and waits again, and the
        // second raises it to 2. The third expiry falls through to navigation.
        if (i != 2) {
            splashActivity.retryCount = (++i);
            if (!splashActivity.bannersReady) {
                splashActivity.loadBanners();
            }
            if (!splashActivity.framesReady) {
                new RemoteDataSource().loadStyles(splashActivity.framesListener);
            }
            // Each retry waits waitSeconds again, for example 5 seconds gives 5000 ms. The new
            // timer keeps the same activity.
            new SplashCountdownTimer(splashActivity, splashActivity.waitSeconds * 1000L).start();
            return;
        }
        // After the last retry the app proceeds even if frames or banners are still not ready.
        if (!(splashActivity.getApplication() instanceof MainApplication)) {
            DebugLog.error("Failed to cast application to MyApplication.");
            splashActivity.startActivity(new Intent(splashActivity, MainNewActivity.class));
            splashActivity.finish();
            return;
        }
        listener = new AdsApplication.AdCompleteListener() {
            @Override
            public final void onComplete() {
                SplashActivity activity = SplashCountdownTimer.this.activity;
                activity.startActivity(new Intent(activity, MainNewActivity.class));
                activity.finish();
            }
        };
        AdsApplication.adManager.showAdIfAvailable(splashActivity, listener);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
