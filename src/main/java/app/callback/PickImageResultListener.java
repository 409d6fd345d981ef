/*
 * Runs when NativeAdManager reports that an ad was dismissed, and forwards the chosen image paths
 * from PickImageActivity to the next screen. The activity's style picks the target: 1 opens
 * PuzzleActivity and 2 opens FreeStyleActivity, each with the paths under KEY_DATA_RESULT.
 */
package app.callback;

import android.content.Intent;

import com.bramerel.maker.collagepro.activity.FreeStyleActivity;
import com.bramerel.maker.collagepro.activity.PickImageActivity;
import com.bramerel.maker.collagepro.activity.PuzzleActivity;

import app.admanager.NativeAdManager;

import java.util.ArrayList;

public final class PickImageResultListener implements NativeAdManager.AdDismissCallback {

    private final PickImageActivity activity;
    private final ArrayList<String> paths;

    public PickImageResultListener(PickImageActivity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public void onDismiss() {
        int style = activity.style;
        ArrayList<String> paths = this.paths;
        Intent intent;
        if (style == 1) { // Puzzle
            intent = new Intent(activity, PuzzleActivity.class);
            intent.putStringArrayListExtra("KEY_DATA_RESULT", paths);
        } else if (style == 2) { // Freestyle
            intent = new Intent(activity, FreeStyleActivity.class);
            intent.putStringArrayListExtra("KEY_DATA_RESULT", paths);
            // Only the freestyle screen also receives allowMultiple, as is_scrap_book.
            intent.putExtra("is_scrap_book", activity.allowMultiple);
        } else {
            // Any other style returns early, so no screen is started and the picker stays open.
            return;
        }
        activity.startActivity(intent);
        // The picker is finished once the next screen is started, which removes it from the back
        // stack.
        activity.finish();
    }

}
