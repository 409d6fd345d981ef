/*
 * Prepares a photo capture by an external camera app into a private file, then asks the media
 * scanner to index that file. createCaptureIntent must run first, because refresh scans only the
 * path it stored.
 */
package camera;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the camera capture intent: a new JPEG file in the app's files (Camera/), handed to the
 * camera app through the FileProvider. currentPhotoPath holds that file's path.
 */
public class CameraHelper {
    public final Activity activity;
    public String currentPhotoPath;

    public CameraHelper(Activity activity) {
        this.activity = activity;
    }

    public final Intent createCaptureIntent() throws IOException {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File dir = new File(activity.getFilesDir(), "Camera");
        dir.mkdirs();
        // createTempFile adds a random part to the name, so two captures in the same second get
        // different files; the empty file exists even if the capture is cancelled.
        File photo = File.createTempFile("IMG_" + stamp + "_", ".jpg", dir);
        currentPhotoPath = photo.getAbsolutePath();
        // The authority must match a FileProvider whose paths cover files/Camera, or getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * Lets the media index pick up the captured photo.
     */
    public final void refresh() {
        // Does nothing before the first intent; each new intent replaces the path, so only the
        // latest photo is scanned.
        if (currentPhotoPath != null) {
            MediaScannerConnection.scanFile(activity, new String[]{currentPhotoPath}, null, null);
        }
    }
}
