package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.activity.EditImageActivity;

public final class EditImageSlideUpListener implements View.OnClickListener {
    private final EditImageActivity activity;

    public EditImageSlideUpListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditImageActivity a = activity;
        // Any click slides the tools panel up.
        a.slideUp(a.toolsLayout);
    }

}
