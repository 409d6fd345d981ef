/*
 * Close button of the beauty screen; it dismisses without recording, so any reshaping done there
 * is dropped.
 */
package app.beauty;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final BeautyFragment owner;

    public CloseClickListener(BeautyFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        // This is the same dismiss call that BeautySaveCallback makes after recording
        // history.
        owner.dismiss();
    }
}
