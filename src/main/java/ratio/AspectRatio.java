/*
 * An immutable pair of ints whose ratio() divides as floats, so 3:4 gives 0.75 instead of
 * truncating to 0.
 */
package ratio;

/**
 * A width:height pair, used by the ratio tabs of the collage and mirror screens and by the square
 * frame editor.
 */
public class AspectRatio {

    public final int width;
    public final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** width / height, e.g. 3:4 gives 0.75. */
    public float ratio() {
        // With height 0 the float division gives infinity or NaN rather than throwing.
        return (float) width / (float) height;
    }
}
