// Stand-in for the ad SDK's AdListener (minified j6.c_2): b() = onAdClosed, c(LoadAdError) = onAdFailedToLoad.
// Never called: the stand-in loads no ad and reports no failure.
package j6;

public class c_2 {
    public void b() {
    }

    public void c(j_2 loadAdError) {
    }
}
