/*
 * Static helpers used when decoding photos: one estimates the remaining heap from Runtime figures,
 * the other rotates or mirrors a bitmap by its EXIF orientation.
 */
package collage;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap helpers for loading photos: the heap left for new bitmaps and EXIF orientation.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /** Bytes the heap can still grow by. */
    public static long getAvailableMemory() {
        Runtime runtime = Runtime.getRuntime();
        // With a max of 256 MB, a total of 100 MB and 40 MB free, 60 MB is in use and 196 MB is
        // still available.
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
    }

    /**
     * Turns a decoded photo upright from its EXIF orientation (1 to 8); 1 and unknown values give
     * the bitmap back as it is. A new bitmap replaces (and recycles) the given one.
     */
    public static Bitmap rotateByOrientation(Bitmap bitmap, int orientation) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // 2 mirrors left-right, 3 turns the image 180°, 4 flips it top-bottom, 6 turns it 90°
        // clockwise, 8 turns it 90° counter-clockwise, and 5 and 7 combine a quarter turn with a
        // mirror.
        switch (orientation) {
            case 2:
                matrix.setScale(-1.0f, 1.0f);
                break;
            case 3:
                matrix.setRotate(180.0f);
                break;
            case 4:
                matrix.setScale(1.0f, -1.0f);
                break;
            case 5:
                matrix.setRotate(90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 6:
                matrix.setRotate(90.0f);
                break;
            case 7:
                matrix.setRotate(-90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 8:
                matrix.setRotate(-90.0f);
                break;
            default:
                return bitmap;
        }
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return its input; recycling only a distinct source keeps the returned
        // bitmap usable. Callers must not use the passed bitmap afterwards.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
