// Stand-in for the ad SDK's internal wrapper (minified q6.t3_2) around an AdListener (j6.c_2).
package q6;

public class t3_2 {
    public final j6.c_2 listener;

    public t3_2(j6.c_2 listener) {
        this.listener = listener;
    }
}
