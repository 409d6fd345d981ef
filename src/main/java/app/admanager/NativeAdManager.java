/*
 * Loads Google Mobile Ads native, interstitial and rewarded formats through one shared
 * NativeAdManager, keeps the loaded interstitial and rewarded ads in fields, and puts native ads
 * into an activity's placeholder views. Each loader picks its unit id from a failure counter: the
 * counter selects among a default, second and third id, and a failed load raises the counter and
 * tries again. The show methods either bind a held native ad to an inflated layout through the
 * populate helpers, or start a load whose handler receives the shimmer container and drawable.
 * lastShowTime is shared by interstitial, rewarded and rewarded-video shows, and limits how often
 * full-screen ads appear.
 */
package app.admanager;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.internal.ads.ha0;
import com.google.android.gms.internal.ads.q30;
import com.google.android.gms.internal.ads.t00;
import com.bramerel.maker.collagepro.R;

import q6.b3_2;
import q6.c3_2;
import q6.g0_2;
import q6.p_2;
import q6.t3_2;

import network.NetworkUtils;

/**
 * Singleton that loads, caches and shows native, interstitial and rewarded ads. Native load
 * failures are shared through one counter, so a failure in any native loader moves every other
 * native loader's choice of unit id.
 */
public final class NativeAdManager {
    /**
     * Called synchronously by showRewardedAd and showInterstitialAd whenever they do not show an
     * ad. When an ad is shown, those methods store the callback in dismissCallback and do not call
     * it themselves.
     */
    public interface AdDismissCallback {
        void onDismiss();
    }

    /**
     * Receives the outcomes of showRewardedVideoAd: onAdFailed after a load failure or a show
     * failure, and onAdDismissed when the video closes. The same listener is also passed to
     * AdEventListener when the video is shown.
     */
    public interface FullScreenAdListener {
        void onRewardEarned();
        void onAdFailed();
        void onAdDismissed();
    }

    /** Load callback of the "rewarded" slot; RewardedContentCallback reads its manager and context. */
    public abstract class RewardedLoadCallback extends InterstitialAdLoadCallback {
        public final NativeAdManager manager = NativeAdManager.this;
        public final Context context;

        public RewardedLoadCallback(Context context) {
            this.context = context;
        }
    }

    /** Load callback of the interstitial slot; InterstitialContentCallback reads its manager and context. */
    public abstract class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final NativeAdManager manager = NativeAdManager.this;
        public final Context context;

