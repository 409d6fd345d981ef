/*
 * Runs as an AsyncTask. onSortStarted runs on the UI thread before the sort and onSortFinished
 * runs after it, with the list reordered in place in between.
 */
package app.storage;

import android.os.AsyncTask;

import app.callback.PickImageRefreshListener;

import java.util.ArrayList;
import java.util.Collections;

import model.ImageInfo;
import app.callback.ImageNameComparator;

/**
 * Sorts the caller's list in place with ImageNameComparator(1) off the UI thread. The task parameters
 * are ignored.
 */
public final class SortByDefaultOrderTask extends AsyncTask<String, Void, Void> {
    /**
     * Declared as SortListener, but it is filled from a PickImageRefreshListener passed to the
     * constructor.
     */
    public final SortListener listener;
    public final ArrayList<ImageInfo> files;
    public static final int SORT_NONE = 0;

    public SortByDefaultOrderTask(ArrayList<ImageInfo> files, PickImageRefreshListener listener) {
        this.listener = listener;
        this.files = files;
    }

    @Override
    public final void onPreExecute() {
        listener.onSortStarted();
        super.onPreExecute();
    }

    @Override
    public final Void doInBackground(String... strings) {
        // Sorts the shared list directly on the background thread, so the caller must not read or
        // change files until onSortFinished.
        Collections.sort(files,new ImageNameComparator(1));
        return null;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        listener.onSortFinished();
    }
}
