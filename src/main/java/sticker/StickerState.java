/*
 * Holder that ties a sticker view to its index and bitmap; the fields are final and set only by
 * the constructor.
 */
package sticker;

import android.graphics.Bitmap;

/**
 * Record of one bitmap sticker on the free-style / frame screens: its view, an index and the
 * bitmap it shows.
 */
public class StickerState {
    public final EditController stickerView;
    public final int index;
    public final Bitmap bitmap;

    public StickerState(EditController stickerView, int index, Bitmap bitmap) {
        this.stickerView = stickerView;
        this.index = index;
        this.bitmap = bitmap;
    }
}
