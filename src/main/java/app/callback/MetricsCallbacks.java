package app.callback;

import android.database.sqlite.SQLiteDatabase;

import app.collage.util.DisplayPrefs;
import app.keyboard.KeyboardHeightProvider;
import com.bramerel.maker.collagepro.activity.EditImageActivity;

/**
 * The host is an f6.v_2 for apply and an EditImageActivity for adjustLevel.
 */
public final class MetricsCallbacks implements KeyboardHeightProvider.Observer, f6.v_2.a_2 {
    public final Object host;

    public MetricsCallbacks(Object o) {
        this.host = o;
    }

    @Override
    public final Object apply(Object input) {
        f6.v_2 store = (f6.v_2) host;
        SQLiteDatabase database = (SQLiteDatabase) input;
        v5.b_2 w = f6.v_2.w;
        store.getClass();
        // Clears the dropped-event log and stamps the metrics upload time
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        // The timestamp is concatenated into the SQL text, so store.s.a() must yield a number for
        // the statement to parse.
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.s.a()).execute();
        return null;
    }

    @Override
    public final void adjustLevel(int i) {
        EditImageActivity activity = (EditImageActivity) host;
        // Same rule as the puzzle screen: non-positive stores the negated notch height, and
        // positive stores notch plus the value.
        if (i <= 0) {
            int DEFAULT_FLAG = EditImageActivity.DEFAULT_FLAG;
            activity.getClass();
            DisplayPrefs.setNotchHeight(activity, -i);
        } else if (activity.textEditDialog != null) {
            activity.textEditDialog.postKeyboardHeight(DisplayPrefs.getNotchHeight(activity) + i);
            DisplayPrefs.setKeyboardHeight(activity, DisplayPrefs.getNotchHeight(activity) + i);
        }
    }
}
