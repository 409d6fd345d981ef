/*
 * Fills the inherited cells list with 21 collage templates, each made of five polygons whose
 * corners are fractions of the given width and height, so the same layouts fit any canvas size.
 * Each template is built the same way: its corner arrays are appended to a list, and that list is
 * wrapped in a CollageTemplate. The template and this.cells are then passed to addTemplate, and
 * the list it returns receives the next template's cells. Three templates mark cell 4, a centred
 * rectangle lying over four quadrant cells, as the overlay cell, and two of those also attach a
 * drawable mask to it. The last template is added straight to this.cells.
 */
package collage.layout;

import android.graphics.PointF;

import com.bramerel.maker.collagepro.R;

import java.util.ArrayList;


/**
 * Builds a fixed set of five-cell polygon templates in pixel coordinates. Each cell is an array of
 * PointF corners. Android's y axis points down, so y = 0 is the top edge and h is the bottom
 * edge.
 */
public final class PolygonCollageLayouts extends CollageLayout {
    // Each template is a list of cell polygons scaled to the given width and height.
    public PolygonCollageLayouts(int width, int height) {
        // The list must exist before the first addTemplate call below, which receives it.
        this.cells = new ArrayList<>();
        // Widening to float once makes every corner below a float product. A width or height of 0
        // puts every corner on one line, so every cell of every template has zero area.
        float w = width;
        float h = height;
        // 0.29166666 and 0.7083333 sum to 1, so the pinwheel below reaches the far edges. On a
        // 1200 x 1200 canvas, sevenTwentyFourthsW and sevenTwentyFourthsH are 350 and the inner
        // edges sit at 850, which leaves a 500 px centre square.
        float sevenTwentyFourthsW = 0.29166666f * w;
        // Both factors use the same constant, so on a square canvas the pinwheel is symmetric. On
        // a 1200 x 800 canvas the strips are 350 px wide but about 233 px tall.
        float sevenTwentyFourthsH = 0.29166666f * h;
        // halfW is the same float as w * 0.5f and 0.5f * w, because float multiplication is
        // commutative and rounds to one result. Cells built with either form therefore still meet
        // exactly on a shared edge.
        float halfW = w * 0.5f;
        ArrayList<PointF[]> points1 = new ArrayList<>();
        // Template 1 is a pinwheel: four strips each run along one edge, and cell 4 fills the
        // centre. On 1200 x 1200 this bottom strip covers x 0 to 850 and y 850 to 1200. Mixing
        // 0.7083333f * w with w * 0.7083333f gives identical floats, so it meets cells 3 and 4
        // exactly.
        points1.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, h * 0.7083333f), new PointF(0.7083333f * w, h * 0.7083333f), new PointF(w * 0.7083333f, h)});
        // Left strip: x 0 to 350 and y 0 to 850 in the 1200 px example, ending where the bottom
        // strip begins.
        points1.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(sevenTwentyFourthsW, 0.0f), new PointF(sevenTwentyFourthsW, h * 0.7083333f), new PointF(0.0f, h * 0.7083333f)});
        // Top strip: x 350 to 1200 and y 0 to 350, starting where the left strip ends.
        points1.add(new PointF[]{new PointF(w, 0.0f), new PointF(w, sevenTwentyFourthsH), new PointF(sevenTwentyFourthsW, sevenTwentyFourthsH), new PointF(sevenTwentyFourthsW, 0.0f)});
        // Right strip: x 850 to 1200 and y 350 to 1200, running from under the top strip down to
        // the bottom edge.
        points1.add(new PointF[]{new PointF(w * 0.7083333f, h), new PointF(w, h), new PointF(w, sevenTwentyFourthsH), new PointF(w * 0.7083333f, sevenTwentyFourthsH)});
        // The centre square is bounded by the inner edges of the four strips, 350 to 850 on both
        // axes in the example, so the five cells tile the canvas without overlap.
        points1.add(new PointF[]{new PointF(sevenTwentyFourthsW, h * 0.7083333f), new PointF(sevenTwentyFourthsW, sevenTwentyFourthsH), new PointF(w * 0.7083333f, sevenTwentyFourthsH), new PointF(0.7083333f * w, h * 0.7083333f)});
        CollageTemplate template1 = new CollageTemplate(points1);
        // From here on, each template's cells go into the list returned by the previous
        // addTemplate call, so this call must run before points2 is filled.
        ArrayList<PointF[]> points2 = addTemplate(this.cells, template1);
        // Template 2 has four corner hexagons around a centre octagon. On 1200 x 1200 this
        // top-left cell runs from the corner to (240, 600) and (600, 240), with its inner corner
        // at about (467, 467).
        points2.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h * 0.5f), new PointF(0.2f * w, h * 0.5f), new PointF(0.38889167f * w, h * 0.38889167f), new PointF(w * 0.5f, h * 0.2f), new PointF(w * 0.5f, 0.0f)});
        points2.add(new PointF[]{new PointF(0.5f * w, 0.0f), new PointF(w, 0.0f), new PointF(w, h * 0.5f), new PointF(0.8f * w, h * 0.5f), new PointF(0.61111087f * w, h * 0.38889167f), new PointF(0.5f * w, h * 0.2f)});
        points2.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, h * 0.5f), new PointF(0.2f * w, h * 0.5f), new PointF(0.38889167f * w, h * 0.6110833f), new PointF(w * 0.5f, h * 0.8f), new PointF(w * 0.5f, h)});
        points2.add(new PointF[]{new PointF(w * 0.5f, h), new PointF(w * 0.5f, h * 0.8f), new PointF(0.61110836f * w, h * 0.61110836f), new PointF(w * 0.8f, h * 0.5f), new PointF(w, h * 0.5f), new PointF(w, h)});
        // The octagon reuses each neighbour's inner corners with the same expressions, so its
        // edges meet theirs exactly. On 1200 x 1200 its points run from (600, 960) round to about
        // (733, 733), and it spans 240 to 960 on both axes.
        points2.add(new PointF[]{new PointF(w * 0.5f, h * 0.8f), new PointF(0.38889167f * w, h * 0.6110833f), new PointF(0.2f * w, h * 0.5f), new PointF(0.38889167f * w, h * 0.38889167f), new PointF(w * 0.5f, h * 0.2f), new PointF(0.61111087f * w, h * 0.38889167f), new PointF(w * 0.8f, h * 0.5f), new PointF(w * 0.61110836f, 0.61110836f * h)});
        CollageTemplate template2 = new CollageTemplate(points2);
        ArrayList<PointF[]> points3 = addTemplate(this.cells, template2);
        // Template 3 splits the left half at mid-height, bottom cell first. It splits the right
        // half into three bands, added as bottom third, top third and then middle.
        points3.add(new PointF[]{new PointF(0.0f, h), new PointF(w * 0.5f, h), new PointF(w * 0.5f, h * 0.5f), new PointF(0.0f, h * 0.5f)});
        points3.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h * 0.5f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.5f, 0.0f)});
        // Neighbouring cells repeat the identical expression, such as h * 0.6666667, for a shared
        // edge, so both get the same float. Writing it as h - h * 0.33333334 may differ in the
        // last bit.
        points3.add(new PointF[]{new PointF(w * 0.5f, h), new PointF(w, h), new PointF(w, h * 0.6666667f), new PointF(w * 0.5f, h * 0.6666667f)});
        points3.add(new PointF[]{new PointF(w, 0.0f), new PointF(w * 0.5f, 0.0f), new PointF(w * 0.5f, h * 0.33333334f), new PointF(w, h * 0.33333334f)});
        // The middle band reuses the edges of the two right-hand cells above, so the right column
        // has no gap between 0.33333334h and 0.6666667h.
        points3.add(new PointF[]{new PointF(w, h * 0.6666667f), new PointF(w, h * 0.33333334f), new PointF(w * 0.5f, h * 0.33333334f), new PointF(w * 0.5f, h * 0.6666667f)});
        CollageTemplate template3 = new CollageTemplate(points3);
        ArrayList<PointF[]> points4 = addTemplate(this.cells, template3);
        // Template 4 adds four quadrants in the order top-left, bottom-left, top-right and
        // bottom-right, then a centre rectangle.
        points4.add(new PointF[]{new PointF(0.0f, h * 0.5f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.5f, 0.0f), new PointF(0.0f, 0.0f)});
        points4.add(new PointF[]{new PointF(0.0f, h), new PointF(w * 0.5f, h), new PointF(w * 0.5f, h * 0.5f), new PointF(0.0f, h * 0.5f)});
        points4.add(new PointF[]{new PointF(w * 0.5f, h * 0.5f), new PointF(w, h * 0.5f), new PointF(w, 0.0f), new PointF(w * 0.5f, 0.0f)});
        points4.add(new PointF[]{new PointF(w * 0.5f, h), new PointF(w * 0.5f, h * 0.5f), new PointF(w, h * 0.5f), new PointF(w, h)});
        // On a 1200 x 1200 canvas the centre cell covers 300 to 900 on both axes, lying over a
        // quarter of each quadrant. Because it is the fifth cell added, it has index 4, the index
        // passed to setOverlayCell below.
        points4.add(new PointF[]{new PointF(w * 0.25f, h * 0.25f), new PointF(w * 0.25f, h * 0.75f), new PointF(w * 0.75f, h * 0.75f), new PointF(w * 0.75f, h * 0.25f)});
        CollageTemplate template4 = new CollageTemplate(points4);
        // Cell 4 lies on top of the other cells.
        template4.setOverlayCell(4);
        ArrayList<PointF[]> points5 = addTemplate(this.cells, template4);
        points5.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, h * 0.5f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.5f, h)});
        points5.add(new PointF[]{new PointF(w, h), new PointF(w, h * 0.5f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.5f, h)});
        points5.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h * 0.5f), new PointF(w * 0.33333334f, h * 0.5f), new PointF(w * 0.33333334f, 0.0f)});
        points5.add(new PointF[]{new PointF(w * 0.6666667f, 0.0f), new PointF(w * 0.33333334f, 0.0f), new PointF(w * 0.33333334f, h * 0.5f), new PointF(w * 0.6666667f, h * 0.5f)});
        points5.add(new PointF[]{new PointF(w, 0.0f), new PointF(w * 0.6666667f, 0.0f), new PointF(w * 0.6666667f, h * 0.5f), new PointF(w, h * 0.5f)});
        CollageTemplate template5 = new CollageTemplate(points5);
        ArrayList<PointF[]> points6 = addTemplate(this.cells, template5);
        points6.add(new PointF[]{new PointF(0.0f, h * 0.5f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.5f, 0.0f), new PointF(0.0f, 0.0f)});
        points6.add(new PointF[]{new PointF(0.0f, h), new PointF(w * 0.5f, h), new PointF(w * 0.5f, h * 0.5f), new PointF(0.0f, h * 0.5f)});
        points6.add(new PointF[]{new PointF(w * 0.5f, h * 0.5f), new PointF(w, h * 0.5f), new PointF(w, 0.0f), new PointF(w * 0.5f, 0.0f)});
        points6.add(new PointF[]{new PointF(w * 0.5f, h), new PointF(w * 0.5f, h * 0.5f), new PointF(w, h * 0.5f), new PointF(w, h)});
        // Template 6 repeats template 4's quadrants but widens the centre to 0.2 to 0.8, which is
        // 240 to 960 on a 1200 px canvas. Each quadrant then shows only a 240 px wide band around
        // it.
        points6.add(new PointF[]{new PointF(w * 0.2f, h * 0.2f), new PointF(w * 0.2f, h * 0.8f), new PointF(w * 0.8f, h * 0.8f), new PointF(w * 0.8f, h * 0.2f)});
        CollageTemplate template6 = new CollageTemplate(points6);
        // The mask is keyed by cell index 4, so it applies to the centre cell added last. Changing
        // the order of the adds above would attach the heart mask to another cell.
        template6.masks.add(new CellMask(4, R.drawable.collage_mask_heart));
        template6.setOverlayCell(4);
        ArrayList<PointF[]> points7 = addTemplate(this.cells, template6);
        // Template 7 is five diamonds: this centre one, then one centred on each quarter point.
        // Each has half-diagonals of w/4 and h/4, so the outer four share an edge with the centre
        // one and touch the canvas edges only at their tips. The corner and edge triangles fall
        // outside every cell.
        points7.add(new PointF[]{new PointF(w * 0.5f, h * 0.25f), new PointF(w * 0.25f, h * 0.5f), new PointF(w * 0.5f, h * 0.75f), new PointF(w * 0.75f, h * 0.5f)});
        // The top-left diamond is centred at (w/4, h/4). On 1200 x 1200 its tips are (300, 0), (0,
        // 300), (300, 600) and (600, 300).
        points7.add(new PointF[]{new PointF(w * 0.25f, 0.0f), new PointF(0.0f, h * 0.25f), new PointF(w * 0.25f, h * 0.5f), new PointF(w * 0.5f, h * 0.25f)});
        points7.add(new PointF[]{new PointF(w * 0.75f, 0.0f), new PointF(w * 0.5f, h * 0.25f), new PointF(w * 0.75f, h * 0.5f), new PointF(w, h * 0.25f)});
        points7.add(new PointF[]{new PointF(w * 0.25f, h * 0.5f), new PointF(0.0f, h * 0.75f), new PointF(w * 0.25f, h), new PointF(w * 0.5f, h * 0.75f)});
        points7.add(new PointF[]{new PointF(w * 0.75f, h * 0.5f), new PointF(w * 0.5f, h * 0.75f), new PointF(w * 0.75f, h), new PointF(w, h * 0.75f)});
        CollageTemplate template7 = new CollageTemplate(points7);
        ArrayList<PointF[]> points8 = addTemplate(this.cells, template7);
        // Template 8 repeats template 4's cells exactly and differs only in the circle mask set on
        // cell 4 below.
        points8.add(new PointF[]{new PointF(0.0f, h * 0.5f), new PointF(w * 0.5f, h * 0.5f), new PointF(w * 0.5f, 0.0f), new PointF(0.0f, 0.0f)});
        points8.add(new PointF[]{new PointF(0.0f, h), new PointF(w * 0.5f, h), new PointF(w * 0.5f, h * 0.5f), new PointF(0.0f, h * 0.5f)});
        points8.add(new PointF[]{new PointF(w * 0.5f, h * 0.5f), new PointF(w, h * 0.5f), new PointF(w, 0.0f), new PointF(w * 0.5f, 0.0f)});
        points8.add(new PointF[]{new PointF(w * 0.5f, h), new PointF(w * 0.5f, h * 0.5f), new PointF(w, h * 0.5f), new PointF(w, h)});
        points8.add(new PointF[]{new PointF(w * 0.25f, h * 0.25f), new PointF(w * 0.25f, h * 0.75f), new PointF(w * 0.75f, h * 0.75f), new PointF(w * 0.75f, h * 0.25f)});
        CollageTemplate template8 = new CollageTemplate(points8);
        // As in template 6, the mask is keyed by index, so here it goes on the 300 to 900 centre
        // square of a 1200 px canvas.
        template8.masks.add(new CellMask(4, R.drawable.collage_mask_circle));
        template8.setOverlayCell(4);
        ArrayList<PointF[]> points9 = addTemplate(this.cells, template8);
        // Template 9 has a bottom third split at w/3, a full middle band and a top third split at
        // 2w/3. On 1200 px the bottom cells are 400 and 800 wide and the top cells 800 and 400.
        points9.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, h * 0.6666667f), new PointF(w * 0.33333334f, h * 0.6666667f), new PointF(w * 0.33333334f, h)});
        points9.add(new PointF[]{new PointF(w, h), new PointF(w, h * 0.6666667f), new PointF(w * 0.33333334f, h * 0.6666667f), new PointF(w * 0.33333334f, h)});
        points9.add(new PointF[]{new PointF(0.0f, h * 0.33333334f), new PointF(w, h * 0.33333334f), new PointF(w, h * 0.6666667f), new PointF(0.0f, h * 0.6666667f)});
        points9.add(new PointF[]{new PointF(0.0f, h * 0.33333334f), new PointF(0.0f, 0.0f), new PointF(w * 0.6666667f, 0.0f), new PointF(w * 0.6666667f, h * 0.33333334f)});
        points9.add(new PointF[]{new PointF(w * 0.6666667f, 0.0f), new PointF(w, 0.0f), new PointF(w, h * 0.33333334f), new PointF(w * 0.6666667f, h * 0.33333334f)});
        CollageTemplate template9 = new CollageTemplate(points9);
        ArrayList<PointF[]> points10 = addTemplate(this.cells, template9);
        // Template 10 mirrors template 9: the bottom row splits at 2w/3 and the top row at w/3. At
        // 1200 px that gives an 800 then 400 px bottom row and a 400 then 800 px top row.
        points10.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, h * 0.6666667f), new PointF(w * 0.6666667f, h * 0.6666667f), new PointF(w * 0.6666667f, h)});
        points10.add(new PointF[]{new PointF(w, h), new PointF(w, h * 0.6666667f), new PointF(w * 0.6666667f, h * 0.6666667f), new PointF(w * 0.6666667f, h)});
        points10.add(new PointF[]{new PointF(0.0f, h * 0.33333334f), new PointF(w, h * 0.33333334f), new PointF(w, h * 0.6666667f), new PointF(0.0f, h * 0.6666667f)});
        points10.add(new PointF[]{new PointF(0.0f, h * 0.33333334f), new PointF(0.0f, 0.0f), new PointF(w * 0.33333334f, 0.0f), new PointF(w * 0.33333334f, h * 0.33333334f)});
        points10.add(new PointF[]{new PointF(w * 0.33333334f, 0.0f), new PointF(w, 0.0f), new PointF(w, h * 0.33333334f), new PointF(w * 0.33333334f, h * 0.33333334f)});
        CollageTemplate template10 = new CollageTemplate(points10);
        ArrayList<PointF[]> points11 = addTemplate(this.cells, template10);
        // Template 11 has a left third split at mid-height, a large cell over the right two thirds
        // down to 2h/3, and two cells under that split at 2w/3.
        points11.add(new PointF[]{new PointF(0.0f, h), new PointF(w * 0.33333334f, h), new PointF(w * 0.33333334f, h * 0.5f), new PointF(0.0f, h * 0.5f)});
        points11.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h * 0.5f), new PointF(w * 0.33333334f, h * 0.5f), new PointF(w * 0.33333334f, 0.0f)});
        points11.add(new PointF[]{new PointF(w, h * 0.6666667f), new PointF(w, 0.0f), new PointF(w * 0.33333334f, 0.0f), new PointF(w * 0.33333334f, h * 0.6666667f)});
        points11.add(new PointF[]{new PointF(w * 0.33333334f, h), new PointF(w * 0.33333334f, h * 0.6666667f), new PointF(w * 0.6666667f, h * 0.6666667f), new PointF(w * 0.6666667f, h)});
        points11.add(new PointF[]{new PointF(w, h), new PointF(w, h * 0.6666667f), new PointF(w * 0.6666667f, h * 0.6666667f), new PointF(w * 0.6666667f, h)});
        CollageTemplate template11 = new CollageTemplate(points11);
        ArrayList<PointF[]> points12 = addTemplate(this.cells, template11);
        // Template 12 matches template 11 except that the left third splits at h/3, so on 1200 px
        // the bottom-left cell is 800 tall and the top-left cell 400.
        points12.add(new PointF[]{new PointF(0.0f, h), new PointF(w * 0.33333334f, h), new PointF(w * 0.33333334f, h * 0.33333334f), new PointF(0.0f, h * 0.33333334f)});
        points12.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h * 0.33333334f), new PointF(w * 0.33333334f, h * 0.33333334f), new PointF(w * 0.33333334f, 0.0f)});
        points12.add(new PointF[]{new PointF(w, h * 0.6666667f), new PointF(w, 0.0f), new PointF(w * 0.33333334f, 0.0f), new PointF(w * 0.33333334f, h * 0.6666667f)});
        points12.add(new PointF[]{new PointF(w * 0.33333334f, h), new PointF(w * 0.33333334f, h * 0.6666667f), new PointF(w * 0.6666667f, h * 0.6666667f), new PointF(w * 0.6666667f, h)});
        points12.add(new PointF[]{new PointF(w, h), new PointF(w, h * 0.6666667f), new PointF(w * 0.6666667f, h * 0.6666667f), new PointF(w * 0.6666667f, h)});
        CollageTemplate template12 = new CollageTemplate(points12);
        ArrayList<PointF[]> points13 = addTemplate(this.cells, template12);
        // Template 13 uses twelfths: 0.5833333 is 7/12 and 0.41666666 is 5/12, which are 700 and
        // 500 on a 1200 px canvas. This left cell covers the lower two thirds up to 7w/12, and its
        // right neighbours split at 2h/3. The top row splits at 5w/12, so its column line is 200
        // px off the one below.
        points13.add(new PointF[]{new PointF(0.0f, h), new PointF(w * 0.5833333f, h), new PointF(w * 0.5833333f, h * 0.33333334f), new PointF(0.0f, h * 0.33333334f)});
        points13.add(new PointF[]{new PointF(w * 0.5833333f, h), new PointF(w, h), new PointF(w, h * 0.6666667f), new PointF(w * 0.5833333f, h * 0.6666667f)});
        points13.add(new PointF[]{new PointF(w, h * 0.33333334f), new PointF(w * 0.5833333f, h * 0.33333334f), new PointF(w * 0.5833333f, h * 0.6666667f), new PointF(w, h * 0.6666667f)});
        points13.add(new PointF[]{new PointF(w, 0.0f), new PointF(w * 0.41666666f, 0.0f), new PointF(w * 0.41666666f, h * 0.33333334f), new PointF(w, h * 0.33333334f)});
        points13.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(w * 0.41666666f, 0.0f), new PointF(w * 0.41666666f, h * 0.33333334f), new PointF(0.0f, h * 0.33333334f)});
        CollageTemplate template13 = new CollageTemplate(points13);
        ArrayList<PointF[]> points14 = addTemplate(this.cells, template13);
        // Template 14 has a full-height left third, then the middle and right thirds each split at
        // mid-height, with the top cells first.
        points14.add(new PointF[]{new PointF(0.0f, h), new PointF(w * 0.33333334f, h), new PointF(w * 0.33333334f, 0.0f), new PointF(0.0f, 0.0f)});
        points14.add(new PointF[]{new PointF(w * 0.6666667f, 0.0f), new PointF(w * 0.33333334f, 0.0f), new PointF(w * 0.33333334f, h * 0.5f), new PointF(w * 0.6666667f, h * 0.5f)});
        points14.add(new PointF[]{new PointF(w, 0.0f), new PointF(w * 0.6666667f, 0.0f), new PointF(w * 0.6666667f, h * 0.5f), new PointF(w, h * 0.5f)});
        points14.add(new PointF[]{new PointF(w * 0.6666667f, h), new PointF(w * 0.6666667f, h * 0.5f), new PointF(w * 0.33333334f, h * 0.5f), new PointF(w * 0.33333334f, h)});
        points14.add(new PointF[]{new PointF(w, h), new PointF(w, h * 0.5f), new PointF(w * 0.6666667f, h * 0.5f), new PointF(w * 0.6666667f, h)});
        CollageTemplate template14 = new CollageTemplate(points14);
        ArrayList<PointF[]> points15 = addTemplate(this.cells, template14);
        // Template 15 has three top cells reaching down to 5h/12, which is 500 on 1200 px. Below
        // them sit a cell spanning two thirds of the width and one for the last third.
        points15.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h * 0.41666666f), new PointF(w * 0.33333334f, h * 0.41666666f), new PointF(w * 0.33333334f, 0.0f)});
        points15.add(new PointF[]{new PointF(w * 0.6666667f, 0.0f), new PointF(w * 0.6666667f, h * 0.41666666f), new PointF(w * 0.33333334f, h * 0.41666666f), new PointF(w * 0.33333334f, 0.0f)});
        points15.add(new PointF[]{new PointF(w, 0.0f), new PointF(w * 0.6666667f, 0.0f), new PointF(w * 0.6666667f, h * 0.41666666f), new PointF(w, h * 0.41666666f)});
        points15.add(new PointF[]{new PointF(0.0f, h), new PointF(w * 0.6666667f, h), new PointF(w * 0.6666667f, h * 0.41666666f), new PointF(0.0f, h * 0.41666666f)});
        points15.add(new PointF[]{new PointF(w, h), new PointF(w, h * 0.41666666f), new PointF(w * 0.6666667f, h * 0.41666666f), new PointF(w * 0.6666667f, h)});
        CollageTemplate template15 = new CollageTemplate(points15);
        ArrayList<PointF[]> points16 = addTemplate(this.cells, template15);
        // Template 16 has a left cell 7w/12 wide over the full height and a right column cut into
        // four quarter-height cells, top to bottom. On 1200 px each right cell is 500 by 300.
        points16.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, 0.0f), new PointF(w * 0.5833333f, 0.0f), new PointF(w * 0.5833333f, h)});
        points16.add(new PointF[]{new PointF(w, 0.0f), new PointF(w * 0.5833333f, 0.0f), new PointF(w * 0.5833333f, h * 0.25f), new PointF(w, h * 0.25f)});
        points16.add(new PointF[]{new PointF(w * 0.5833333f, h * 0.25f), new PointF(w * 0.5833333f, h * 0.5f), new PointF(w, h * 0.5f), new PointF(w, h * 0.25f)});
        points16.add(new PointF[]{new PointF(w * 0.5833333f, h * 0.5f), new PointF(w * 0.5833333f, h * 0.75f), new PointF(w, h * 0.75f), new PointF(w, h * 0.5f)});
        points16.add(new PointF[]{new PointF(w, h), new PointF(w, h * 0.75f), new PointF(w * 0.5833333f, h * 0.75f), new PointF(w * 0.5833333f, h)});
        CollageTemplate template16 = new CollageTemplate(points16);
        ArrayList<PointF[]> points17 = addTemplate(this.cells, template16);
        // halfW is half the width. This template has a full top band, two middle cells and two bottom
        // cells.
        points17.add(new PointF[]{new PointF(0.0f, h * 0.33333334f), new PointF(0.0f, 0.0f), new PointF(w, 0.0f), new PointF(w, h * 0.33333334f)});
        points17.add(new PointF[]{new PointF(0.0f, h * 0.33333334f), new PointF(0.0f, h * 0.6666667f), new PointF(halfW, h * 0.6666667f), new PointF(halfW, h * 0.33333334f)});
        points17.add(new PointF[]{new PointF(halfW, h * 0.6666667f), new PointF(w, h * 0.6666667f), new PointF(w, h * 0.33333334f), new PointF(halfW, h * 0.33333334f)});
        points17.add(new PointF[]{new PointF(0.0f, h), new PointF(halfW, h), new PointF(halfW, h * 0.6666667f), new PointF(0.0f, h * 0.6666667f)});
        points17.add(new PointF[]{new PointF(halfW, h), new PointF(w, h), new PointF(w, h * 0.6666667f), new PointF(halfW, h * 0.6666667f)});
        CollageTemplate template17 = new CollageTemplate(points17);
        ArrayList<PointF[]> points18 = addTemplate(this.cells, template17);
        // Template 18 is template 17 upside down: two cells per row in the top and middle thirds,
        // and a full-width bottom band added last.
        points18.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, h * 0.33333334f), new PointF(halfW, h * 0.33333334f), new PointF(halfW, 0.0f)});
        points18.add(new PointF[]{new PointF(halfW, h * 0.33333334f), new PointF(w, h * 0.33333334f), new PointF(w, 0.0f), new PointF(halfW, 0.0f)});
        points18.add(new PointF[]{new PointF(0.0f, h * 0.6666667f), new PointF(halfW, h * 0.6666667f), new PointF(halfW, h * 0.33333334f), new PointF(0.0f, h * 0.33333334f)});
        points18.add(new PointF[]{new PointF(halfW, h * 0.6666667f), new PointF(w, h * 0.6666667f), new PointF(w, h * 0.33333334f), new PointF(halfW, h * 0.33333334f)});
        points18.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, h * 0.6666667f), new PointF(w, h * 0.6666667f), new PointF(w, h)});
        CollageTemplate template18 = new CollageTemplate(points18);
        ArrayList<PointF[]> points19 = addTemplate(this.cells, template18);
        // Template 19 has a middle row split at 5w/12, a full-width bottom band and a top row
        // split at 7w/12. On a 1200 px canvas the two split lines sit 200 px apart.
        points19.add(new PointF[]{new PointF(0.0f, h * 0.6666667f), new PointF(w * 0.41666666f, h * 0.6666667f), new PointF(w * 0.41666666f, h * 0.33333334f), new PointF(0.0f, h * 0.33333334f)});
        points19.add(new PointF[]{new PointF(w * 0.41666666f, h * 0.6666667f), new PointF(w, h * 0.6666667f), new PointF(w, h * 0.33333334f), new PointF(w * 0.41666666f, h * 0.33333334f)});
        points19.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, h * 0.6666667f), new PointF(w, h * 0.6666667f), new PointF(w, h)});
        points19.add(new PointF[]{new PointF(0.0f, h * 0.33333334f), new PointF(0.0f, 0.0f), new PointF(w * 0.5833333f, 0.0f), new PointF(w * 0.5833333f, h * 0.33333334f)});
        points19.add(new PointF[]{new PointF(w, h * 0.33333334f), new PointF(w, 0.0f), new PointF(w * 0.5833333f, 0.0f), new PointF(w * 0.5833333f, h * 0.33333334f)});
        CollageTemplate template19 = new CollageTemplate(points19);
        ArrayList<PointF[]> points20 = addTemplate(this.cells, template19);
        // Template 20 puts the 7w/12 split in the top row and the 5w/12 split in the bottom row,
        // with the full-width middle band added last as cell 4.
        points20.add(new PointF[]{new PointF(0.0f, h * 0.33333334f), new PointF(0.0f, 0.0f), new PointF(w * 0.5833333f, 0.0f), new PointF(w * 0.5833333f, h * 0.33333334f)});
        points20.add(new PointF[]{new PointF(w, h * 0.33333334f), new PointF(w, 0.0f), new PointF(w * 0.5833333f, 0.0f), new PointF(w * 0.5833333f, h * 0.33333334f)});
        points20.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, h * 0.6666667f), new PointF(w * 0.41666666f, h * 0.6666667f), new PointF(w * 0.41666666f, h)});
        points20.add(new PointF[]{new PointF(w * 0.41666666f, h * 0.6666667f), new PointF(w, h * 0.6666667f), new PointF(w, h), new PointF(w * 0.41666666f, h)});
        points20.add(new PointF[]{new PointF(0.0f, h * 0.6666667f), new PointF(0.0f, h * 0.33333334f), new PointF(w, h * 0.33333334f), new PointF(w, h * 0.6666667f)});
        CollageTemplate template20 = new CollageTemplate(points20);
        ArrayList<PointF[]> points21 = addTemplate(this.cells, template20);
        // Template 21 has bottom and top thirds split at halfW, with a full-width middle band
        // between them added as cell 2.
        points21.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, h * 0.6666667f), new PointF(halfW, h * 0.6666667f), new PointF(halfW, h)});
        points21.add(new PointF[]{new PointF(w, h), new PointF(w, h * 0.6666667f), new PointF(halfW, h * 0.6666667f), new PointF(halfW, h)});
        points21.add(new PointF[]{new PointF(0.0f, h * 0.33333334f), new PointF(w, h * 0.33333334f), new PointF(w, h * 0.6666667f), new PointF(0.0f, h * 0.6666667f)});
        points21.add(new PointF[]{new PointF(0.0f, h * 0.33333334f), new PointF(0.0f, 0.0f), new PointF(halfW, 0.0f), new PointF(halfW, h * 0.33333334f)});
        points21.add(new PointF[]{new PointF(halfW, 0.0f), new PointF(w, 0.0f), new PointF(w, h * 0.33333334f), new PointF(halfW, h * 0.33333334f)});
        CollageTemplate template21 = new CollageTemplate(points21);
        // The last template goes to this.cells with a plain add instead of addTemplate, so no list
        // is produced for a following template.
        this.cells.add(template21);
    }
}
