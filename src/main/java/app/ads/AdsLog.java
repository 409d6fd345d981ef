/*
 * Verbose logging to Logcat under the tag "Ads". Both public log methods return at once unless
 * isLoggable is true.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.internal.ads.ha0;
import com.google.android.gms.internal.ads.ss;

import java.util.Iterator;

// Log输出
public final class AdsLog extends ha0 {

    public static void logMessage(String message) {
        if (!isLoggable()) {
            return;
        }

        // A message longer than 4000 characters is split into chunks by ha0.a.j. The first chunk
        // is logged under "Ads" and every later one under "Ads-cont". A null message takes the
        // else branch and goes to Log.v unchanged.
        final int maxLogSize = 4000;
        if (message != null && message.length() > maxLogSize) {
            Iterator it = ha0.a.j(message);
            boolean first = true;
            while (it.hasNext()) {
                String chunk = (String) it.next();
                if (first) {
                    Log.v("Ads", chunk);
                    first = false;
                } else {
                    Log.v("Ads-cont", chunk);
                }
            }
        } else {
            Log.v("Ads", message);
        }
    }

    public static void logWithThrowable(String s, Throwable th) {
        if (!isLoggable()) {
            return;
        }
        Log.v("Ads", s, th);
    }

    public static boolean isLoggable() {
        // Both conditions must hold: ha0.j(2) must return true and the Boolean from ss.a.d() must
        // be true.
        return ha0.j(2) && ((Boolean) ss.a.d()).booleanValue();
    }
}
