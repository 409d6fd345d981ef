/*
 * Exercises app start-up: the application and ad manager exist, the splash runs a countdown and
 * then opens home, retries missing config from a local RemoteServerStub, and the remote catalogue
 * client and ad gates answer as expected. Before each test https traffic is sent to a loopback
 * proxy port with no listener so the splash's network probe fails locally; tearDown clears the
 * properties and stops any server. The countdown runs in simulated time through idleFor on the
 * main looper, while server answers come back on other threads and are awaited with short real
 * sleeps followed by idle().
 */
package com.bramerel.maker.collagepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;


import com.bramerel.adscontrol.AdsApplication;
import com.bramerel.maker.collagepro.activity.MainNewActivity;
import com.bramerel.maker.collagepro.activity.SplashActivity;
import com.bramerel.maker.collagepro.base.MainApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.admanager.NativeAdManager;
import app.listener.StyleLoadListener;
import app.model.DataModel;
import app.remote.RemoteDataSource;
import server.RemoteServerStub;

/** App start: application -> splash (offline probe) -> countdown -> home; the remote client. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Only tests that start a local server set this; tearDown stops it when non-null.
     */
    private RemoteServerStub server;

    @Before
    public void probeFails() throws Exception {
        // The splash probes a fixed https host: send https through a loopback port where nothing
        // listens, so the probe fails here without leaving the machine.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(freePort()));
    }

    @After
    public void tearDown() {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        // Cleared so a base URL set by one test does not send RemoteDataSource to a stopped server
        // in the next.
        System.clearProperty(RemoteDataSource.BASE_URL_PROPERTY);
        if (server != null) server.stop();
    }

    @Test
    public void offlineSplashOpensHomeAfterCountdown() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertNotNull(AdsApplication.adManager);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the probe failing, both flags are already true after setup, yet nothing is started
        // until the countdown ends.
        assertTrue(splash.bannersReady && splash.framesReady);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Six seconds of looper time, not real time, run the countdown to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainNewActivity home = Robolectric.buildActivity(MainNewActivity.class, next).setup().get();
        assertTrue(home.findViewById(R.id.mainBtnCollage).isShown());
        assertTrue(home.findViewById(R.id.mainBtnPhotoEdit).isShown());
        assertTrue(home.findViewById(R.id.mainBtnFrame).isShown());
        assertTrue(home.findViewById(R.id.shimmer_container).isShown());
        System.out.println("Reached " + home.getClass().getName());
    }

    @Test
    public void appOpenAdThatFailsToShowStillOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppOpenAd ad = new AppOpenAd();
        AdsApplication.adManager.appOpenAd = ad;
        // An ad with a current loadTime is treated as ready, so after the countdown the splash
        // shows it instead of starting home.
        AdsApplication.adManager.loadTime = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // Home is only started through the ad callback's show-failure path.
        ad.callback.onAdFailedToShowFullScreenContent(new AdError(0, "Show failed.", "test"));
        assertEquals(MainNewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void countdownRetriesMissingConfigFromServer() throws Exception {
        // start(0) binds an ephemeral port, and baseUrl() reflects it; the property points
        // RemoteDataSource at that server.
        server = new RemoteServerStub(RemoteServerStub.DEFAULT_ROOT).start(0);
        System.setProperty(RemoteDataSource.BASE_URL_PROPERTY, server.baseUrl());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Clearing both flags after setup makes the config look missing, which forces the
        // countdown into its retry path.
        splash.bannersReady = false;
        splash.framesReady = false;

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // One countdown with config missing yields exactly one retry and no navigation.
        assertEquals(1, splash.retryCount);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // Polls at most 250 times with 20 ms sleeps (about 5 s of real time), idling the looper
        // each pass so callbacks posted by the server response run.
        for (int i = 0; i < 250 && !(splash.bannersReady && splash.framesReady); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(splash.bannersReady && splash.framesReady);
        String cached = splash.getSharedPreferences("my_resource_shared_prefernces", Context.MODE_PRIVATE)
                .getString("my_app_resource", "");
        // The cached resource string must include frame_1.png from the served catalogue; cached is
        // passed as the failure message.
        assertTrue(cached, cached.contains("frame_1.png"));

        // A further countdown, now with config in place, opens home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainNewActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void countdownGivesUpAfterTwoRetries() throws Exception {
        // A base URL on a freshly released port, so every request to it fails.
        System.setProperty(RemoteDataSource.BASE_URL_PROPERTY, "http://127.0.0.1:" + freePort() + "/");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.bannersReady = false;

        // Each 6 s round adds one retry without navigating; after two retries the third countdown
        // gives up and opens home anyway.
        for (int round = 1; round <= 2; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertEquals(round, splash.retryCount);
            assertEquals(null, shadowOf(splash).getNextStartedActivity());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainNewActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void remoteCatalogueFromServer() throws Exception {
        server = new RemoteServerStub(RemoteServerStub.DEFAULT_ROOT).start(0);
        System.setProperty(RemoteDataSource.BASE_URL_PROPERTY, server.baseUrl());
        AtomicReference<Object> result = new AtomicReference<>();
        StyleLoadListener listener = new StyleLoadListener() {
            @Override public void onFramesLoaded(ArrayList<DataModel> list) { result.set(list); }
            @Override public void onError(String message) { result.set(message); }
        };
        // loadStyles reports back through the listener, either a list or an error string, which
        // lands in result for awaitResult to pick up.
        new RemoteDataSource().loadStyles(listener);
        awaitResult(result);
        @SuppressWarnings("unchecked")
        ArrayList<DataModel> list = (ArrayList<DataModel>) result.get();
        assertEquals("Classic", list.get(0).title);
        // Item URLs are resolved against the server's base URL, so frame_1.png is expected at
        // baseUrl + "frames/frame_1.png".
        assertEquals(server.baseUrl() + "frames/frame_1.png", list.get(0).items.get(0).url);

        // A missing catalogue is an error, not an empty list.
        server.stop();
        // Serving only the frames folder as the root leaves the catalogue path unanswered.
        server = new RemoteServerStub(new File("stubs/server/www/frames")).start(0);
        System.setProperty(RemoteDataSource.BASE_URL_PROPERTY, server.baseUrl());
        // Resetting to null makes awaitResult wait for the new answer instead of seeing the
        // earlier list.
        result.set(null);
        new RemoteDataSource().loadStyles(listener);
        awaitResult(result);
        assertTrue(String.valueOf(result.get()), result.get() instanceof String);
    }

    @Test
    public void adGatesGoOnAtOnceAndNoRewardUnlessTestSetsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdManager ads = NativeAdManager.getInstance();
        int[] continued = new int[1];
        // With no ads held, both gates call the continuation at once, so continued reaches 2
        // synchronously.
        ads.showInterstitialAd(activity, () -> continued[0]++, 20000L);
        ads.showRewardedAd(activity, () -> continued[0]++, 40000L);
        assertEquals(2, continued[0]);
        // with no interstitial held, the gate reloads the interstitial slot, and only while online
        NativeAdManager fresh = new NativeAdManager();
        fresh.defaultInterstitialAdUnitId = "interstitial-unit";
        ConnectivityManager network = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Offline, the gate still continues but leaves currentInterstitialAdUnitId empty; once
        // online again it takes the default unit id, and continued ends at 2 + 2 = 4.
        shadowOf(network).setActiveNetworkInfo(null);
        fresh.showInterstitialAd(activity, () -> continued[0]++, 20000L);
        assertEquals("", fresh.currentInterstitialAdUnitId);
        shadowOf(network).setActiveNetworkInfo(online);
        fresh.showInterstitialAd(activity, () -> continued[0]++, 20000L);
        assertEquals("interstitial-unit", fresh.currentInterstitialAdUnitId);
        assertEquals(4, continued[0]);

        List<String> events = new ArrayList<>();
        NativeAdManager.FullScreenAdListener listener = new NativeAdManager.FullScreenAdListener() {
            @Override public void onRewardEarned() { events.add("reward"); }
            @Override public void onAdFailed() { events.add("failed"); }
            @Override public void onAdDismissed() { events.add("closed"); }
        };
        ads.showRewardedVideoAd(activity, "unit", listener);
        // Without rewardForTest the listener receives no event at all.
        assertTrue(events.isEmpty());
        // The flag is reset in finally so it cannot leak into later tests; with it set the
        // listener gets reward and then closed, in that order.
        RewardedAd.rewardForTest = true;
        try {
            ads.showRewardedVideoAd(activity, "unit", listener);
        } finally {
            RewardedAd.rewardForTest = false;
        }
        assertEquals(Arrays.asList("reward", "closed"), events);
    }

    private static void awaitResult(AtomicReference<Object> result) throws InterruptedException {
        // Polls at most 250 times with 20 ms sleeps, idling the main looper so posted callbacks
        // can set result; fails with a message if nothing arrives.
        for (int i = 0; i < 250 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer from RemoteDataSource", result.get());
    }

    private static int freePort() throws Exception {
        // Port 0 lets the OS pick a free port; the socket closes on return, leaving the port with
        // no listener so connections to it are normally refused.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }
}
