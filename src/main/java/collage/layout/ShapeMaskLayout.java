/*
 * Builds twelve single-frame collage templates sized to the given width and height, and chains
 * each one through addTemplate so that every finished template lands in the inherited cells list
 * in construction order. Every template uses the same four-corner rectangle that covers the whole
 * canvas. The first template has no mask entry, and each later one adds a single Size entry that
 * ties frame position 0 to a mask drawable. All the work happens in the constructor, so the list
 * is complete once it returns.
 */
package collage.layout;

import android.graphics.PointF;

import com.bramerel.maker.collagepro.R;

import java.util.ArrayList;

/**
 * Single-frame layouts: one plain frame, then one frame per mask shape.
 */
public final class ShapeMaskLayout extends CollageLayout {

    /**
     * Width and height are used as given with no check, so a zero in either collapses every frame
     * to a line or a point.
     */
    public ShapeMaskLayout(int width, int height) {
        // A fresh list goes into the inherited cells field before anything is appended, so the
        // templates built below are its only contents.
        this.cells = new ArrayList();
        // At 1080 by 720 the corners are (0,0), (0,720), (1080,720) and (1080,0).
        float h = height;
        // Both extents are widened to float once, so each PointF below can take them directly.
        float w = width;
        ArrayList points1 = new ArrayList();
        // Each point list holds only this one polygon, at position 0, which is why every mask
        // entry below uses index 0.
        points1.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h), new PointF(w, h), new PointF(w, 0.0f)});
        CollageTemplate template1 = new CollageTemplate(points1);
        // stores the finished template in cells and hands back the point list for the next one
        ArrayList points2 = addTemplate(this.cells, template1);
        points2.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h), new PointF(w, h), new PointF(w, 0.0f)});
        CollageTemplate template2 = new CollageTemplate(points2);
        // From here on each template repeats the full-canvas rectangle and differs only in the
        // drawable tied to frame 0. Reordering these blocks changes which index in cells holds
        // which shape.
        template2.cells.add(new Size(0, R.drawable.collage_mask_butterfly));
        ArrayList points3 = addTemplate(this.cells, template2);
        points3.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h), new PointF(w, h), new PointF(w, 0.0f)});
        CollageTemplate template3 = new CollageTemplate(points3);
        template3.cells.add(new Size(0, R.drawable.collage_mask_cloud));
        ArrayList points4 = addTemplate(this.cells, template3);
        points4.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h), new PointF(w, h), new PointF(w, 0.0f)});
        CollageTemplate template4 = new CollageTemplate(points4);
        template4.cells.add(new Size(0, R.drawable.collage_mask_clover));
        ArrayList points5 = addTemplate(this.cells, template4);
        points5.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h), new PointF(w, h), new PointF(w, 0.0f)});
        CollageTemplate template5 = new CollageTemplate(points5);
        template5.cells.add(new Size(0, R.drawable.collage_mask_leaf));
        ArrayList points6 = addTemplate(this.cells, template5);
        points6.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h), new PointF(w, h), new PointF(w, 0.0f)});
        CollageTemplate template6 = new CollageTemplate(points6);
        template6.cells.add(new Size(0, R.drawable.collage_mask_left_foot));
        ArrayList points7 = addTemplate(this.cells, template6);
        points7.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h), new PointF(w, h), new PointF(w, 0.0f)});
        CollageTemplate template7 = new CollageTemplate(points7);
        template7.cells.add(new Size(0, R.drawable.collage_mask_diamond));
        ArrayList points8 = addTemplate(this.cells, template7);
        points8.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h), new PointF(w, h), new PointF(w, 0.0f)});
        CollageTemplate template8 = new CollageTemplate(points8);
        template8.cells.add(new Size(0, R.drawable.collage_mask_hexagon));
        ArrayList points9 = addTemplate(this.cells, template8);
        points9.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h), new PointF(w, h), new PointF(w, 0.0f)});
        CollageTemplate template9 = new CollageTemplate(points9);
        template9.cells.add(new Size(0, R.drawable.collage_mask_heart));
        ArrayList points10 = addTemplate(this.cells, template9);
        points10.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h), new PointF(w, h), new PointF(w, 0.0f)});
        CollageTemplate template10 = new CollageTemplate(points10);
        template10.cells.add(new Size(0, R.drawable.collage_mask_paw));
        ArrayList points11 = addTemplate(this.cells, template10);
        points11.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h), new PointF(w, h), new PointF(w, 0.0f)});
        CollageTemplate template11 = new CollageTemplate(points11);
        template11.cells.add(new Size(0, R.drawable.collage_mask_circle));
        ArrayList points12 = addTemplate(this.cells, template11);
        points12.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h), new PointF(w, h), new PointF(w, 0.0f)});
        CollageTemplate template12 = new CollageTemplate(points12);
        template12.cells.add(new Size(0, R.drawable.collage_mask_twitter));
        // The last template goes straight into cells rather than through addTemplate, so no point
        // list is made after it.
        this.cells.add(template12);
    }
}
