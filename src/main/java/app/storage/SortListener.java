/*
 * Callbacks around a sort: one before it starts and one after it finishes.
 */
package app.storage;

/**
 * Hooks of the picker's sort tasks: onSortStarted on the UI thread before sorting, onSortFinished
 * on the UI thread once the list is sorted.
 */
public interface SortListener {
    void onSortStarted();

    void onSortFinished();
}
