/*
 * Creates uniquely named PNG files, either in the public pictures album or in the app's private
 * working folder, and writes bitmaps into the private one. save gets its name and folder from
 * createSaveFile and deletes the file again if writing fails.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import app.base.DirectoryConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files for finished images. An editor saves its result as a working copy (save), SaveAndShareActivity
 * shows it and copies it into the save folder Pictures/PhotoCollageBeautiStudio on "save to photo"
 * (createSaveFile(ctx, true)).
 */
public final class BitmapSaver {

    private BitmapSaver() {
    }

    /**
     * A new, not yet existing PNG file: in the public save folder when gallery is true, else in the
     * app's working folder filesDir/MyCreative. The folder is created; null when that fails.
     */
    public static File createSaveFile(Context context, boolean gallery) {
        File dir = gallery
                ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), DirectoryConstants.ALBUM_NAME)
                : new File(context.getFilesDir(), "MyCreative");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Names come from the clock; on a clash the stamp goes up by one until a name is free, so
        // if IMG_1000.png is taken the result is IMG_1001.png.
        long time = System.currentTimeMillis();
        File file = new File(dir, "IMG_" + time + ".png");
        while (file.exists()) {
            time++;
            file = new File(dir, "IMG_" + time + ".png");
        }
        return file;
    }

    /** Writes bitmap as PNG into a new working file; returns its absolute path, or null on failure. */
    public static String save(Context context, Bitmap bitmap) {
        File file = createSaveFile(context, false);
        // createSaveFile makes only the folder, not the file, so returning here leaves no empty
        // file behind.
        if (file == null || bitmap == null) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A false result means the PNG was not fully written, so the partial file is removed.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                file.delete();
                return null;
            }
        } catch (IOException e) {
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }

    public static boolean deleteFile(File file) {
        // Returns false both when the file does not exist and when deletion fails.
        return file.exists() && file.delete();
    }
}
