package collage.layout;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class CollageTemplate {
    public List<PointF[]> rects;
    public final ArrayList cells = new ArrayList();
    /** The same list as cells: (piece index, mask drawable) pairs. */
    public final ArrayList masks = cells;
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

    /** Marks cell i as the overlay cell drawn on top; same as select. */
    public final void setOverlayCell(int i) {
        select(i);
    }
}
