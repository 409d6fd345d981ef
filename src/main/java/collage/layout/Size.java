package collage.layout;

public final class Size {

    /**
     * Not validated, so zero or negative sizes are kept as given.
     */
    public final int width;
    public final int height;

    public Size(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

}
