/*
 * Resets the old editor's edits when clicked.
 */
package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

public final class ResetEditClickListener implements View.OnClickListener {
    public final EditImageActivityOld activity;

    public ResetEditClickListener(EditImageActivityOld editImageActivityOld) {
        this.activity = editImageActivityOld;
    }

    @Override
    public void onClick(View view) {
        // resetEdit is static on the activity class, so the activity is passed to it explicitly.
        EditImageActivityOld.resetEdit(activity);
    }
}
