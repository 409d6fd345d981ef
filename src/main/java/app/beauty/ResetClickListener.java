package app.beauty;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final BeautyFragment owner;

    public ResetClickListener(BeautyFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        // This is the same dismiss call that CompositeCallback makes after recording
        // history.
        owner.dismiss();
    }
}
