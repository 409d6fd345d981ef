package app.callback;

import android.content.DialogInterface;

import app.storage.SortByModeTask;

import com.bramerel.maker.collagepro.activity.PickImageActivity;

/**
 * Any dialog index is taken as the sort mode.
 */
public final class PickImageSortModeListener implements DialogInterface.OnClickListener {
    private final PickImageActivity activity;

    public PickImageSortModeListener(PickImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PickImageActivity a = activity;
        if (a.sortMode != which) {
            a.sortMode = which;
            // The task runs only when the mode changes. The dialog closes either way.
            new SortByModeTask(a.albumPhotos, new PickImageLoadListener(a), which).execute();
        }
        a.sortDialog.dismiss();
    }
}
