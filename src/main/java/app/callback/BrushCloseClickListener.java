/*
 * Click listener that stores one old-editor activity at construction and holds no other state, so
 * all behaviour on click belongs to that activity.
 */
package app.callback;

import android.view.View;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

/**
 * Every click leaves the open tool through onToolButtonClick, whatever view was clicked.
 */
public final class BrushCloseClickListener implements View.OnClickListener {
    private final EditImageActivityOld activity;

    public BrushCloseClickListener(EditImageActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onToolButtonClick();
    }

}
