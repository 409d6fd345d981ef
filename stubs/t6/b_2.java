// Stand-in for the ad SDK's full-screen ad load callback (minified t6.b_2): d(LoadAdError) = onAdFailedToLoad,
// f(ad) = onAdLoaded. Only a7.a_2 calls it: a no-fill failure, or a load under its test hook.
package t6;

public class b_2 {
    public void d(j6.j_2 loadAdError) {
    }

    public void f(Object ad) {
    }
}
