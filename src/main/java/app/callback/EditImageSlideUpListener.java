/*
 * Click handler holding one EditImageActivityOld; every click slides that activity's toolsLayout
 * up, whichever view was clicked.
 */
package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

public final class EditImageSlideUpListener implements View.OnClickListener {
    private final EditImageActivityOld activity;

    public EditImageSlideUpListener(EditImageActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.slideUp(activity.toolsLayout);
    }

}
