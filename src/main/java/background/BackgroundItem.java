/*
 * A plain holder whose two constructors set either a drawable id or a photo; neither sets isColor,
 * so a colour entry needs callers to set isColor and value themselves.
 */
package background;

import android.graphics.Bitmap;

/**
 * One entry of a background list: a colour, a drawable, or a photo whose blurred copy fills the
 * collage background.
 */
public class BackgroundItem {

    public boolean isColor;
    /** A colour when isColor is set, else a drawable resource id (0 for a photo entry). */
    public int value;
    public String label;
    /** The photo of a blur entry, or null. */
    public Bitmap bitmap;

    public BackgroundItem(int drawableRes, String label) {
        this.value = drawableRes;
        this.label = label;
    }

    public BackgroundItem(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.label = "Blur";
    }
}
