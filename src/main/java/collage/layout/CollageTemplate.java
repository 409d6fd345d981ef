package collage.layout;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class CollageTemplate {
    public List<PointF[]> rects;
    public final ArrayList<Size> cells = new ArrayList<>();
    /**
     * Keeps the caller's list itself. The no-argument form leaves rects null until it is assigned.
     */
    public CollageTemplate(List arrayList) {
        this.rects = arrayList;
    }

    public CollageTemplate() {
    }

    /**
     * Out-of-range indices are ignored and keep the previous selection. -1 means none yet.
     */
    public final void select(int i) {
        if (i >= 0 && i < this.rects.size()) {
            this.selectedIndex = i;
        }
    }

    public int selectedIndex = -1;
}
