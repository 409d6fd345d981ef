/*
 * Two stateless static helpers over the Android framework. One asks ConnectivityManager for the
 * active network; the other launches a view intent for this package's store listing and falls back
 * to the web listing.
 */
package network;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * Connectivity check and the store page of this app.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** true when the device has an active, connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager is treated as offline rather than dereferenced.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null and so false; a network that exists but is not yet
        // connected also gives false.
        return info != null && info.isConnected();
    }

    /** Opens this app's store page (rate &amp; review); the web page when no store app is installed. */
    public static void openRateApp(Context context) {
        String id = context.getPackageName();
        try {
            // NEW_TASK is added so the call also works from a context that is not an activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // ActivityNotFoundException means nothing handles the market scheme, so the same
            // package id goes to the store website instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
