/*
 * Static helpers that set View visibility and tolerate null views; showOnly hands the group to a
 * ViewStateRunnable and then makes the chosen view visible.
 */
package collage;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.callback.ViewStateRunnable;

/**
 * Shows one panel of a group and hides the others.
 */
public final class ViewVisibility {

    private ViewVisibility() {
    }

    /**
     * Shows view and hides every other view of the list (the given ViewStateRunnable, kind 0, which also
     * resets their alpha); null entries are skipped and a view outside the list is shown too.
     */
    public static void showOnly(View view, List views) {
        // The raw list is copied into a typed one without nulls; an entry that is not a View
        // throws ClassCastException.
        List<View> listed = new ArrayList<>();
        for (Object item : views) {
            if (item != null) {
                listed.add((View) item);
            }
        }
        new ViewStateRunnable(listed, 0, view).run();
        // Runs after the runnable, so view ends up visible whatever the runnable did to it.
        show(view);
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
