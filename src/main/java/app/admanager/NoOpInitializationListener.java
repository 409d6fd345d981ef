/*
 * The body is empty, so the initialization status, including any per-adapter state, is discarded.
 */
package app.admanager;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * For callers that need an initialization listener but ignore its completion.
 */
public final class NoOpInitializationListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
