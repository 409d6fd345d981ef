/*
 * Only onScroll acts; start and end are empty. Each step queues a DeformRunnable with the ruler
 * degrees and the editor view's current size, then requests a frame.
 */
package app.beauty;

import com.bramerel.maker.collagepro.activity.edit.filterscolor.DegreeSeekBar;

/**
 * The beauty ruler's listener: each step re-runs the deform at every anchor on the GL thread.
 */
public final class DeformRulerListener implements DegreeSeekBar.ScrollingListener {
    public final BeautyFragment fragment;

    public DeformRulerListener(BeautyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScroll(int degrees) {
        // The size is read now, on the UI thread, because the runnable runs later on the GL
        // thread.
        fragment.deformView.queueEvent(new DeformRunnable(this, degrees,
                fragment.photoEditorView.getWidth(), fragment.photoEditorView.getHeight()));
        fragment.deformView.requestRender();
    }

    @Override
    public void onScrollEnd() {
    }
}
