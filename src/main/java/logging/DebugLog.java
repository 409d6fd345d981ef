/*
 * Wraps android.util.Log. Every message goes through String.valueOf, so a null prints as the text
 * null instead of throwing. log and debug both write at debug level, and e is the only method that
 * takes its own tag.
 */
package logging;

import android.util.Log;

/**
 * Debug logging under one tag. Callers use the statics directly or through INSTANCE.
 */
public final class DebugLog {

    public static final DebugLog INSTANCE = new DebugLog();
    public static final String TAG = "CollagePro";

    private DebugLog() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logError(Throwable throwable) {
        // Passing the throwable also logs its stack trace.
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
