/*
 * Receives the brush controller's tracked view count after each add, remove or history change.
 */
package app.brush;

/**
 * Told how many views the brush controller tracks after each change.
 */
public interface HistoryListener {
    void onViewAdded(int count);

    void onViewRemoved(int count);

    void onHistoryChanged(int count);
}
