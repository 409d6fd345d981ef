// Stand-in for the ad SDK's internal built native-ad loader (minified q6.b3_2) that AdLoader wraps.
package q6;

public class b3_2 {
    public final c3_2 delegate;

    public b3_2(c3_2 delegate) {
        this.delegate = delegate;
    }
}
