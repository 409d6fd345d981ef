package app.storage;

import android.os.AsyncTask;

import app.callback.ImageNameComparator;
import app.callback.PickImageLoadListener;

import java.util.ArrayList;
import java.util.Collections;

import model.ImageInfo;

/**
 * Sorts a copy of the caller's list off the UI thread according to sortMode, and puts the sorted
 * order back into the list on the UI thread. Every comparison reads file metadata from disk.
 */
public final class SortByModeTask extends AsyncTask<String, Void, Void> {
    public final SortListener listener;
    public final ArrayList<ImageInfo> files;
    public final ArrayList<ImageInfo> sorted = new ArrayList<>();
    public final int sortMode;
    public static final int DEFAULT_SORT_MODE = 0;

    public SortByModeTask(ArrayList<ImageInfo> files, PickImageLoadListener listener, int sortMode) {
        this.listener = listener;
        this.files = files;
        this.sortMode = sortMode;
    }

    @Override
    public final void onPreExecute() {
        listener.onSortStarted();
        sorted.addAll(files);
        super.onPreExecute();
    }

    @Override
    public final Void doInBackground(String... strings) {
        // Mode 0 uses ImageNameComparator(1), 1 is largest first, 2 is newest first. Other values
        // leave the order unchanged, but both listener callbacks still run.
        switch (sortMode) {
            case 0:
                Collections.sort(this.sorted, new ImageNameComparator(1));
                break;
            case 1:
                Collections.sort(this.sorted, new FileSizeComparator());
                break;
            case 2:
                Collections.sort(this.sorted, new ImageModifiedTimeDescComparator());
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        files.clear();
        files.addAll(sorted);
        listener.onSortFinished();
    }
}