        public InterstitialLoadCallback(Context context) {
            this.context = context;
        }
    }

    /**
     * getInstance sets it on first use. Because it is static, every caller of getInstance shares
     * one set of counters, unit ids and held ads.
     */
    public static NativeAdManager instance;

    /**
     * While this is non-null, loadInterstitialAd returns early. showInterstitialAd shows it only
     * after the interval check passes.
     */
    public InterstitialAd interstitialAd;
    /**
     * Holds the ad for the rewarded slot, which is loaded with InterstitialAd.load. While it is
     * non-null, further loadRewardedAd calls do nothing.
     */
    public InterstitialAd rewardedAd;
    /**
     * Shared by showRewardedAd, showInterstitialAd and the rewarded video's dismiss handler, so
     * showing any one of them starts the wait for the others. At 0, the first show passes the time
     * check whenever minTimeInterval is below the current epoch millis.
     */
    public long lastShowTime = 0;
    /**
     * The three counters rise by one on each failure. At the next unit-id choice, a value of 0 or
     * 1 picks the default id, 2 the second and 3 the third. Any other value, including -1 or a
     * count pushed past 3, picks the default id and stores -1. A successful interstitial or
     * rewarded load sets its own counter back to 0.
     */
    public int interstitialFailCount = 0;
    /**
     * The native counter. loadNativeAd and the three show methods map 2 to the second id and 3 to
     * the third. The two shimmer loaders map 3 to the second id and never choose the third.
     */
    public int loadFailCount = 0;
    public int rewardedFailCount = 0;
    /**
     * When this is non-null, the three show methods bind it to their layout right away instead of
     * starting a load.
     */
    public NativeAd nativeAd;

    /**
     * Set by showRewardedVideoAd when a load succeeds. It is cleared on dismiss, on a show failure
     * and on a load failure, so the next call starts a fresh load.
     */
    public RewardedAd rewardedVideoAd;
    /**
     * Set to the caller's callback just before a rewarded or interstitial ad is shown. A later
     * show replaces it.
     */
    public AdDismissCallback dismissCallback;
    /**
     * Every native loader writes this from loadFailCount just before it builds its loader. The
     * request always uses this field, not the three id fields directly.
     */
    public String currentNativeAdUnitId = "";
    public String defaultNativeAdUnitId = "";
    public String secondNativeAdUnitId = "";
    public String thirdNativeAdUnitId = "";

    /**
     * Written by loadRewardedAd from rewardedFailCount before each InterstitialAd.load call.
     */
    public String currentRewardedAdUnitId = "";
    public String defaultRewardedAdUnitId = "";
    public String secondRewardedAdUnitId = "";
    public String thirdRewardedAdUnitId = "";

    /**
     * Written by loadInterstitialAd from interstitialFailCount before each InterstitialAd.load
     * call.
     */
    public String currentInterstitialAdUnitId = "";
    public String defaultInterstitialAdUnitId = "";
    public String secondInterstitialAdUnitId = "";
    public String thirdInterstitialAdUnitId = "";
    /**
     * Checked only by loadShimmerNativeAd and loadShimmerBannerAd. No method of this class writes
     * it.
     */
    public boolean defaultNativeAdLoaded = false;

    public NativeAdManager() {
    }

    /**
     * Each native loader's anonymous AdListener calls this in onAdFailedToLoad before its retry,
     * so the retry reads the raised count.
     */
    public static void incrementLoadFailCount(NativeAdManager manager) {
        manager.loadFailCount++;
    }

    /**
     * Creates the manager on the first call. Every later call returns that same object.
     */
    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    /**
     * Used by showNativeFullAd. All nine asset views are first registered on the NativeAdView,
     * then filled, and setNativeAd is called last. Each findViewById result is cast, and the
     * headline is set with no null check. So the inflated layout must contain every id with a
     * matching type: MediaView, TextView, ImageView or RatingBar.
     */
    public static void populateFullNativeAd(NativeAd nativeAdData, NativeAdView nativeAdView) {
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAdData.getHeadline());
        // A missing optional asset is made INVISIBLE, which keeps its space in the layout. Only
        // the icon uses GONE and collapses.
        if (nativeAdData.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAdData.getBody());
        }
        if (nativeAdData.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAdData.getCallToAction());
        }
        if (nativeAdData.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAdData.getIcon().getDrawable());
            // The drawable is set before the icon is made visible, so the icon never shows stale
            // content while visible.
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAdData.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAdData.getPrice());
        }
        if (nativeAdData.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAdData.getStore());
        }
        if (nativeAdData.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAdData.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAdData.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAdData.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // setNativeAd runs after every asset view is registered and filled, so the ad is attached
        // to a fully bound view.
        nativeAdView.setNativeAd(nativeAdData);
    }

    /**
     * A native loader with no layout of its own. The loaded ad goes to a DeferredAction built with
     * this manager. Unlike the other native loaders, its AdListener reloads on close as well as on
     * failure.
     */
    public final void loadNativeAd(Context context) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        // Rotate through the configured ad unit ids as loads keep failing
        if (this.loadFailCount == 0 || this.loadFailCount == 1) {
            // Trace from a count of 0 with every load failing: 0 and 1 use the default id, 2 the
            // second and 3 the third. The next failure makes the count 4, which takes the reset
            // branch and stores -1. Failures then go -1, 0, 1, so the default id is tried three
            // times before the second comes up again.
            this.currentNativeAdUnitId = this.defaultNativeAdUnitId;
        } else if (this.loadFailCount == 2) {
            this.currentNativeAdUnitId = this.secondNativeAdUnitId;
        } else if (this.loadFailCount != 3) {
            this.currentNativeAdUnitId = this.defaultNativeAdUnitId;
            this.loadFailCount = -1;
        } else {
            this.currentNativeAdUnitId = this.thirdNativeAdUnitId;
        }
        q6.n_2 loaderClient = p_2.f.b;
        t00 nativeAdOptions = new t00();
        // The loader is built with the id chosen just above, so the id choice must come first.
        g0_2 loaderBuilder = new q6.j_2(loaderClient, context, currentNativeAdUnitId, nativeAdOptions).d(context, false);
        DeferredAction deferredAction = new DeferredAction(0, this);
        try {
            loaderBuilder.g2(new q30(deferredAction));
        } catch (RemoteException e) {
            ha0.h("Failed to add google native ad listener", e);
        }

        // onAdClosed starts another load straight away. onAdFailedToLoad records a failure and
        // retries, so failures
        // loop through the unit ids. The connectivity check at the top is the only point that ends
        // the loop.
        AdListener adListener = new AdListener() {
            @Override
            public final void onAdClosed() {
                NativeAdManager.this.loadNativeAd(context);
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                NativeAdManager.incrementLoadFailCount(NativeAdManager.this);
                NativeAdManager.this.loadNativeAd(context);
            }
        };
        try {
            loaderBuilder.e2(new t3_2(adListener));
        } catch (RemoteException e) {
            ha0.h("Failed to set AdListener.", e);
        }

        AdLoader adLoader;
        try {
            adLoader = new AdLoader(context, loaderBuilder.c());
        } catch (RemoteException e) {
            ha0.e("Failed to build AdLoader.", e);
            c3_2 fallbackStub = new c3_2();
            adLoader = new AdLoader(context, new b3_2(fallbackStub));
        }
        // A plain request with no extras. Every loader in this class sends the same kind of
        // request.
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = requestBuilder.build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Keeps at most one ad in rewardedAd. While one is held, or while offline, further calls do
     * nothing.
     */
    public final void loadRewardedAd(Context context) {
        if (this.rewardedAd != null || !NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        // This uses the same choice table as loadNativeAd. Trace from 0 with every load failing:
        // the default id fails (1), the default fails (2), the second fails (3), the third fails
        // (4), and the retries stop. The next outside call sees 4, picks the default id and stores
        // -1. In that round the default can then be tried three times before the second id.
        if (this.rewardedFailCount == 0 || this.rewardedFailCount == 1) {
            this.currentRewardedAdUnitId = this.defaultRewardedAdUnitId;
        } else if (this.rewardedFailCount == 2) {
            this.currentRewardedAdUnitId = this.secondRewardedAdUnitId;
        } else if (this.rewardedFailCount != 3) {
            this.currentRewardedAdUnitId = this.defaultRewardedAdUnitId;
            this.rewardedFailCount = -1;
        } else {
            this.currentRewardedAdUnitId = this.thirdRewardedAdUnitId;
        }
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = requestBuilder.build();
        // The callback is an anonymous RewardedLoadCallback, so it carries the context that the
        // retry and RewardedContentCallback use.
        InterstitialAd.load(context, this.currentRewardedAdUnitId, adRequest, new RewardedLoadCallback(context) {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                NativeAdManager manager = NativeAdManager.this;
                // Keeping rewardedAd null lets the retry pass the guard at the top of
                // loadRewardedAd.
                manager.rewardedAd = null;
                // The count is raised before the retry, so the retry picks the next unit id. The
                // retries stop once the third unit id has failed too.
                manager.rewardedFailCount++;
                if (manager.rewardedFailCount <= 3) {
                    manager.loadRewardedAd(context);
                }
            }

            @Override
            public final void onAdLoaded(InterstitialAd fullScreenAd) {
                // A success resets the count, so the load after this ad is used starts again from
                // the default id.
                NativeAdManager.this.rewardedFailCount = 0;
                NativeAdManager.this.rewardedAd = fullScreenAd;
                fullScreenAd.setFullScreenContentCallback(new RewardedContentCallback(this));
            }
        });
    }

    /**
     * Mirrors loadRewardedAd, but works on interstitialAd, interstitialFailCount and the
     * interstitial unit ids, and attaches InterstitialContentCallback.
     */
    public final void loadInterstitialAd(Context context) {
        // showInterstitialAd also calls this when its interval has passed and no interstitial is
        // held.
        if (this.interstitialAd != null || !NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        if (this.interstitialFailCount == 0 || this.interstitialFailCount == 1) {
            this.currentInterstitialAdUnitId = this.defaultInterstitialAdUnitId;
        } else if (this.interstitialFailCount == 2) {
            this.currentInterstitialAdUnitId = this.secondInterstitialAdUnitId;
        } else if (this.interstitialFailCount != 3) {
            this.currentInterstitialAdUnitId = this.defaultInterstitialAdUnitId;
            this.interstitialFailCount = -1;
        } else {
            this.currentInterstitialAdUnitId = this.thirdInterstitialAdUnitId;
        }

        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = requestBuilder.build();
        InterstitialAd.load(context, this.currentInterstitialAdUnitId, adRequest, new InterstitialLoadCallback(context) {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                NativeAdManager manager = NativeAdManager.this;
                manager.interstitialAd = null;
                // Raising the count before the retry moves the retry to the next id. A failure at
                // count 3 makes 4, which ends this round.
                manager.interstitialFailCount++;
                if (manager.interstitialFailCount <= 3) {
                    manager.loadInterstitialAd(context);
                }
            }

            @Override
            public final void onAdLoaded(InterstitialAd fullScreenAd) {
                // A success resets the count to 0, so the next round starts from the default id.
                NativeAdManager.this.interstitialFailCount = 0;
                NativeAdManager.this.interstitialAd = fullScreenAd;
                fullScreenAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
            }
        });
    }

    /**
     * The shimmer loaders return when offline or while defaultNativeAdLoaded is set, and they show
     * results in shimmer_container.
     */
    public final void loadShimmerNativeAd(Activity activity, Drawable drawable) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            return;
        }
        if (this.defaultNativeAdLoaded) {
            return;
        }
        // The container is passed to ShimmerNativeAdLoader exactly as found, and this method does
        // not check it for null.
        FrameLayout shimmerContainer = (FrameLayout) activity.findViewById(R.id.shimmer_container);
        // Trace from 0 with every load failing: counts 0, 1 and 2 use the default id, and 3 uses
        // the second. The next failure makes 4, which stores -1 with the default id. So the
        // default is tried three or four times per cycle, and the third native id is never
        // requested from here.
        if (this.loadFailCount == 0 || this.loadFailCount == 1 || this.loadFailCount == 2) {
            this.currentNativeAdUnitId = this.defaultNativeAdUnitId;
        } else if (this.loadFailCount != 3) {
            this.currentNativeAdUnitId = this.defaultNativeAdUnitId;
            this.loadFailCount = -1;
        } else {
            this.currentNativeAdUnitId = this.secondNativeAdUnitId;
        }

        q6.n_2 loaderClient = p_2.f.b;
        t00 nativeAdOptions = new t00();
        g0_2 loaderBuilder = new q6.j_2(loaderClient, activity, currentNativeAdUnitId, nativeAdOptions).d(activity, false);
        try {
            // The loaded ad goes to a ShimmerNativeAdLoader, which is given this manager, the
            // container, the activity and the drawable.
            loaderBuilder.g2(new q30(new ShimmerNativeAdLoader(this, shimmerContainer, activity, drawable)));
        } catch (RemoteException e) {
            ha0.h("Failed to add google native ad listener", e);
        }

        AdListener adListener = new AdListener() {
            // Unlike loadNativeAd, closing the ad here does not start another load.
            @Override
            public final void onAdClosed() {
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                NativeAdManager.incrementLoadFailCount(NativeAdManager.this);
                // Each failure retries with the same activity and drawable. The retries continue
                // until a load succeeds, the network check fails, or defaultNativeAdLoaded is set.
                NativeAdManager.this.loadShimmerNativeAd(activity, drawable);
            }
        };
        try {
            loaderBuilder.e2(new t3_2(adListener));
        } catch (RemoteException e) {
            ha0.h("Failed to set AdListener.", e);
        }

        AdLoader adLoader;
        try {
            adLoader = new AdLoader(activity, loaderBuilder.c());
        } catch (RemoteException e) {
            ha0.e("Failed to build AdLoader.", e);
            c3_2 fallbackStub = new c3_2();
            adLoader = new AdLoader(activity, new b3_2(fallbackStub));
        }
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = requestBuilder.build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Same flow as loadShimmerNativeAd, but it targets shimmer_container_banner and uses a
     * ShimmerBannerAdLoader.
     */
    public final void loadShimmerBannerAd(Activity context, Drawable drawable) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        if (this.defaultNativeAdLoaded) {
            return;
        }
        // Reads shimmer_container_banner, the same container that showNativeBannerAd shows and
        // hides.
        FrameLayout shimmerContainer = (FrameLayout) context.findViewById(R.id.shimmer_container_banner);
        // Same table as loadShimmerNativeAd, and it uses the same loadFailCount. A failure here
        // therefore also moves the id that loadShimmerNativeAd picks next.
        if (this.loadFailCount == 0 || this.loadFailCount == 1 || this.loadFailCount == 2) {
            this.currentNativeAdUnitId = this.defaultNativeAdUnitId;
        } else if (this.loadFailCount != 3) {
            this.currentNativeAdUnitId = this.defaultNativeAdUnitId;
            this.loadFailCount = -1;
        } else {
            this.currentNativeAdUnitId = this.secondNativeAdUnitId;
        }

        q6.n_2 loaderClient = p_2.f.b;
        t00 nativeAdOptions = new t00();
        g0_2 loaderBuilder = new q6.j_2(loaderClient, context, currentNativeAdUnitId, nativeAdOptions).d(context, false);
        try {
            loaderBuilder.g2(new q30(new ShimmerBannerAdLoader(this, shimmerContainer, context, drawable)));
        } catch (RemoteException e) {
            ha0.h("Failed to add google native ad listener", e);
        }

        AdListener adListener = new AdListener() {
            @Override
            public final void onAdClosed() {
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                NativeAdManager.incrementLoadFailCount(NativeAdManager.this);
                // The retry repeats the offline and defaultNativeAdLoaded checks before every new
                // attempt.
                NativeAdManager.this.loadShimmerBannerAd(context, drawable);
            }
        };

        try {
            loaderBuilder.e2(new t3_2(adListener));
        } catch (RemoteException e) {
            ha0.h("Failed to set AdListener.", e);
        }

        AdLoader adLoader;

        try {
            adLoader = new AdLoader(context, loaderBuilder.c());
        } catch (RemoteException e) {
            ha0.e("Failed to build AdLoader.", e);
            c3_2 fallbackStub = new c3_2();
            adLoader = new AdLoader(context, new b3_2(fallbackStub));
        }
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = requestBuilder.build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Shows the held nativeAd in fl_ad_place_holder_banner, using the banner layout and
     * populateNativeAd, which binds no media or icon. With no ad held, it loads one through
     * BannerAdLoader while the shimmer stays visible. shimmerContainer is used without a null
     * check, so the activity's layout must contain shimmer_container_banner.
     */
    public final void showNativeBannerAd(Activity context, Drawable drawable) {
        FrameLayout shimmerContainer = (FrameLayout) context.findViewById(R.id.shimmer_container_banner);
        // The shimmer is shown first. The held-ad branch hides it again at once, while the load
        // branch leaves it showing and passes it to BannerAdLoader.
        shimmerContainer.setVisibility(View.VISIBLE);

        NativeAdManager manager = NativeAdManager.this;
        if (manager.nativeAd != null) {
            shimmerContainer.setVisibility(View.GONE);
            FrameLayout flAdPlaceHolder = (FrameLayout) context.findViewById(R.id.fl_ad_place_holder_banner);
            // If there is no placeholder, the binding is skipped but the method still returns, so
            // no load starts while an ad is held.
            if (flAdPlaceHolder != null) {
                flAdPlaceHolder.setVisibility(View.VISIBLE);
                // Inflating with a null parent means the root's layout parameters are not applied,
                // and addView gives the view the FrameLayout's default parameters. The drawable
                // passed in becomes the call-to-action background.
                NativeAdView adView = (NativeAdView) context.getLayoutInflater().inflate(R.layout.native_admob_ad_native_banner, null);
                ((AppCompatTextView) adView.findViewById(R.id.ad_call_to_action)).setBackgroundDrawable(drawable);
                NativeAdManager.populateNativeAd(manager.nativeAd, adView);
                // Clearing old children first keeps exactly one ad view in the placeholder across
                // repeated calls.
                flAdPlaceHolder.removeAllViews();
                flAdPlaceHolder.addView(adView);
            }
            return;
        }
        // The network check comes after the held-ad branch, so a held ad is still shown while
        // offline.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        // This uses loadNativeAd's table, so counts 2 and 3 request the second and third ids.
        if (manager.loadFailCount == 0 || manager.loadFailCount == 1) {
            manager.currentNativeAdUnitId = manager.defaultNativeAdUnitId;
        } else if (manager.loadFailCount == 2) {
            manager.currentNativeAdUnitId = manager.secondNativeAdUnitId;
        } else if (manager.loadFailCount != 3) {
            manager.currentNativeAdUnitId = manager.defaultNativeAdUnitId;
            manager.loadFailCount = -1;
        } else {
            manager.currentNativeAdUnitId = manager.thirdNativeAdUnitId;
        }

        q6.n_2 loaderClient = p_2.f.b;
        t00 nativeAdOptions = new t00();
        // currentNativeAdUnitId here is the field just set through manager, because manager and
        // this are the same object.
        g0_2 loaderBuilder = new q6.j_2(loaderClient, context, currentNativeAdUnitId, nativeAdOptions).d(context, false);
        try {
            loaderBuilder.g2(new q30(new BannerAdLoader(manager, shimmerContainer, context, drawable)));
        } catch (RemoteException e) {
            ha0.h("Failed to add google native ad listener", e);
        }

        AdListener adListener = new AdListener() {
            @Override
            public final void onAdClosed() {
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                NativeAdManager.incrementLoadFailCount(NativeAdManager.this);
                // The retry re-enters this method. It shows the shimmer again and checks nativeAd
                // before loading, so an ad held by then is bound instead of loaded.
                NativeAdManager.this.showNativeBannerAd(context, drawable);
            }
        };
        try {
            loaderBuilder.e2(new t3_2(adListener));
        } catch (RemoteException e) {
            ha0.h("Failed to set AdListener.", e);
        }

        AdLoader adLoader;
        try {
            adLoader = new AdLoader(context, loaderBuilder.c());
        } catch (RemoteException e) {
            ha0.e("Failed to build AdLoader.", e);
            c3_2 fallbackStub = new c3_2();
            adLoader = new AdLoader(context, new b3_2(fallbackStub));
        }
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = requestBuilder.build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Follows the same flow as showNativeBannerAd, but uses shimmer_container, fl_ad_place_holder,
     * native_admob_ad, populateFullNativeAd and StandardAdLoader. populateFullNativeAd also binds
     * media, icon and star rating. Unlike the banner method, the held-ad branch ends through the
     * if/else instead of an early return. The network check is still skipped when an ad is held.
     */
    public final void showNativeFullAd(Activity activity, Drawable drawable) {
        FrameLayout shimmerContainer = (FrameLayout) activity.findViewById(R.id.shimmer_container);
        shimmerContainer.setVisibility(View.VISIBLE);
        NativeAdManager nativeAdManager = this;
        if (nativeAdManager.nativeAd != null) {
            shimmerContainer.setVisibility(View.GONE);
            // The placeholder is null-checked, but the shimmer container above is not, so the
            // layout must contain shimmer_container.
            FrameLayout flAdPlaceHolder = (FrameLayout) activity.findViewById(R.id.fl_ad_place_holder);
            if (flAdPlaceHolder != null) {
                flAdPlaceHolder.setVisibility(View.VISIBLE);
                NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_admob_ad, null);

                AppCompatTextView callToAction = (AppCompatTextView) nativeAdView.findViewById(R.id.ad_call_to_action);
                callToAction.setBackgroundDrawable(drawable);

                NativeAdManager.populateFullNativeAd(nativeAdManager.nativeAd, nativeAdView);
                flAdPlaceHolder.removeAllViews();
                flAdPlaceHolder.addView(nativeAdView);
            }
        } else {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                return;
            }
            // Same choice table as loadNativeAd, applied to the shared counter before the loader
            // is built.
            if (nativeAdManager.loadFailCount == 0 || nativeAdManager.loadFailCount == 1) {
                nativeAdManager.currentNativeAdUnitId = nativeAdManager.defaultNativeAdUnitId;
            } else if (nativeAdManager.loadFailCount == 2) {
                nativeAdManager.currentNativeAdUnitId = nativeAdManager.secondNativeAdUnitId;
            } else if (nativeAdManager.loadFailCount != 3) {
                nativeAdManager.currentNativeAdUnitId = nativeAdManager.defaultNativeAdUnitId;
                nativeAdManager.loadFailCount = -1;
            } else {
                nativeAdManager.currentNativeAdUnitId = nativeAdManager.thirdNativeAdUnitId;
            }
            q6.n_2 loaderClient = p_2.f.b;

            t00 nativeAdOptions = new t00();

            g0_2 loaderBuilder;

            loaderBuilder = new q6.j_2(loaderClient, activity, nativeAdManager.currentNativeAdUnitId, nativeAdOptions).d(activity, false);

            try {
                loaderBuilder.g2(new q30(new StandardAdLoader(nativeAdManager, shimmerContainer, activity, drawable)));
            } catch (RemoteException remoteException) {
                ha0.h("Failed to add google native ad listener", remoteException);
            }

            AdListener adListener = new AdListener() {
                @Override
                public final void onAdClosed() {
                }

                @Override
                public final void onAdFailedToLoad(LoadAdError loadAdError) {
                    NativeAdManager.incrementLoadFailCount(NativeAdManager.this);
                    // The retry shows the shimmer again and looks for a held ad before it loads
                    // with the newly chosen id.
                    NativeAdManager.this.showNativeFullAd(activity, drawable);
                }
            };

            try {
                loaderBuilder.e2(new t3_2(adListener));
            } catch (RemoteException remoteException) {
                ha0.h("Failed to set AdListener.", remoteException);
            }

            AdLoader adLoader;
            try {
                adLoader = new AdLoader(activity, loaderBuilder.c());
            } catch (RemoteException remoteException) {
                ha0.e("Failed to build AdLoader.", remoteException);
                c3_2 fallbackStub = new c3_2();
                adLoader = new AdLoader(activity, new b3_2(fallbackStub));
            }
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest adRequest = requestBuilder.build();
            adLoader.loadAd(adRequest);
        }
    }

    /**
     * Same flow as showNativeFullAd, but uses shimmer_container_small, fl_ad_place_holder_small,
     * native_admob_ad_small, populateSmallNativeAd and SmallAdLoader.
     */
    public final void showNativeSmallAd(Activity activity, Drawable drawable) {
        FrameLayout shimmerContainer = (FrameLayout) activity.findViewById(R.id.shimmer_container_small);
        shimmerContainer.setVisibility(View.VISIBLE);
        NativeAdManager nativeAdManager = this;
        if (nativeAdManager.nativeAd != null) {
            shimmerContainer.setVisibility(View.GONE);
            FrameLayout flAdPlaceHolder = (FrameLayout) activity.findViewById(R.id.fl_ad_place_holder_small);
            if (flAdPlaceHolder != null) {
                flAdPlaceHolder.setVisibility(View.VISIBLE);
                NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_admob_ad_small, null);
                ((AppCompatTextView) nativeAdView.findViewById(R.id.ad_call_to_action)).setBackgroundDrawable(drawable);
                // The small layout is bound with media but with no icon or star rating.
                NativeAdManager.populateSmallNativeAd(nativeAdManager.nativeAd, nativeAdView);

                flAdPlaceHolder.removeAllViews();
                flAdPlaceHolder.addView(nativeAdView);
            }
        } else {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                return;
            }
            if (nativeAdManager.loadFailCount == 0 || nativeAdManager.loadFailCount == 1) {
                nativeAdManager.currentNativeAdUnitId = nativeAdManager.defaultNativeAdUnitId;
            } else if (nativeAdManager.loadFailCount == 2) {
                nativeAdManager.currentNativeAdUnitId = nativeAdManager.secondNativeAdUnitId;
            } else if (nativeAdManager.loadFailCount != 3) {
                nativeAdManager.currentNativeAdUnitId = nativeAdManager.defaultNativeAdUnitId;
                nativeAdManager.loadFailCount = -1;
            } else {
                nativeAdManager.currentNativeAdUnitId = nativeAdManager.thirdNativeAdUnitId;
            }
            q6.n_2 loaderClient = p_2.f.b;
            t00 nativeAdOptions = new t00();
            g0_2 loaderBuilder;

            loaderBuilder = new q6.j_2(loaderClient, activity, nativeAdManager.currentNativeAdUnitId, nativeAdOptions).d(activity, false);

            try {
                loaderBuilder.g2(new q30(new SmallAdLoader(nativeAdManager, shimmerContainer, activity, drawable)));
            } catch (RemoteException remoteException) {
                ha0.h("Failed to add google native ad listener", remoteException);
            }

            AdListener adListener = new AdListener() {
                @Override
                public final void onAdClosed() {
                }

                @Override
                public final void onAdFailedToLoad(LoadAdError loadAdError) {
                    NativeAdManager.incrementLoadFailCount(NativeAdManager.this);
                    // The retry re-enters this method with the raised count, so the shared table
                    // moves it to the next id.
                    NativeAdManager.this.showNativeSmallAd(activity, drawable);
                }
            };

            try {
                loaderBuilder.e2(new t3_2(adListener));
            } catch (RemoteException remoteException) {
                ha0.h("Failed to set AdListener.", remoteException);
            }

            AdLoader adLoader;
            try {
                adLoader = new AdLoader(activity, loaderBuilder.c());
            } catch (RemoteException remoteException) {
                ha0.e("Failed to build AdLoader.", remoteException);
                c3_2 fallbackStub = new c3_2();
                adLoader = new AdLoader(activity, new b3_2(fallbackStub));
            }
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest adRequest = requestBuilder.build();
            adLoader.loadAd(adRequest);
        }
    }

    /**
     * Used by showNativeBannerAd. It registers only the headline, body, call-to-action, price,
     * store and advertiser views; no MediaView or icon view is registered. The headline is set
     * with no null check, and each registered view is cast to TextView, so the banner layout must
     * provide these six ids.
     */
    public static void populateNativeAd(NativeAd nativeAdData, NativeAdView nativeAdView) {
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAdData.getHeadline());
        if (nativeAdData.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAdData.getBody());
        }

        if (nativeAdData.getCallToAction() == null)
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAdData.getCallToAction());
        }
        // The result of getIcon() is not used, because this layout has no icon view. The same applies
        // to getStarRating() and the star rating below.
        nativeAdData.getIcon();
        if (nativeAdData.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAdData.getPrice());
        }
        if (nativeAdData.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAdData.getStore());
        }
        nativeAdData.getStarRating();
        if (nativeAdData.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAdData.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // setNativeAd comes last, after the six registered views are filled.
        nativeAdView.setNativeAd(nativeAdData);
    }

    /**
     * Works like populateNativeAd but also registers a MediaView from ad_media. The layout must
     * therefore contain ad_media as a MediaView, next to the six text views.
     */
    public static void populateSmallNativeAd(NativeAd nativeAdData, NativeAdView nativeAdView) {
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));

        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAdData.getHeadline());
        if (nativeAdData.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAdData.getBody());
        }

        if (nativeAdData.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAdData.getCallToAction());
        }
        nativeAdData.getIcon();

        if (nativeAdData.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAdData.getPrice());
        }

        if (nativeAdData.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAdData.getStore());
        }

        nativeAdData.getStarRating();

        if (nativeAdData.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAdData.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // setNativeAd runs only after the media view and the text assets are registered.
        nativeAdView.setNativeAd(nativeAdData);
    }

    /**
     * Shows rewardedAd when the shared interval has passed and an ad is held. Otherwise it calls
     * callback.onDismiss before returning. Example: with lastShowTime 10_000, minTimeInterval
     * 30_000 and now 35_000, the check 40_000 < 35_000 is false, so onDismiss runs at once. The
     * comparison is strict, so at exactly lastShowTime + minTimeInterval no ad is shown. Unlike
     * showInterstitialAd, it starts no load when nothing is held.
     */
    public final void showRewardedAd(final Activity activity, final AdDismissCallback callback, long minTimeInterval) {
        NativeAdManager manager = this;
        if (manager.lastShowTime + minTimeInterval < System.currentTimeMillis()) {
            InterstitialAd adInstance = manager.rewardedAd;
            if (adInstance != null && (activity instanceof Activity)) {
                // On this path the callback is stored rather than called. This method never
                // invokes it once the ad has been shown.
                manager.dismissCallback = callback;
                adInstance.show(activity);
                // The timestamp is taken after show returns. rewardedAd is not cleared by this
                // method.
                manager.lastShowTime = System.currentTimeMillis();
                return;
            }
        }
        callback.onDismiss();
    }

    public final void showInterstitialAd(final Activity activity, final AdDismissCallback callback, long minTimeInterval) {
        NativeAdManager manager = this;
        // Same strict interval check as showRewardedAd, on the same shared lastShowTime.
        if (manager.lastShowTime + minTimeInterval < System.currentTimeMillis()) {
            InterstitialAd adInstance = manager.interstitialAd;
            if (adInstance != null && (activity instanceof Activity)) {
                manager.dismissCallback = callback;
                adInstance.show(activity);
                manager.lastShowTime = System.currentTimeMillis();
                return;
            }
            // Runs only when the interval has passed but no ad is held. The load that fills
            // interstitialAd is started and the caller continues at once without waiting for it.
            manager.loadInterstitialAd(activity);
        }
        // Reached when the interval has not passed, or right after a load was started. In both
        // cases the caller continues synchronously.
        callback.onDismiss();
    }

    /**
     * With no rewarded video held, this loads one and, on success, calls itself again to show it.
     * While offline it returns without calling any listener method.
     */
    public final void showRewardedVideoAd(final Context context, final String adUnitId, final FullScreenAdListener fullScreenAdListener) {
        final NativeAdManager manager = this;
        if (manager.rewardedVideoAd == null) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                return;
            }
            // adUnitId is used as given, so the rotating rewarded ids and rewardedFailCount play
            // no part here.
            AdRequest.Builder requestBuilder = new AdRequest.Builder();

            RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
                @Override
                public final void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d("AdmobHelp", "onAdFailedToLoad");
                    manager.rewardedVideoAd = null;
                    // There is no retry after a failure. The listener's onAdFailed is the only
                    // report.
                    fullScreenAdListener.onAdFailed();
                }

                @Override
                public final void onAdLoaded(RewardedAd loadedAd) {
                    Log.d("AdmobHelp", "onAdLoaded");
                    manager.rewardedVideoAd = loadedAd;
                    // The re-entry finds rewardedVideoAd set and goes down the show branch.
                    manager.showRewardedVideoAd(context, adUnitId, fullScreenAdListener);
                }
            };
            RewardedAd.load(context, adUnitId, requestBuilder.build(), loadCallback);
        } else {
            // The content callback is attached before show, on every call that reaches this
            // branch.
            manager.rewardedVideoAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdDismissedFullScreenContent() {
                    // rewardedVideoAd is cleared before the listener runs. So a call to
                    // showRewardedVideoAd from onAdDismissed starts a new load instead of reusing
                    // the finished ad.
                    manager.rewardedVideoAd = null;
                    Log.d("AdmobHelp", "onAdDismissedFullScreenContent");
                    fullScreenAdListener.onAdDismissed();
                    // Updating the shared timestamp here makes the interstitial and rewarded shows
                    // wait minTimeInterval after a rewarded video.
                    manager.lastShowTime = System.currentTimeMillis();
                }

                @Override
                public final void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d("AdmobHelp", "onAdFailedToShowFullScreenContent");
                    // Clearing it here means the next call loads a new video rather than retrying
                    // this one.
                    manager.rewardedVideoAd = null;
                    fullScreenAdListener.onAdFailed();
                }

                @Override
                public final void onAdShowedFullScreenContent() {
                    Log.d("AdmobHelp", "onAdShowedFullScreenContent");
                }
            });
            // Whenever a rewarded video is held, context must be an Activity, or this cast throws
            // ClassCastException.
            Activity activity = (Activity) context;
            // AdEventListener wraps the same listener that the content callback above reports to.
            manager.rewardedVideoAd.show(activity, new AdEventListener(fullScreenAdListener));
        }
    }
}
