package app.callback;

import android.os.Handler;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

import app.collage.util.DisplayPrefs;
import app.popup.CoinManager;

public final class EditImageProgressListener implements CoinManager.Observer {

    public final EditImageActivityOld activity;

    public EditImageProgressListener(EditImageActivityOld editImageActivityOld) {
        this.activity = editImageActivityOld;
    }

    @Override
    public final void adjustLevel(int i) {
        EditImageActivityOld editImageActivityOld = this.activity;
        // Non-positive results are errors shown by their negated code. Positive values are dropped
        // while no filter is selected.
        if (i <= 0) {
            DisplayPrefs.setNotchHeight(editImageActivityOld, -i);
        } else if (editImageActivityOld.textEditDialog != null) {
            // new Handler() binds to the calling thread's Looper, so the runnable runs later on
            // that thread.
            new Handler().post(new EditImageActivityOld.KeyboardHeightRunnable(editImageActivityOld, i));
        }
    }
}
