package com.bramerel.maker.collagepro.activity;

import app.brush.HistoryListener;

/**
 * Every HistoryListener event is ignored; the add-text screen reacts to none of them.
 */
public final class EmptyStickerListener implements HistoryListener {
    @Override
    public final void onItemCleared() {
    }

    @Override
    public final void onItemSelected(int index) {
    }

    @Override
    public final void onItemAdded(int index) {
    }

    @Override
    public final void onItemRemoved(int index) {
    }

    @Override
    public final void onHistoryChanged() {
    }
}
