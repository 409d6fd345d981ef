/*
 * Sorts the caller's list in place on a background thread, newest folderPath modification time
 * first. The work is bracketed by onSortStarted and onSortFinished on the UI thread.
 */
package app.storage;

import android.os.AsyncTask;

import app.callback.PickImageRefreshListener;

import java.util.ArrayList;
import java.util.Collections;

import model.ImageInfo;

public final class SortByModifiedTimeTask extends AsyncTask<String, Void, Void> {
    public final SortListener listener;
    public final ArrayList<ImageInfo> files;

    public SortByModifiedTimeTask(ArrayList<ImageInfo> files, PickImageRefreshListener listener) {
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
        // Each comparison reads modification times from disk. The list itself is reordered here,
        // so the caller should leave it alone until onSortFinished.
        Collections.sort(files,new ModifiedTimeDescComparator());
        return null;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        listener.onSortFinished();
    }
}
