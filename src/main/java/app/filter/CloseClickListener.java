/*
 * Click handler that dismisses the filter dialog it was built with, closing it without applying a
 * filter.
 */
package app.filter;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final FilterDialogFragment fragment;

    public CloseClickListener(FilterDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.dismiss();
    }
}
