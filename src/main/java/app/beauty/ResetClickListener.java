package app.beauty;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final BeautyFragment owner;

    public ResetClickListener(BeautyFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        // This is the same m0(false, false) call that CompositeCallback makes after recording
        // history.
        owner.m0(false, false);
    }
}
