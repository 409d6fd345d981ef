/*
 * Keeps a brush's icon and stamp drawable ids, and decodes each stamp bitmap on first use, caching
 * it for the life of the brush.
 */
package brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A magic brush: the drawables it stamps along a stroke, in turn.
 */
public class MagicBrush {
    public final int iconRes;
    public final int[] stampRes;
    private final Bitmap[] bitmaps;

    public MagicBrush(int iconRes, int... stampRes) {
        this.iconRes = iconRes;
        this.stampRes = stampRes;
        this.bitmaps = new Bitmap[stampRes.length];
    }

    /** The bitmap for the index-th stamp of a stroke, decoded on first use. */
    public Bitmap getBitmap(Context context, int index) {
        // The index wraps over the stamps: with three stamps, index 4 gives stamp 1. index must be
        // non-negative and stampRes non-empty.
        int i = index % stampRes.length;
        if (bitmaps[i] == null) {
            bitmaps[i] = BitmapFactory.decodeResource(context.getResources(), stampRes[i]);
        }
        return bitmaps[i];
    }
}
