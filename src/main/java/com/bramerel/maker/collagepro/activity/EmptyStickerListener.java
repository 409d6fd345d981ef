/*
 * Gives each HistoryListener callback an empty body, so AddTextActivity can hand its
 * BrushController a listener that ignores all these events.
 */
package com.bramerel.maker.collagepro.activity;

import app.brush.HistoryListener;

public final class EmptyStickerListener implements HistoryListener {
    public final void onItemCleared() {
    }

    public final void onItemSelected(int index) {
    }

    @Override
    public final void onViewAdded(int index) {
    }

    @Override
    public final void onViewRemoved(int index) {
    }

    @Override
    public final void onHistoryChanged(int count) {
    }
}
