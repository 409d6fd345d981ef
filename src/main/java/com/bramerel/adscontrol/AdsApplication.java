/*
 * Shows an app-open ad each time the whole app comes to the foreground. onCreate registers for
 * activity callbacks, starts the Mobile Ads SDK and observes ProcessLifecycleOwner. The activity
 * callbacks keep currentActivity pointing at the latest started or resumed activity, and the
 * process ON_START event passes it to the static adManager. AppOpenAdManager holds one loaded ad
 * and its load time, rotates through three ad unit ids after failed loads, and shows an ad only
 * while it is fresh. AppOpenFullScreenCallback then clears the ad and loads the next one.
 */
package com.bramerel.adscontrol;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import app.admanager.NoOpInitializationListener;
import app.admanager.NativeAdManager;

public class AdsApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Its type is an inner class, so an instance can only be created through an AdsApplication
     * instance. It is read without a null check in onActivityStarted and onMoveToForeground, so it
     * must be set before any activity starts.
     */
    public static AppOpenAdManager adManager;
    /**
     * The activity the next ad is shown over. It is null after any activity is destroyed, until
     * another one starts or resumes.
     */
    public Activity currentActivity;


    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first, so currentActivity tracks activities from the first one onward.
        registerActivityLifecycleCallbacks(this);
        NativeAdManager.getInstance();
        NoOpInitializationListener initListener = new NoOpInitializationListener();

        // Mobile Ads SDK initialization
        MobileAds.initialize(this, initListener);

        MobileAds.a();
        // Observing the process lifecycle makes onMoveToForeground run on each ON_START of the
        // whole app: once at the first activity start, and again on each return from the
        // background. It does not run on switches between activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // While an ad is showing, activities started during it do not replace currentActivity
        // here. onActivityResumed below still updates it without this check.
        if (!adManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, even one other than the current, so
        // showAdIfAvailable may receive null until the next start or resume.
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // The no-op listener means nothing waits on this ad. The call also starts a load when no
        // fresh ad is held.
        adManager.showAdIfAvailable(currentActivity, new NoOpCompleteListener());
    }

    /**
     * Called when no fresh ad is available, or when a shown ad is dismissed or fails to show. It
     * is not called when an ad is already showing.
     */
    public interface AdCompleteListener {
        void onComplete();
    }

    public final class AppOpenAdManager {
        /**
         * Millisecond timestamp of the last successful load; isAdAvailable measures the ad's age
         * from it.
         */
        public long loadTime = 0;
        /**
         * Counts consecutive load failures, picks the ad unit in loadAd, and is reset to 0 by a
         * successful load.
         */
        public int failedAttempts = 0;
        public AppOpenAd appOpenAd = null;
        public boolean isLoading = false;
        public boolean isShowingAd = false;
        public String primaryAdUnitId = "YOUR_APP_OPEN_AD_UNIT_ID_1";
        public String secondaryAdUnitId = "YOUR_APP_OPEN_AD_UNIT_ID_2";
        public String tertiaryAdUnitId = "YOUR_APP_OPEN_AD_UNIT_ID_3";

        public String currentAdUnitId = "YOUR_APP_OPEN_AD_UNIT_ID_1";

        public AppOpenAdManager() {
            // Starts a load as soon as the manager exists.
            loadAd(AdsApplication.this.getApplicationContext());
        }


        public final boolean isAdAvailable() {
            // 14,400,000 ms is 4 hours, so an ad loaded 4 hours or more ago counts as unavailable
            // even though it is still held.
            return (this.appOpenAd != null && new Date().getTime() - this.loadTime < 14400000);
        }

        public final void loadAd(Context context) {
            // With no connectivity nothing is scheduled; the next attempt waits for a later
            // showAdIfAvailable call or ad dismissal.
            if (!network.NetworkUtils.isNetworkAvailable(context)) return;

            // Prevents overlapping requests and prevents replacing a fresh ad.
            if (isLoading || isAdAvailable()) return;

            // rotate ad unit ids after failed loads
            switch (failedAttempts) {
                case 0:
                case 1:
                    currentAdUnitId = primaryAdUnitId;
                    break;
                case 2:
                    currentAdUnitId = secondaryAdUnitId;
                    break;
                case 3:
                    currentAdUnitId = tertiaryAdUnitId;
                    break;
                // Failures run the counter 1, 2, 3, 4. 4 picks primary and resets to -1, so the
                // next failure gives 0. Each failure retries at once, until the tertiary unit has
                // failed too.
                default:
                    currentAdUnitId = primaryAdUnitId;
                    failedAttempts = -1;
                    break;
            }

            // Set before the request, so a call that arrives while it is in flight returns at the
            // guard above.
            isLoading = true;

            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(context, currentAdUnitId, request, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd appOpenAdLoaded) {
                    failedAttempts = 0;
                    appOpenAd = appOpenAdLoaded;
                    isLoading = false;
                    // Stamped when the callback fires, which starts the 4-hour window.
                    loadTime = new Date().getTime();
                    Log.d("AppOpenAdManager", "onAdLoaded.");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    isLoading = false;
                    Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                    failedAttempts++;
                    // One failing run from a counter of 0 makes four requests: primary twice, then
                    // secondary, then tertiary, and then stops at a count of 4.
                    if (failedAttempts <= 3) {
                        loadAd(context);
                    }
                }
            });
        }

        public final void showAdIfAvailable(Activity activity, AdCompleteListener adsCompleteListener) {
            // A second foreground event during an ad leaves its listener uncalled.
            if (isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
            } else {
                if (!this.isAdAvailable()) {
                    Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                    // The listener is called before the load starts, so the caller continues at
                    // once. An ad loaded now is only shown at a later foreground.
                    adsCompleteListener.onComplete();
                    loadAd(activity);
                } else {
                    Log.d("AppOpenAdManager", "Will show ad.");
                    appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(activity, this, adsCompleteListener));
                    // Set before show so onActivityStarted ignores activities started while the ad
                    // appears; AppOpenFullScreenCallback resets it.
                    this.isShowingAd = true;
                    appOpenAd.show(activity);
                }
            }
        }
    }
}
