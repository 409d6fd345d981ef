package app.callback;

import app.collage.util.DisplayPrefs;
import app.popup.KeyboardHeightProvider;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

/**
 * The host is an f6.v_2 for apply and an EditImageActivity for onHeightMeasured.
 */
public final class MetricsCallbacks implements KeyboardHeightProvider.Observer {
    public final Object host;

    public MetricsCallbacks(Object o) {
        this.host = o;
    }

    @Override
    public final void onHeightMeasured(int i) {
        EditImageActivityOld activity = (EditImageActivityOld) host;
        // Same rule as the puzzle screen: non-positive stores the negated notch height, and
        // positive stores notch plus the value.
        if (i <= 0) {
            DisplayPrefs.setNotchHeight(activity, -i);
        } else if (activity.textEditDialog != null) {
            activity.textEditDialog.postKeyboardHeight(DisplayPrefs.getNotchHeight(activity) + i);
            DisplayPrefs.setKeyboardHeight(activity, DisplayPrefs.getNotchHeight(activity) + i);
        }
    }
}
