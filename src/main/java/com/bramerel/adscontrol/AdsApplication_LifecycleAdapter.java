package com.bramerel.adscontrol;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Routes lifecycle events to AdsApplication.onMoveToForeground.
 */
public class AdsApplication_LifecycleAdapter implements GeneratedAdapter {
    public final AdsApplication app;

    public AdsApplication_LifecycleAdapter(AdsApplication app) {
        this.app = app;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Only specific events are handled, so onAny dispatches are ignored.
        if (onAny) return;
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // the logger lets each method run only once per event: bit 1 marks the call as
                // done. With a logger, a repeated dispatch is skipped; without one, it always runs.
                if (!logger.approveCall("onMoveToForeground", 1)) return;
            }
            app.onMoveToForeground();
        }
    }
}
