/*
 * Builds two-frame collage templates at the given size, each from a point list of two polygons.
 * The shapes are straight and slanted halves or thirds, a zigzag seam, and a full-canvas frame
 * with a smaller inner frame. Some templates add Size entries that tie a frame index to a heart,
 * cloud or hexagon mask drawable, and five call select(1). Templates flow through addTemplate,
 * which files each one in the inherited cells list and returns the next point list, so
 * construction order fixes each template's index.
 */
package collage.layout;

import android.graphics.PointF;

import com.bramerel.maker.collagepro.R;

import java.util.ArrayList;

/**
 * Two-frame layouts: split frames and frames with an inner (optionally masked) frame.
 */
public final class SplitMaskLayout extends CollageLayout {

    /**
     * Builds sixteen two-frame templates in a fixed order, with x taken from width and y from
     * height. Each point list holds frame 0 then frame 1, and every mask entry or select call
     * refers to those positions.
     */
    public SplitMaskLayout(int width, int height) {
        // The inherited cells field gets a fresh list, so only the templates built here end up in
        // it.
        this.cells = new ArrayList();
        float w = width;
        float h = height;
        ArrayList points1 = new ArrayList();
        // The left half is frame 0. At width 1080 its right edge is x = 540, the same x where
        // frame 1 begins, so the two frames meet with no gap or overlap.
        points1.add(new PointF[]{new PointF(0.0f, h), new PointF(w * 0.5f, h), new PointF(w * 0.5f, 0.0f), new PointF(0.0f, 0.0f)});
        points1.add(new PointF[]{new PointF(w * 0.5f, 0.0f), new PointF(w, 0.0f), new PointF(w, h), new PointF(w * 0.5f, h)});
        CollageTemplate template1 = new CollageTemplate(points1);
        // stores the finished template in cells and hands back the point list for the next one
        ArrayList points2 = addTemplate(this.cells, template1);
        // Frame 0 covers y from h/2 to h and frame 1 covers 0 to h/2. At height 720 the shared
        // edge is y = 360.
        points2.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, h * 0.5f), new PointF(w, h * 0.5f), new PointF(w, h)});
        points2.add(new PointF[]{new PointF(0.0f, h * 0.5f), new PointF(0.0f, 0.0f), new PointF(w, 0.0f), new PointF(w, h * 0.5f)});
        CollageTemplate template2 = new CollageTemplate(points2);
        ArrayList points3 = addTemplate(this.cells, template2);
        // These frames overlap. Frame 0 reaches 0.6w and frame 1 starts at 0.4w, so at width 1000
        // both cover x = 400 to 600, where the two heart masks can sit side by side.
        points3.add(new PointF[]{new PointF(0.0f, h), new PointF(w * 0.6f, h), new PointF(w * 0.6f, 0.0f), new PointF(0.0f, 0.0f)});
        points3.add(new PointF[]{new PointF(w * 0.4f, 0.0f), new PointF(w, 0.0f), new PointF(w, h), new PointF(w * 0.4f, h)});
        CollageTemplate template3 = new CollageTemplate(points3);
        template3.cells.add(new Size(0, R.drawable.collage_mask_heart));
        template3.cells.add(new Size(1, R.drawable.collage_mask_heart));
        // Index 1 refers to the second frame in points3, which is the right-hand heart.
        template3.select(1);
        ArrayList points4 = addTemplate(this.cells, template3);
        points4.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, 0.0f), new PointF(w, 0.0f), new PointF(w, h)});
        // The inner frame keeps a 13% margin on each side. At 1000 by 800 it spans x = 130 to 870
        // and y = 104 to 696, inside frame 0, which fills the canvas.
        points4.add(new PointF[]{new PointF(w * 0.13f, h * 0.13f), new PointF(w * 0.13f, h * 0.87f), new PointF(w * 0.87f, h * 0.87f), new PointF(w * 0.87f, h * 0.13f)});
        CollageTemplate template4 = new CollageTemplate(points4);
        // Only the inner frame at index 1 gets a mask, and the full-canvas frame 0 has no mask
        // entry.
        template4.cells.add(new Size(1, R.drawable.collage_mask_heart));
        template4.select(1);
        ArrayList points5 = addTemplate(this.cells, template4);
        // The divider sits at a third of the height. At height 900 it is y = 300, so frame 0 takes
        // y = 300 to 900 and frame 1 takes 0 to 300.
        points5.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, h * 0.33333334f), new PointF(w, h * 0.33333334f), new PointF(w, h)});
        points5.add(new PointF[]{new PointF(0.0f, h * 0.33333334f), new PointF(0.0f, 0.0f), new PointF(w, 0.0f), new PointF(w, h * 0.33333334f)});
        CollageTemplate template5 = new CollageTemplate(points5);
        ArrayList points6 = addTemplate(this.cells, template5);
        // This repeats the inset layout of the fourth template, and only the mask drawable
        // differs.
        points6.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, 0.0f), new PointF(w, 0.0f), new PointF(w, h)});
        points6.add(new PointF[]{new PointF(w * 0.13f, h * 0.13f), new PointF(w * 0.13f, h * 0.87f), new PointF(w * 0.87f, h * 0.87f), new PointF(w * 0.87f, h * 0.13f)});
        CollageTemplate template6 = new CollageTemplate(points6);
        template6.cells.add(new Size(1, R.drawable.collage_mask_cloud));
        template6.select(1);
        ArrayList points7 = addTemplate(this.cells, template6);
        // The seam zigzags across the width in sixth-width steps, with y alternating between
        // 0.5833h and 0.41667h. At height 1200 that is y = 700 and y = 500. Frame 1 walks the same
        // seam points in reverse order, so both polygons share one edge.
        points7.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, h * 0.5833f), new PointF(w * 0.1667f, h * 0.41667f), new PointF(w * 0.333f, h * 0.5833f), new PointF(w * 0.5f, h * 0.41667f), new PointF(w * 0.6667f, h * 0.5833f), new PointF(w * 0.8333f, h * 0.41667f), new PointF(w, h * 0.5833f), new PointF(w, h)});
        points7.add(new PointF[]{new PointF(0.0f, h * 0.5833f), new PointF(0.0f, 0.0f), new PointF(w, 0.0f), new PointF(w, h * 0.5833f), new PointF(w * 0.8333f, h * 0.41667f), new PointF(w * 0.6667f, h * 0.5833f), new PointF(w * 0.5f, h * 0.41667f), new PointF(w * 0.333f, h * 0.5833f), new PointF(w * 0.1667f, h * 0.41667f)});
        CollageTemplate template7 = new CollageTemplate(points7);
        ArrayList points8 = addTemplate(this.cells, template7);
        // This is the inset layout again, paired with a hexagon mask on index 1.
        points8.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, 0.0f), new PointF(w, 0.0f), new PointF(w, h)});
        points8.add(new PointF[]{new PointF(w * 0.13f, h * 0.13f), new PointF(w * 0.13f, h * 0.87f), new PointF(w * 0.87f, h * 0.87f), new PointF(w * 0.87f, h * 0.13f)});
        CollageTemplate template8 = new CollageTemplate(points8);
        template8.cells.add(new Size(1, R.drawable.collage_mask_hexagon));
        template8.select(1);
        ArrayList points9 = addTemplate(this.cells, template8);
        // This is a slanted divider at half the height where x = 0 and at a third where x = w. At
        // height 900 it runs from y = 450 to y = 300.
        points9.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, h * 0.5f), new PointF(w, h * 0.33333334f), new PointF(w, h)});
        points9.add(new PointF[]{new PointF(0.0f, h * 0.5f), new PointF(0.0f, 0.0f), new PointF(w, 0.0f), new PointF(w, h * 0.33333334f)});
        CollageTemplate template9 = new CollageTemplate(points9);
        ArrayList points10 = addTemplate(this.cells, template9);
        // The divider is at two thirds of the height. At 900 it is y = 600, so frame 0 covers the
        // band from 600 to 900.
        points10.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, h * 0.6666667f), new PointF(w, h * 0.6666667f), new PointF(w, h)});
        points10.add(new PointF[]{new PointF(0.0f, h * 0.6666667f), new PointF(0.0f, 0.0f), new PointF(w, 0.0f), new PointF(w, h * 0.6666667f)});
        CollageTemplate template10 = new CollageTemplate(points10);
        ArrayList points11 = addTemplate(this.cells, template10);
        // This slants the other way from the ninth template, from h/3 at x = 0 to 2h/3 at x = w.
        // At height 900 it runs from y = 300 to y = 600.
        points11.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, h * 0.33333334f), new PointF(w, h * 0.6666667f), new PointF(w, h)});
        points11.add(new PointF[]{new PointF(0.0f, h * 0.33333334f), new PointF(0.0f, 0.0f), new PointF(w, 0.0f), new PointF(w, h * 0.6666667f)});
        CollageTemplate template11 = new CollageTemplate(points11);
        ArrayList points12 = addTemplate(this.cells, template11);
        points12.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, 0.0f), new PointF(w, 0.0f), new PointF(w, h)});
        // A small frame sits near one corner and spans 0.6 to 0.9333 of each extent. At width 1080
        // that is x = 648 to 1008, 360 wide, or a third of the width. Select is called on it with
        // no mask entry.
        points12.add(new PointF[]{new PointF(w * 0.6f, h * 0.6f), new PointF(w * 0.6f, h * 0.9333333f), new PointF(w * 0.9333333f, h * 0.9333333f), new PointF(w * 0.9333333f, h * 0.6f)});
        CollageTemplate template12 = new CollageTemplate(points12);
        template12.select(1);
        ArrayList points13 = addTemplate(this.cells, template12);
        // A vertical divider at w/3 gives frame 0 the narrow third. At width 1080 the edge is x =
        // 360.
        points13.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, 0.0f), new PointF(w * 0.33333334f, 0.0f), new PointF(w * 0.33333334f, h)});
        points13.add(new PointF[]{new PointF(w * 0.33333334f, 0.0f), new PointF(w, 0.0f), new PointF(w, h), new PointF(w * 0.33333334f, h)});
        CollageTemplate template13 = new CollageTemplate(points13);
        ArrayList points14 = addTemplate(this.cells, template13);
        // This slanted vertical divider runs from a third of the width at y = 0 to two thirds at y
        // = h. The last template mirrors it.
        points14.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, 0.0f), new PointF(w * 0.33333334f, 0.0f), new PointF(w * 0.6666667f, h)});
        points14.add(new PointF[]{new PointF(w * 0.33333334f, 0.0f), new PointF(w, 0.0f), new PointF(w, h), new PointF(w * 0.6666667f, h)});
        CollageTemplate template14 = new CollageTemplate(points14);
        ArrayList points15 = addTemplate(this.cells, template14);
        // The divider moves to 2w/3, so frame 0 becomes the wide part. At width 1080 the edge is x
        // = 720.
        points15.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, 0.0f), new PointF(w * 0.6666667f, 0.0f), new PointF(w * 0.6666667f, h)});
        points15.add(new PointF[]{new PointF(w * 0.6666667f, 0.0f), new PointF(w, 0.0f), new PointF(w, h), new PointF(w * 0.6666667f, h)});
        CollageTemplate template15 = new CollageTemplate(points15);
        ArrayList points16 = addTemplate(this.cells, template15);
        // This mirrors the slant of the fourteenth template, from 2w/3 at y = 0 to w/3 at y = h.
        points16.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, 0.0f), new PointF(w * 0.6666667f, 0.0f), new PointF(w * 0.33333334f, h)});
        points16.add(new PointF[]{new PointF(w * 0.6666667f, 0.0f), new PointF(w, 0.0f), new PointF(w, h), new PointF(w * 0.33333334f, h)});
        CollageTemplate template16 = new CollageTemplate(points16);
        // The final template goes straight into cells, so no point list is made after it.
        this.cells.add(template16);
    }
}
