/*
 * Callback that a brush drawing view uses to report a newly added stroke.
 */
package app.brush;

/**
 * Told by the brush view when a stroke has been added.
 */
public interface BrushViewChangeListener {
    void onBrushAdded(BrushDrawingView view);
}
