package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.activity.EditImageActivity;

/**
 * Every click goes to the static onToolClick, whatever view was clicked.
 */
public final class EditImageClickListener implements View.OnClickListener {
    private final EditImageActivity activity;

    public EditImageClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditImageActivity.onToolClick(activity);
    }

}
