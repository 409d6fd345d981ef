package collage.layout;

public class Size {

    /**
     * Not validated, so zero or negative sizes are kept as given.
     */
    public final int width;
    public final int height;
    /** Names of width and height for a template cell entry: the piece index and its mask drawable. */
    public final int index;
    public final int maskResId;

    public Size(final int width, final int height) {
        this.width = width;
        this.height = height;
        this.index = width;
        this.maskResId = height;
    }

}
