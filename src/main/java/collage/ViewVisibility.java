package collage;

import android.view.View;

import java.util.List;

/**
 * Shows one panel of a group and hides the others.
 */
public final class ViewVisibility {

    private ViewVisibility() {
    }

    /** Shows view and hides every other view of the list; null entries are skipped. */
    public static void showOnly(View view, List views) {
        for (Object item : views) {
            View other = (View) item;
            if (other != null && other != view) {
                other.setVisibility(View.GONE);
            }
        }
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
