package app.callback;

import android.os.Handler;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld$ProgressRunnable;

import assets.ErrorMessages;
import loader.AssetLoader;

public final class EditImageProgressListener implements AssetLoader.ResultListener {

    public final EditImageActivityOld activity;

    public EditImageProgressListener(EditImageActivityOld editImageActivityOld) {
        this.activity = editImageActivityOld;
    }

    @Override
    public final void onResult(int i) {
        EditImageActivityOld editImageActivityOld = this.activity;
        // Non-positive results are errors shown by their negated code. Positive values are dropped
        // while no filter is selected.
        if (i <= 0) {
            int requestCode = EditImageActivityOld.REQUEST_CODE;
            editImageActivityOld.getClass();
            ErrorMessages.show(editImageActivityOld, -i);
        } else if (editImageActivityOld.currentFilter != null) {
            // new Handler() binds to the calling thread's Looper, so the runnable runs later on
            // that thread.
            new Handler().post(new EditImageActivityOld$ProgressRunnable(editImageActivityOld, i));
        }
    }
}
