// Stand-in for the ad SDK's internal native-ad loader builder (minified q6.g0_2): g2 = forNativeAd,
// e2 = withAdListener, c() = build. It keeps the listeners and never calls them (no ad ever loads).
package q6;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.q30;

public class g0_2 {
    public q30 nativeListener;
    public t3_2 adListener;

    public void g2(q30 listener) throws RemoteException {
        nativeListener = listener;
    }

    public void e2(t3_2 listener) throws RemoteException {
        adListener = listener;
    }

    public b3_2 c() throws RemoteException {
        return new b3_2(new c3_2());
    }
}
