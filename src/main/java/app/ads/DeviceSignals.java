/*
 * Gives fixed default answers for device queries: audio mode 0, no multi-window, error code 1001
 * and not a tablet. The lifecycle hooks do nothing. Because the class and its methods are not
 * final, a subclass can override any one of them.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

// 设备相关信号的默认实现
public class DeviceSignals {

    public DeviceSignals(int i) {
    }

    /**
     * Defaults ignore their arguments; getNetworkType is the only method that queries the system.
     */
    public int getAudioMode(AudioManager audioManager) {
        return 0;
    }

    public boolean isInMultiWindowMode(Activity activity, Configuration newConfig) {
        return false;
    }

    public int getErrorCode(Context context, TelephonyManager telephonyManager) {
        return 1001;
    }

    public void onActivityEvent(Activity activity) {
    }

    public void onContextReady(Context context) {
    }

    public int getNetworkType(Context context) {
        // "phone" is the telephony service name. The result is cast to TelephonyManager before its
        // network type is read.
        return ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
    }

    public boolean isTablet(Context context) {
        return false;
    }
}
