package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

/**
 * Every click goes to the static onToolClick, whatever view was clicked.
 */
public final class EditImageClickListener implements View.OnClickListener {
    private final EditImageActivityOld activity;

    public EditImageClickListener(EditImageActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onToolButtonClick();
    }

}
