/*
 * Pairs the main screen with a frame list so that reward callbacks can reach both later; it
 * declares no methods of its own.
 */
package app.callback;

import com.bramerel.maker.collagepro.activity.MainNewActivity;

import java.util.List;

import frames.ui.InHomeFrameAdapter;

public final class FrameSelectionContext implements InHomeFrameAdapter.InHomeFrameListener {

    public final List frameList;
    public final MainNewActivity activity;

    public FrameSelectionContext(MainNewActivity mainNewActivity, List list) {
        this.activity = mainNewActivity;
        this.frameList = list;
    }
}
