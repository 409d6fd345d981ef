/*
 * Handles a choice in PickImageActivity's sort dialog over the albums list. Choice 0 sorts the
 * list in place with ImageNameComparator and redraws at once. Choices 1 and 2 hand the list to
 * sort tasks that report to a PickImageRefreshListener. Each branch acts only when the choice
 * differs from sortMode, and the dialog is dismissed either way.
 */
package app.callback;

import android.content.DialogInterface;

import model.ImageInfo;
import app.storage.SortByDefaultOrderTask;
import app.storage.SortByModifiedTimeTask;

import com.bramerel.maker.collagepro.activity.PickImageActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class PickImageSortListener implements DialogInterface.OnClickListener {
    private final PickImageActivity activity;

    public PickImageSortListener(PickImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList<ImageInfo> photos = activity.albums;
        if (which == 0) {
            if (activity.sortMode != which) {
                activity.sortMode = which;
                Collections.sort(photos, new ImageNameComparator(0));
                activity.showAlbums();
            }
        } else if (which == 1) {
            if (activity.sortMode != which) {
                activity.sortMode = which;
                // A null albums list is replaced by an empty one before it is handed to the task.
                new SortByDefaultOrderTask(photos == null ? new ArrayList<>() : photos,
                        new PickImageRefreshListener(activity)).execute();
            }
        } else if (which == 2) {
            if (activity.sortMode != which) {
                activity.sortMode = which;
                new SortByModifiedTimeTask(photos == null ? new ArrayList<>() : photos,
                        new PickImageRefreshListener(activity)).execute();
                // Unlike choice 1, choice 2 also calls showAlbums right after execute, without
                // waiting for the listener.
                activity.showAlbums();
            }
        }
        // Dismissal runs for every choice, including one equal to the current sortMode or one
        // outside 0 to 2.
        activity.sortDialog.dismiss();
    }
}
