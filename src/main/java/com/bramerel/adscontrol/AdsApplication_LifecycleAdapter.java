package com.bramerel.adscontrol;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.internal.ads.dm1;

import java.util.Map;

/**
 * Routes lifecycle events to AdsApplication.onMoveToForeground.
 */
public class AdsApplication_LifecycleAdapter implements GeneratedAdapter {
    public final AdsApplication app;

    public AdsApplication_LifecycleAdapter(AdsApplication app) {
        this.app = app;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean onAny, dm1 logger) {
        boolean hasLogger = logger != null;
        // Only specific events are handled, so onAny dispatches are ignored.
        if (onAny) return;
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // the logger lets each method run only once per event
                Map<String, Integer> calledMethods = (Map<String, Integer>) logger.s;
                Integer mask = calledMethods.get("onMoveToForeground");
                int previousMask = mask != null ? mask : 0;
                boolean alreadyCalled = (previousMask & 1) != 0;
                // Bit 1 marks the call as done. With a logger, a repeated dispatch is skipped;
                // without one, it always runs.
                calledMethods.put("onMoveToForeground", previousMask | 1);
                if (alreadyCalled) return;
            }
            app.onMoveToForeground();
        }
    }
}
