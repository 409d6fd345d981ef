package app.callback;

import android.util.Log;

import com.google.android.gms.internal.ads.h40;
import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.FreeStyleActivity;
import com.bramerel.maker.collagepro.activity.puzzle.PuzzleView;

import app.ads2.NativeAdManager;
import app.base.BaseActivity;
import app.puzzle.tools.ToolType;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The owner's type depends on the callback. onComplete needs a FreeStyleActivity, b() a z9.a_2,
 * and onDismiss an EditImageActivityOld. e() returns owner as is.
 */
public final class ActivityCallback2 implements NativeAdManager.AdDismissCallback, BaseActivity.Callback, PuzzleView.ViewListener, ua.a_2.a_3, x9.d_2 {

    public final Object owner;

    public ActivityCallback2(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        FreeStyleActivity hostActivity = (FreeStyleActivity) owner;
        int freeStyleIndex = FreeStyleActivity.INDEX_ZERO;
        NativeAdManager.getInstance().loadShimmerBannerAd(hostActivity, c0.b_2.c_2.b(hostActivity, R.drawable.bg_main_accent_ads));
    }

    @Override
    public void b(ua.b_2 provider) {
        final z9.a_2 deferredAnalytics = (z9.a_2) owner;

        aa.e_2.r.k("AnalyticsConnector now available.");
        u9.a_2 analytics = (u9.a_2) provider.get();
        o1.r_2 breadcrumbSink = new o1.r_2(7, analytics);
        z9.b_2 observerAdapter = new z9.b_2();

        // Registration is tried under the "clx" origin first, then under "crash". Succeeding only
        // with "crash" still works but logs a warning.
        u9.b_2 registration = analytics.b("clx", observerAdapter);
        if (registration == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            registration = analytics.b("crash", observerAdapter);
            if (registration != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (registration != null) {
            aa.e_2.r.k("Registered Firebase Analytics listener.");
            final h40 destination = new h40(4);
            final ba.c_2 wiring = new ba.c_2(breadcrumbSink, TimeUnit.MILLISECONDS);
            // The queued events are replayed into the new destination and the fields are swapped
            // under one lock. Code locking the same object sees either the old state or the fully
            // wired one.
            synchronized (deferredAnalytics) {
                for (ca.a_2 opEvent : (ArrayList<ca.a_2>) deferredAnalytics.c) {
                    destination.a(opEvent);
                }
                observerAdapter.b = destination;
                observerAdapter.a = wiring;
                deferredAnalytics.b = destination;
                deferredAnalytics.a = wiring;
            }
        } else {
            // Reached when both origins refuse registration. The queued events are left untouched.
            aa.e_2.r.m("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    @Override
    public void onDismiss() {
        EditImageActivityOld outer = ((EditImageActivityOld) owner);
        outer.editorView.setHandlingSticker(null);
        outer.editorView.setLocked(true);
        outer.slideDown(outer.topPanel);
        outer.slideUp(outer.bottomPanel);
        outer.currentTool = ToolType.NONE;
        // Tool state is reset only after currentTool is set back to NONE.
        outer.resetToolState();
    }

    @Override
    public Object e(x9.w_2 container) {
        return owner;
    }
}
