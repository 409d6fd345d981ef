// Stand-in for the ad SDK's AdSize: width/height in dp; k_3 = the SDK preset (minified name) the settings
// banner falls back to when the screen metrics are missing; field d = the SDK's full-width flag.
package admob;

public class AdSize {
    public static final AdSize k_3 = new AdSize(320, 50);

    public final int width;
    public final int height;
    public boolean d;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
