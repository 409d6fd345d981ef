/*
 * Resizes bitmaps for the collage. stretchToSize draws a source onto a new ARGB_8888 bitmap of an
 * exact size and then recycles the source. loadScaledBitmap decodes an image file and scales it so
 * its longer side equals maxSize, keeping the aspect ratio. It then passes the result to
 * ImageUtils.rotateByOrientation with the file's EXIF orientation.
 */
package app.collage.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.IOException;

import collage.ImageUtils;

public final class BitmapUtils {

    /**
     * Height comes before width in the parameters, and the aspect ratio is not kept. src is
     * recycled, so callers must not draw it afterwards.
     */
    public static Bitmap stretchToSize(Bitmap src, int targetHeight, int targetWidth) {
        Bitmap resized = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        float scaleX = (float) targetWidth / (float) src.getWidth();
        float scaleY = (float) targetHeight / (float) src.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, 0.0f, 0.0f);
        Canvas canvas = new Canvas(resized);
        canvas.setMatrix(matrix);
        // FILTER_BITMAP_FLAG smooths the scaled pixels.
        canvas.drawBitmap(src, 0.0f, 0.0f, new Paint(Paint.FILTER_BITMAP_FLAG));
        src.recycle();
        return resized;
    }

    public static Bitmap loadScaledBitmap(int maxSize, String path) {
        Bitmap bitmap;
        ExifInterface exif;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap original = BitmapFactory.decodeFile(path, options);
        float ratio = (float) maxSize / (float) original.getWidth();
        float heightRatio = ratio * (float) original.getHeight();
        if (original.getWidth() < original.getHeight()) {
            // Portrait images get a height of maxSize. For example, 3000x4000 with maxSize 1000
            // gives a width of 3000*1000/4000 = 750.
            int newWidth = (original.getWidth() * maxSize) / original.getHeight();
            bitmap = Bitmap.createScaledBitmap(original, newWidth, maxSize, true);
        } else if (original.getWidth() > original.getHeight()) {
            // Landscape images get a width of maxSize. For example, 4000x3000 with maxSize 1000
            // gives a ratio of 0.25 and a height of 750.
            bitmap = Bitmap.createScaledBitmap(original, maxSize, (int) heightRatio, true);
        } else {
            bitmap = Bitmap.createScaledBitmap(original, maxSize, maxSize, true);
        }
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
            exif = null;
        }
        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            return ImageUtils.rotateByOrientation(bitmap, orientation);
        }
        return bitmap;
    }
}
