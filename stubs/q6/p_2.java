// Stand-in for the ad SDK's internal registry (minified q6.p_2) whose static f.b is the loader-builder client.
package q6;

public class p_2 {
    public static final p_2 f = new p_2();
    public final n_2 b = new n_2();
}
