/*
 * Sort dialog handler for PickImageActivity that passes the chosen index straight to a
 * SortByModeTask over albumPhotos, with a PickImageLoadListener receiving the result.
 */
package app.callback;

import android.content.DialogInterface;

import app.storage.SortByModeTask;

import com.bramerel.maker.collagepro.activity.PickImageActivity;

public final class PickImageSortModeListener implements DialogInterface.OnClickListener {
    private final PickImageActivity activity;

    public PickImageSortModeListener(PickImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Choosing the current mode again only closes the dialog; otherwise sortMode is updated
        // before the task starts.
        if (activity.sortMode != which) {
            activity.sortMode = which;
            new SortByModeTask(activity.albumPhotos, new PickImageLoadListener(activity), which).execute();
        }
        activity.sortDialog.dismiss();
    }
}
