/*
 * Builds, for a canvas of the given width and height, twenty-two collage templates, each made of
 * three four-corner polygons in pixel coordinates, and appends them in order to the inherited
 * cells list. Each template is built on the point list handed back by the previous addTemplate
 * call, so the steps must run in order: fill the list, wrap it in a CollageTemplate, optionally
 * add mask entries and call select, then pass it to addTemplate. Templates that lay a third cell
 * over the other two attach circle, hexagon or heart mask drawables in some cases and, apart from
 * the all-hexagon one, call select(2). The rest split the canvas into three regions that do not
 * overlap.
 */
package collage.layout;

import android.graphics.PointF;

import com.bramerel.maker.collagepro.R;

import java.util.ArrayList;

/**
 * The layout is fixed at construction; nothing in this class changes the templates afterwards.
 */
public final class MaskCollageLayout extends CollageLayout {
    /**
     * No check is made on width or height; with a zero width every x coordinate is 0, so all
     * polygons collapse to vertical lines.
     */
    public MaskCollageLayout(int width, int height) {
        // A fresh list is assigned first, so a layout holds only the templates built below, in the
        // order they are added.
        this.cells = new ArrayList<>();
        float w = width;
        float h = height;
        // 0.33333334f and 0.6666667f are the nearest floats to one third and two thirds; for a
        // width of 900 they give 300 and 600.
        float thirdW = 0.33333334f * w;
        float twoThirdsW = 0.6666667f * w;
        ArrayList points0 = new ArrayList<>();
        // Template 0 holds three full-height vertical strips, listed middle, left, right.
        points0.add(new PointF[]{new PointF(thirdW, h), new PointF(thirdW, 0.0f), new PointF(twoThirdsW, 0.0f), new PointF(twoThirdsW, h)});
        points0.add(new PointF[]{new PointF(0.0f, h), new PointF(thirdW, h), new PointF(thirdW, 0.0f), new PointF(0.0f, 0.0f)});
        points0.add(new PointF[]{new PointF(twoThirdsW, h), new PointF(w, h), new PointF(w, 0.0f), new PointF(twoThirdsW, 0.0f)});
        CollageTemplate template0 = new CollageTemplate(points0);
        // stores the finished template and returns the point list for the next one
        ArrayList points1 = addTemplate(this.cells, template0);
        float halfH = h * 0.5f;
        points1.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, halfH), new PointF(w, halfH), new PointF(w, 0.0f)});
        points1.add(new PointF[]{new PointF(0.0f, halfH), new PointF(0.0f, h), new PointF(w, h), new PointF(w, halfH)});
        float x20 = w * 0.2f;
        float y20 = 0.2f * h;
        float y80 = h * 0.8f;
        float x80 = 0.8f * w;
        // The inset covers the central 60% of the canvas in both directions; for 1000 by 1000 it
        // runs from (200,200) to (800,800) and overlaps both halves.
        points1.add(new PointF[]{new PointF(x20, y20), new PointF(x20, y80), new PointF(x80, y80), new PointF(x80, y20)});
        CollageTemplate template1 = new CollageTemplate(points1);
        // The entry built from index 2 and the circle drawable goes into template1.cells, a list
        // separate from this layout's cells; 2 is the position of the inset quadrilateral in
        // points1.
        template1.cells.add(new Size(2, R.drawable.collage_mask_circle));
        template1.select(2);
        ArrayList points2 = addTemplate(this.cells, template1);
        float x58 = 0.58f * w;
        // The two left cells are 58% wide while the third cell starts at 42%, so they overlap by
        // 16% of the width; for a width of 1000 that is 0 to 580 against 420 to 1000.
        points2.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, halfH), new PointF(x58, halfH), new PointF(x58, 0.0f)});
        points2.add(new PointF[]{new PointF(0.0f, halfH), new PointF(0.0f, h), new PointF(x58, h), new PointF(x58, halfH)});
        float x42 = 0.42f * w;
        float y25 = 0.25f * h;
        float y75 = h * 0.75f;
        points2.add(new PointF[]{new PointF(x42, y25), new PointF(x42, y75), new PointF(w, y75), new PointF(w, y25)});
        CollageTemplate template2 = new CollageTemplate(points2);
        ArrayList masks = template2.cells;
        // All three cells of template 2 get a hexagon entry, and unlike the other overlapping
        // templates it makes no select call.
        masks.add(new Size(0, R.drawable.collage_mask_hexagon));
        masks.add(new Size(1, R.drawable.collage_mask_hexagon));
        masks.add(new Size(2, R.drawable.collage_mask_hexagon));
        ArrayList points3 = addTemplate(this.cells, template2);
        float halfW = 0.5f * w;
        points3.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h), new PointF(halfW, h), new PointF(halfW, 0.0f)});
        points3.add(new PointF[]{new PointF(halfW, 0.0f), new PointF(halfW, h), new PointF(w, h), new PointF(w, 0.0f)});
        // The third cell is a diamond centred on the canvas; for 900 by 1200 its corners are
        // (225,600), (450,900), (675,600) and (450,300).
        points3.add(new PointF[]{new PointF(0.25f * w, halfH), new PointF(halfW, y75), new PointF(0.75f * w, halfH), new PointF(halfW, y25)});
        CollageTemplate template3 = new CollageTemplate(points3);
        // Template 3 selects index 2 but adds no mask entry, so the diamond shape comes from the
        // polygon alone.
        template3.select(2);
        ArrayList points4 = addTemplate(this.cells, template3);
        points4.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, halfH), new PointF(w, halfH), new PointF(w, 0.0f)});
        points4.add(new PointF[]{new PointF(0.0f, halfH), new PointF(0.0f, h), new PointF(w, h), new PointF(w, halfH)});
        points4.add(new PointF[]{new PointF(x20, y20), new PointF(x20, y80), new PointF(x80, y80), new PointF(x80, y20)});
        CollageTemplate template4 = new CollageTemplate(points4);
        // Same geometry as template 1, with the heart drawable in place of the circle.
        template4.cells.add(new Size(2, R.drawable.collage_mask_heart));
        template4.select(2);
        ArrayList points5 = addTemplate(this.cells, template4);
        // Template 5 keeps the right half at full height and splits the left half at mid-height;
        // the large cell is listed first.
        points5.add(new PointF[]{new PointF(halfW, h), new PointF(w, h), new PointF(w, 0.0f), new PointF(halfW, 0.0f)});
        points5.add(new PointF[]{new PointF(0.0f, h), new PointF(halfW, h), new PointF(halfW, halfH), new PointF(0.0f, halfH)});
        points5.add(new PointF[]{new PointF(0.0f, halfH), new PointF(0.0f, 0.0f), new PointF(halfW, 0.0f), new PointF(halfW, halfH)});
        CollageTemplate template5 = new CollageTemplate(points5);
        ArrayList points6 = addTemplate(this.cells, template5);
        points6.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h), new PointF(halfW, h), new PointF(halfW, 0.0f)});
        points6.add(new PointF[]{new PointF(halfW, 0.0f), new PointF(halfW, h), new PointF(w, h), new PointF(w, 0.0f)});
        // Side-by-side halves with the same 60% square inset used in templates 1 and 4.
        points6.add(new PointF[]{new PointF(x20, y20), new PointF(x20, y80), new PointF(x80, y80), new PointF(x80, y20)});
        CollageTemplate template6 = new CollageTemplate(points6);
        template6.cells.add(new Size(2, R.drawable.collage_mask_hexagon));
        template6.select(2);
        ArrayList points7 = addTemplate(this.cells, template6);
        // Template 7 repeats template 5 with the split left column narrowed to one third of the
        // width.
        points7.add(new PointF[]{new PointF(thirdW, h), new PointF(w, h), new PointF(w, 0.0f), new PointF(thirdW, 0.0f)});
        points7.add(new PointF[]{new PointF(0.0f, h), new PointF(thirdW, h), new PointF(thirdW, halfH), new PointF(0.0f, halfH)});
        points7.add(new PointF[]{new PointF(0.0f, halfH), new PointF(0.0f, 0.0f), new PointF(thirdW, 0.0f), new PointF(thirdW, halfH)});
        CollageTemplate template7 = new CollageTemplate(points7);
        ArrayList points8 = addTemplate(this.cells, template7);
        points8.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h), new PointF(halfW, h), new PointF(halfW, 0.0f)});
        points8.add(new PointF[]{new PointF(halfW, 0.0f), new PointF(halfW, h), new PointF(w, h), new PointF(w, 0.0f)});
        points8.add(new PointF[]{new PointF(x20, y20), new PointF(x20, y80), new PointF(x80, y80), new PointF(x80, y20)});
        CollageTemplate template8 = new CollageTemplate(points8);
        template8.cells.add(new Size(2, R.drawable.collage_mask_circle));
        template8.select(2);
        ArrayList points9 = addTemplate(this.cells, template8);
        points9.add(new PointF[]{new PointF(halfW, h), new PointF(w, h), new PointF(w, 0.0f), new PointF(halfW, 0.0f)});
        float twoThirdsH = 0.6666667f * h;
        // The left column is split at two thirds of the height rather than half; for a height of
        // 1200 the boundary is at 800.
        points9.add(new PointF[]{new PointF(0.0f, h), new PointF(halfW, h), new PointF(halfW, twoThirdsH), new PointF(0.0f, twoThirdsH)});
        points9.add(new PointF[]{new PointF(0.0f, twoThirdsH), new PointF(0.0f, 0.0f), new PointF(halfW, 0.0f), new PointF(halfW, twoThirdsH)});
        CollageTemplate template9 = new CollageTemplate(points9);
        ArrayList points10 = addTemplate(this.cells, template9);
        points10.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, halfH), new PointF(w, halfH), new PointF(w, 0.0f)});
        points10.add(new PointF[]{new PointF(0.0f, halfH), new PointF(0.0f, h), new PointF(w, h), new PointF(w, halfH)});
        float innerBottom = y75;
        // This inset spans 20% to 80% of the width but only 25% to 75% of the height, a flatter
        // box than the 60% square.
        points10.add(new PointF[]{new PointF(x20, y25), new PointF(x20, innerBottom), new PointF(x80, innerBottom), new PointF(x80, y25)});
        CollageTemplate template10 = new CollageTemplate(points10);
        template10.select(2);
        ArrayList points11 = addTemplate(this.cells, template10);
        float leftWidth = twoThirdsW;
        // Template 11 repeats the split-column pattern with the left column widened to two thirds.
        points11.add(new PointF[]{new PointF(leftWidth, h), new PointF(w, h), new PointF(w, 0.0f), new PointF(leftWidth, 0.0f)});
        points11.add(new PointF[]{new PointF(0.0f, h), new PointF(leftWidth, h), new PointF(leftWidth, halfH), new PointF(0.0f, halfH)});
        points11.add(new PointF[]{new PointF(0.0f, halfH), new PointF(0.0f, 0.0f), new PointF(leftWidth, 0.0f), new PointF(leftWidth, halfH)});
        CollageTemplate template11 = new CollageTemplate(points11);
        ArrayList points12 = addTemplate(this.cells, template11);
        // Template 12 mirrors template 5: the full-height cell is on the left and the right half
        // is split at mid-height.
        points12.add(new PointF[]{new PointF(0.0f, h), new PointF(halfW, h), new PointF(halfW, 0.0f), new PointF(0.0f, 0.0f)});
        points12.add(new PointF[]{new PointF(halfW, 0.0f), new PointF(halfW, halfH), new PointF(w, halfH), new PointF(w, 0.0f)});
        points12.add(new PointF[]{new PointF(halfW, halfH), new PointF(halfW, h), new PointF(w, h), new PointF(w, halfH)});
        CollageTemplate template12 = new CollageTemplate(points12);
        ArrayList points13 = addTemplate(this.cells, template12);
        points13.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h), new PointF(halfW, h), new PointF(halfW, 0.0f)});
        points13.add(new PointF[]{new PointF(halfW, 0.0f), new PointF(halfW, h), new PointF(w, h), new PointF(w, 0.0f)});
        // Template 13 places the flatter inset over two vertical halves, again selecting it
        // without a mask entry.
        points13.add(new PointF[]{new PointF(x20, y25), new PointF(x20, innerBottom), new PointF(x80, innerBottom), new PointF(x80, y25)});
        CollageTemplate template13 = new CollageTemplate(points13);
        template13.select(2);
        ArrayList points14 = addTemplate(this.cells, template13);
        // Templates 14 and 15 repeat template 12 with the full-height cell one third and two
        // thirds wide.
        points14.add(new PointF[]{new PointF(0.0f, h), new PointF(thirdW, h), new PointF(thirdW, 0.0f), new PointF(0.0f, 0.0f)});
        points14.add(new PointF[]{new PointF(thirdW, 0.0f), new PointF(thirdW, halfH), new PointF(w, halfH), new PointF(w, 0.0f)});
        points14.add(new PointF[]{new PointF(thirdW, halfH), new PointF(thirdW, h), new PointF(w, h), new PointF(w, halfH)});
        CollageTemplate template14 = new CollageTemplate(points14);
        ArrayList points15 = addTemplate(this.cells, template14);
        points15.add(new PointF[]{new PointF(0.0f, h), new PointF(leftWidth, h), new PointF(leftWidth, 0.0f), new PointF(0.0f, 0.0f)});
        points15.add(new PointF[]{new PointF(leftWidth, 0.0f), new PointF(leftWidth, halfH), new PointF(w, halfH), new PointF(w, 0.0f)});
        points15.add(new PointF[]{new PointF(leftWidth, halfH), new PointF(leftWidth, h), new PointF(w, h), new PointF(w, halfH)});
        CollageTemplate template15 = new CollageTemplate(points15);
        ArrayList points16 = addTemplate(this.cells, template15);
        float thirdH = 0.33333334f * h;
        // Template 16 stacks three full-width bands from top to bottom; for a height of 900 the
        // boundaries are at 300 and 600.
        points16.add(new PointF[]{new PointF(0.0f, thirdH), new PointF(w, thirdH), new PointF(w, 0.0f), new PointF(0.0f, 0.0f)});
        points16.add(new PointF[]{new PointF(0.0f, twoThirdsH), new PointF(0.0f, thirdH), new PointF(w, thirdH), new PointF(w, twoThirdsH)});
        points16.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, twoThirdsH), new PointF(w, twoThirdsH), new PointF(w, h)});
        CollageTemplate template16 = new CollageTemplate(points16);
        ArrayList points17 = addTemplate(this.cells, template16);
        // A one-third top band over two half-width cells filling the lower two thirds.
        points17.add(new PointF[]{new PointF(0.0f, thirdH), new PointF(w, thirdH), new PointF(w, 0.0f), new PointF(0.0f, 0.0f)});
        points17.add(new PointF[]{new PointF(0.0f, h), new PointF(halfW, h), new PointF(halfW, thirdH), new PointF(0.0f, thirdH)});
        points17.add(new PointF[]{new PointF(halfW, h), new PointF(w, h), new PointF(w, thirdH), new PointF(halfW, thirdH)});
        CollageTemplate template17 = new CollageTemplate(points17);
        ArrayList points18 = addTemplate(this.cells, template17);
        // The bottom half is one full-width cell, and the top half is split into two quarters of
        // the canvas.
        points18.add(new PointF[]{new PointF(0.0f, h), new PointF(w, h), new PointF(w, halfH), new PointF(0.0f, halfH)});
        points18.add(new PointF[]{new PointF(0.0f, halfH), new PointF(0.0f, 0.0f), new PointF(halfW, 0.0f), new PointF(halfW, halfH)});
        points18.add(new PointF[]{new PointF(halfW, 0.0f), new PointF(w, 0.0f), new PointF(w, halfH), new PointF(halfW, halfH)});
        CollageTemplate template18 = new CollageTemplate(points18);
        ArrayList points19 = addTemplate(this.cells, template18);
        // Three bands of 25%, 50% and 25% of the height, reusing y25 and y75 as the boundaries.
        points19.add(new PointF[]{new PointF(0.0f, y25), new PointF(w, y25), new PointF(w, 0.0f), new PointF(0.0f, 0.0f)});
        points19.add(new PointF[]{new PointF(0.0f, innerBottom), new PointF(0.0f, y25), new PointF(w, y25), new PointF(w, innerBottom)});
        points19.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, innerBottom), new PointF(w, innerBottom), new PointF(w, h)});
        CollageTemplate template19 = new CollageTemplate(points19);
        ArrayList points20 = addTemplate(this.cells, template19);
        // Like template 18, but the lower band is one third tall and the two top cells reach down
        // to two thirds.
        points20.add(new PointF[]{new PointF(0.0f, h), new PointF(w, h), new PointF(w, twoThirdsH), new PointF(0.0f, twoThirdsH)});
        points20.add(new PointF[]{new PointF(0.0f, twoThirdsH), new PointF(0.0f, 0.0f), new PointF(halfW, 0.0f), new PointF(halfW, twoThirdsH)});
        points20.add(new PointF[]{new PointF(halfW, 0.0f), new PointF(w, 0.0f), new PointF(w, twoThirdsH), new PointF(halfW, twoThirdsH)});
        CollageTemplate template20 = new CollageTemplate(points20);
        ArrayList points21 = addTemplate(this.cells, template20);
        // Here the lower band takes two thirds of the height, leaving the two top cells one third
        // tall.
        points21.add(new PointF[]{new PointF(0.0f, h), new PointF(w, h), new PointF(w, thirdH), new PointF(0.0f, thirdH)});
        points21.add(new PointF[]{new PointF(0.0f, thirdH), new PointF(0.0f, 0.0f), new PointF(halfW, 0.0f), new PointF(halfW, thirdH)});
        points21.add(new PointF[]{new PointF(halfW, 0.0f), new PointF(w, 0.0f), new PointF(w, thirdH), new PointF(halfW, thirdH)});
        CollageTemplate template21 = new CollageTemplate(points21);
        // The last template is appended directly instead of through addTemplate, since no point
        // list is needed after it.
        this.cells.add(template21);
    }
}
