/*
 * Turns scrolls of a DegreeSeekBar into a new value for the selected parameter of the activity's
 * AdjustFilter. It then pushes the filter's config string to the GL surface view so that the
 * preview is drawn with the new value.
 */
package app.callback;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.edit.filterscolor.DegreeSeekBar;

import app.adjust.AdjustFilter;
import com.velledor.gpuimage.view.ImageGLSurfaceView;

public final class FilterDegreeListener implements DegreeSeekBar.ScrollingListener {
    private final EditImageActivityOld activity;

    public FilterDegreeListener(EditImageActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int degree) {
        AdjustFilter filter = activity.adjustFilter;
        AdjustFilter.Param selected = filter.params.get(filter.currentIndex);
        float end = selected.maxValue;
        float start = selected.minValue;
        float middle = (end + start) / 2.0f;
        // scale is half the range divided by 50. For min -1 and max 1, the middle is 0 and scale
        // is 0.02, so degree -50 gives -1, degree 0 gives 0 and degree 50 gives 1.
        float scale = (end - middle) / 50.0f;
        // Maps the degree (-50..50) onto the item's start..end range
        selected.value = Math.abs(degree + 50) * scale + start;
        ImageGLSurfaceView glView = activity.photoEditorView.glSurfaceView;
        // The config is read after the new value is stored, so the string sent to the view already
        // holds it.
        String config = activity.adjustFilter.getFilterConfig();
        glView.setFilterWithConfig(config);
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollEnd() {
    }

}
