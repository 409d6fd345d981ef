/*
 * Save-button handler that starts a new ApplyFilterTask for the dialog, which renders the filtered
 * bitmap in the background and hands it back.
 */
package app.filter;

import android.view.View;

public final class SaveClickListener implements View.OnClickListener {
    public final FilterDialogFragment fragment;

    public SaveClickListener(FilterDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.new ApplyFilterTask().execute(new Void[0]);
    }
}
