/*
 * Runs one frame download on a worker thread. download streams the URL into a sibling .part file
 * and renames it to savePath only after an HTTP 200 body has been read to the end, so savePath
 * never holds a half-written file. run then counts the attempt on the shared tracker and posts the
 * outcome to the main looper. There the listener hears completion with the path, or failure, keyed
 * by index so a caller running several tasks can match the results.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.download.DownloadListener;
import progress.ProgressTracker;

/**
 * Downloads one frame file to savePath on its own thread. The listener hears the result with the
 * index on the main thread; a failed download leaves no file behind.
 */
public class FrameDownloadTask extends Thread {
    public final ProgressTracker progressTracker;
    public final DownloadListener listener;
    public final String savePath;
    public final String url;
    public final int index;

    public FrameDownloadTask(ProgressTracker progressTracker, DownloadListener listener, String savePath, String url, int index) {
        this.progressTracker = progressTracker;
        this.listener = listener;
        this.savePath = savePath;
        this.url = url;
        this.index = index;
    }

    @Override
    public void run() {
        final boolean ok = download();
        // The tracker is counted after every attempt, whether it succeeded or failed.
        if (progressTracker != null) {
            progressTracker.increment();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (ok) {
                    listener.onDownloadComplete(index, savePath);
                } else {
                    listener.onDownloadFailed(index);
                }
            }
        });
    }

    public final boolean download() {
        File target = new File(savePath);
        File part = new File(savePath + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Each limit is 15 seconds, one for connecting and one for each read; running out
            // throws, and the catch turns that into false.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            // renameTo returns false when the move fails, and that is reported as a failed
            // download.
            return part.renameTo(target);
        } catch (Exception e) {
            return false;
        } finally {
            // Runs on every exit: after a successful rename the .part file is already gone,
            // otherwise this removes whatever a failed read or rename left behind.
            part.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
