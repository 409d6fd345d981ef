/*
 * Forwards a tap on any view it is attached to straight to the old editor activity's tool-button
 * handler.
 */
package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

public final class SkinCloseClickListener implements View.OnClickListener {
    public final EditImageActivityOld activity;

    /**
     * The listener keeps this activity for as long as the view holds the listener.
     */
    public SkinCloseClickListener(EditImageActivityOld editImageActivityOld) {
        this.activity = editImageActivityOld;
    }

    @Override
    public void onClick(View view) {
        // Every click goes to the same activity method and the view is ignored, so one instance
        // can serve any button.
        this.activity.onToolButtonClick();
    }
}
