/*
 * Click handler that calls slideUp on the activity's toolsPanel. The panel field is read at click
 * time, not when the listener is built.
 */
package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

public final class SlideUpClickListener implements View.OnClickListener {
    public final EditImageActivityOld activity;

    public SlideUpClickListener(EditImageActivityOld editImageActivityOld) {
        this.activity = editImageActivityOld;
    }

    @Override
    public void onClick(View view) {
        this.activity.slideUp(this.activity.toolsPanel);
    }
}
