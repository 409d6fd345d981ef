/*
 * Static helper that takes the LayoutInflater from source's context, so that context's theme
 * applies; root only supplies layout params when attachToRoot is false.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout with the inflater of a parent view's context (the list adapters' row helper).
 */
public final class ViewInflater {
    private ViewInflater() {
    }

    public static View inflate(ViewGroup source, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(source.getContext()).inflate(layoutRes, root, attachToRoot);
    }
}
