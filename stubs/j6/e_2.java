// Stand-in for the ad SDK's AdRequest (minified j6.e_2) and its Builder (a_2). Carries nothing.
package j6;

public class e_2 {
    public static class a_2 {
    }

    public e_2(a_2 builder) {
    }
}
