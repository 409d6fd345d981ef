package collage.layout;

import android.graphics.PointF;

import com.bramerel.maker.collagepro.R;

import java.util.ArrayList;


/**
 * Builds a fixed set of five-cell polygon templates in pixel coordinates. Each cell is an array of
 * PointF corners. Android's y axis points down, so y = 0 is the top edge and f2 is the bottom
 * edge.
 */
public final class PolygonCollageLayouts extends CollageLayout {
    // Each template is a list of cell polygons scaled to the given width (i) and height (i2).
    public PolygonCollageLayouts(int i, int i2) {
        // The list must exist before the first addTemplate call below, which receives it.
        this.cells = new ArrayList<>();
        // Coordinates are computed in float, so fractions that don't divide the canvas give
        // fractional corners. For example, a width of 1000 puts a third at 333.33334. A width or
        // height of zero collapses every cell to a line or a point.
        float f = i;
        float f2 = i2;
        // 0.29166666 and 0.7083333 sum to 1, so the pinwheel below reaches the far edges. On a
        // 1200 x 1200 canvas, f3 and f4 are 350 and the inner edges sit at 850, which leaves a 500
        // px centre square.
        float f3 = 0.29166666f * f;
        float f4 = 0.29166666f * f2;
        float f5 = f * 0.5f;
        ArrayList<PointF[]> arrayList = new ArrayList<>();
        // Pinwheel: four rectangles, each starting at a canvas corner, wrap around the centre
        // cell. All five tile the canvas without overlap.
        arrayList.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, f2 * 0.7083333f), new PointF(0.7083333f * f, f2 * 0.7083333f), new PointF(f * 0.7083333f, f2)});
        arrayList.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(f3, 0.0f), new PointF(f3, f2 * 0.7083333f), new PointF(0.0f, f2 * 0.7083333f)});
        arrayList.add(new PointF[]{new PointF(f, 0.0f), new PointF(f, f4), new PointF(f3, f4), new PointF(f3, 0.0f)});
        arrayList.add(new PointF[]{new PointF(f * 0.7083333f, f2), new PointF(f, f2), new PointF(f, f4), new PointF(f * 0.7083333f, f4)});
        arrayList.add(new PointF[]{new PointF(f3, f2 * 0.7083333f), new PointF(f3, f4), new PointF(f * 0.7083333f, f4), new PointF(0.7083333f * f, f2 * 0.7083333f)});
        CollageTemplate collageTemplate = new CollageTemplate(arrayList);
        // The returned list is the one the next template's cells are added to. Every template up
        // to the last follows this add, wrap, call pattern.
        ArrayList<PointF[]> arrayList2 = addTemplate(this.cells, collageTemplate);
        // Four corner hexagons surround a central octagon. Each shared vertex is written with the
        // same factors in both cells that use it, so changing a factor on one side only opens a
        // gap or an overlap. For a width of 900, the x breakpoints are 180, about 350, 450, about
        // 550 and 720.
        arrayList2.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, f2 * 0.5f), new PointF(0.2f * f, f2 * 0.5f), new PointF(0.38889167f * f, f2 * 0.38889167f), new PointF(f * 0.5f, f2 * 0.2f), new PointF(f * 0.5f, 0.0f)});
        arrayList2.add(new PointF[]{new PointF(0.5f * f, 0.0f), new PointF(f, 0.0f), new PointF(f, f2 * 0.5f), new PointF(0.8f * f, f2 * 0.5f), new PointF(0.61111087f * f, f2 * 0.38889167f), new PointF(0.5f * f, f2 * 0.2f)});
        arrayList2.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, f2 * 0.5f), new PointF(0.2f * f, f2 * 0.5f), new PointF(0.38889167f * f, f2 * 0.6110833f), new PointF(f * 0.5f, f2 * 0.8f), new PointF(f * 0.5f, f2)});
        arrayList2.add(new PointF[]{new PointF(f * 0.5f, f2), new PointF(f * 0.5f, f2 * 0.8f), new PointF(0.61110836f * f, f2 * 0.61110836f), new PointF(f * 0.8f, f2 * 0.5f), new PointF(f, f2 * 0.5f), new PointF(f, f2)});
        // The octagon's corners repeat, in order, the inner vertices of the four hexagons above.
        arrayList2.add(new PointF[]{new PointF(f * 0.5f, f2 * 0.8f), new PointF(0.38889167f * f, f2 * 0.6110833f), new PointF(0.2f * f, f2 * 0.5f), new PointF(0.38889167f * f, f2 * 0.38889167f), new PointF(f * 0.5f, f2 * 0.2f), new PointF(0.61111087f * f, f2 * 0.38889167f), new PointF(f * 0.8f, f2 * 0.5f), new PointF(f * 0.61110836f, 0.61110836f * f2)});
        CollageTemplate collageTemplate2 = new CollageTemplate(arrayList2);
        ArrayList<PointF[]> arrayList3 = addTemplate(this.cells, collageTemplate2);
        // The left half is split in two and the right half in thirds.
        arrayList3.add(new PointF[]{new PointF(0.0f, f2), new PointF(f * 0.5f, f2), new PointF(f * 0.5f, f2 * 0.5f), new PointF(0.0f, f2 * 0.5f)});
        arrayList3.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, f2 * 0.5f), new PointF(f * 0.5f, f2 * 0.5f), new PointF(f * 0.5f, 0.0f)});
        // Neighbouring cells repeat the identical expression, such as f2 * 0.6666667, for a shared
        // edge, so both get the same float. Writing it as f2 - f2 * 0.33333334 may differ in the
        // last bit.
        arrayList3.add(new PointF[]{new PointF(f * 0.5f, f2), new PointF(f, f2), new PointF(f, f2 * 0.6666667f), new PointF(f * 0.5f, f2 * 0.6666667f)});
        arrayList3.add(new PointF[]{new PointF(f, 0.0f), new PointF(f * 0.5f, 0.0f), new PointF(f * 0.5f, f2 * 0.33333334f), new PointF(f, f2 * 0.33333334f)});
        arrayList3.add(new PointF[]{new PointF(f, f2 * 0.6666667f), new PointF(f, f2 * 0.33333334f), new PointF(f * 0.5f, f2 * 0.33333334f), new PointF(f * 0.5f, f2 * 0.6666667f)});
        CollageTemplate collageTemplate3 = new CollageTemplate(arrayList3);
        ArrayList<PointF[]> arrayList4 = addTemplate(this.cells, collageTemplate3);
        // Four quadrants, with cell 4 over their shared centre. Cell 4 covers 0.25 to 0.75 of each
        // side, so on a 1000-wide canvas it spans 250 to 750.
        arrayList4.add(new PointF[]{new PointF(0.0f, f2 * 0.5f), new PointF(f * 0.5f, f2 * 0.5f), new PointF(f * 0.5f, 0.0f), new PointF(0.0f, 0.0f)});
        arrayList4.add(new PointF[]{new PointF(0.0f, f2), new PointF(f * 0.5f, f2), new PointF(f * 0.5f, f2 * 0.5f), new PointF(0.0f, f2 * 0.5f)});
        arrayList4.add(new PointF[]{new PointF(f * 0.5f, f2 * 0.5f), new PointF(f, f2 * 0.5f), new PointF(f, 0.0f), new PointF(f * 0.5f, 0.0f)});
        arrayList4.add(new PointF[]{new PointF(f * 0.5f, f2), new PointF(f * 0.5f, f2 * 0.5f), new PointF(f, f2 * 0.5f), new PointF(f, f2)});
        arrayList4.add(new PointF[]{new PointF(f * 0.25f, f2 * 0.25f), new PointF(f * 0.25f, f2 * 0.75f), new PointF(f * 0.75f, f2 * 0.75f), new PointF(f * 0.75f, f2 * 0.25f)});
        CollageTemplate collageTemplate4 = new CollageTemplate(arrayList4);
        // Cell 4 lies on top of the other cells.
        collageTemplate4.setOverlayCell(4);
        ArrayList<PointF[]> arrayList5 = addTemplate(this.cells, collageTemplate4);
        arrayList5.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, f2 * 0.5f), new PointF(f * 0.5f, f2 * 0.5f), new PointF(f * 0.5f, f2)});
        arrayList5.add(new PointF[]{new PointF(f, f2), new PointF(f, f2 * 0.5f), new PointF(f * 0.5f, f2 * 0.5f), new PointF(f * 0.5f, f2)});
        arrayList5.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, f2 * 0.5f), new PointF(f * 0.33333334f, f2 * 0.5f), new PointF(f * 0.33333334f, 0.0f)});
        arrayList5.add(new PointF[]{new PointF(f * 0.6666667f, 0.0f), new PointF(f * 0.33333334f, 0.0f), new PointF(f * 0.33333334f, f2 * 0.5f), new PointF(f * 0.6666667f, f2 * 0.5f)});
        arrayList5.add(new PointF[]{new PointF(f, 0.0f), new PointF(f * 0.6666667f, 0.0f), new PointF(f * 0.6666667f, f2 * 0.5f), new PointF(f, f2 * 0.5f)});
        CollageTemplate collageTemplate5 = new CollageTemplate(arrayList5);
        ArrayList<PointF[]> arrayList6 = addTemplate(this.cells, collageTemplate5);
        arrayList6.add(new PointF[]{new PointF(0.0f, f2 * 0.5f), new PointF(f * 0.5f, f2 * 0.5f), new PointF(f * 0.5f, 0.0f), new PointF(0.0f, 0.0f)});
        arrayList6.add(new PointF[]{new PointF(0.0f, f2), new PointF(f * 0.5f, f2), new PointF(f * 0.5f, f2 * 0.5f), new PointF(0.0f, f2 * 0.5f)});
        arrayList6.add(new PointF[]{new PointF(f * 0.5f, f2 * 0.5f), new PointF(f, f2 * 0.5f), new PointF(f, 0.0f), new PointF(f * 0.5f, 0.0f)});
        arrayList6.add(new PointF[]{new PointF(f * 0.5f, f2), new PointF(f * 0.5f, f2 * 0.5f), new PointF(f, f2 * 0.5f), new PointF(f, f2)});
        // This inset spans 0.2 to 0.8, larger than the plain overlay template's square. On a
        // 1000-wide canvas that is 200 to 800.
        arrayList6.add(new PointF[]{new PointF(f * 0.2f, f2 * 0.2f), new PointF(f * 0.2f, f2 * 0.8f), new PointF(f * 0.8f, f2 * 0.8f), new PointF(f * 0.8f, f2 * 0.2f)});
        CollageTemplate collageTemplate6 = new CollageTemplate(arrayList6);
        // The mask and the overlay both name cell 4 by index. That index is right only while the
        // inset square stays the fifth cell added.
        collageTemplate6.masks.add(new CellMask(4, R.drawable.collage_mask_heart));
        collageTemplate6.setOverlayCell(4);
        ArrayList<PointF[]> arrayList7 = addTemplate(this.cells, collageTemplate6);
        // Five diamonds, each with half-diagonals of a quarter of the canvas. Unlike the other
        // templates, they do not tile the canvas: triangles at the four corners and at the middle
        // of each edge belong to no cell.
        arrayList7.add(new PointF[]{new PointF(f * 0.5f, f2 * 0.25f), new PointF(f * 0.25f, f2 * 0.5f), new PointF(f * 0.5f, f2 * 0.75f), new PointF(f * 0.75f, f2 * 0.5f)});
        arrayList7.add(new PointF[]{new PointF(f * 0.25f, 0.0f), new PointF(0.0f, f2 * 0.25f), new PointF(f * 0.25f, f2 * 0.5f), new PointF(f * 0.5f, f2 * 0.25f)});
        arrayList7.add(new PointF[]{new PointF(f * 0.75f, 0.0f), new PointF(f * 0.5f, f2 * 0.25f), new PointF(f * 0.75f, f2 * 0.5f), new PointF(f, f2 * 0.25f)});
        arrayList7.add(new PointF[]{new PointF(f * 0.25f, f2 * 0.5f), new PointF(0.0f, f2 * 0.75f), new PointF(f * 0.25f, f2), new PointF(f * 0.5f, f2 * 0.75f)});
        arrayList7.add(new PointF[]{new PointF(f * 0.75f, f2 * 0.5f), new PointF(f * 0.5f, f2 * 0.75f), new PointF(f * 0.75f, f2), new PointF(f, f2 * 0.75f)});
        CollageTemplate collageTemplate7 = new CollageTemplate(arrayList7);
        ArrayList<PointF[]> arrayList8 = addTemplate(this.cells, collageTemplate7);
        // These are the same five cells as the first overlay template. This one differs only by
        // the circle mask on cell 4.
        arrayList8.add(new PointF[]{new PointF(0.0f, f2 * 0.5f), new PointF(f * 0.5f, f2 * 0.5f), new PointF(f * 0.5f, 0.0f), new PointF(0.0f, 0.0f)});
        arrayList8.add(new PointF[]{new PointF(0.0f, f2), new PointF(f * 0.5f, f2), new PointF(f * 0.5f, f2 * 0.5f), new PointF(0.0f, f2 * 0.5f)});
        arrayList8.add(new PointF[]{new PointF(f * 0.5f, f2 * 0.5f), new PointF(f, f2 * 0.5f), new PointF(f, 0.0f), new PointF(f * 0.5f, 0.0f)});
        arrayList8.add(new PointF[]{new PointF(f * 0.5f, f2), new PointF(f * 0.5f, f2 * 0.5f), new PointF(f, f2 * 0.5f), new PointF(f, f2)});
        arrayList8.add(new PointF[]{new PointF(f * 0.25f, f2 * 0.25f), new PointF(f * 0.25f, f2 * 0.75f), new PointF(f * 0.75f, f2 * 0.75f), new PointF(f * 0.75f, f2 * 0.25f)});
        CollageTemplate collageTemplate8 = new CollageTemplate(arrayList8);
        collageTemplate8.masks.add(new CellMask(4, R.drawable.collage_mask_circle));
        collageTemplate8.setOverlayCell(4);
        ArrayList<PointF[]> arrayList9 = addTemplate(this.cells, collageTemplate8);
        // Three bands of a third each. The bottom is split at one third of the width, the middle
        // band is full width, and the top is split at two thirds.
        arrayList9.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, f2 * 0.6666667f), new PointF(f * 0.33333334f, f2 * 0.6666667f), new PointF(f * 0.33333334f, f2)});
        arrayList9.add(new PointF[]{new PointF(f, f2), new PointF(f, f2 * 0.6666667f), new PointF(f * 0.33333334f, f2 * 0.6666667f), new PointF(f * 0.33333334f, f2)});
        arrayList9.add(new PointF[]{new PointF(0.0f, f2 * 0.33333334f), new PointF(f, f2 * 0.33333334f), new PointF(f, f2 * 0.6666667f), new PointF(0.0f, f2 * 0.6666667f)});
        arrayList9.add(new PointF[]{new PointF(0.0f, f2 * 0.33333334f), new PointF(0.0f, 0.0f), new PointF(f * 0.6666667f, 0.0f), new PointF(f * 0.6666667f, f2 * 0.33333334f)});
        arrayList9.add(new PointF[]{new PointF(f * 0.6666667f, 0.0f), new PointF(f, 0.0f), new PointF(f, f2 * 0.33333334f), new PointF(f * 0.6666667f, f2 * 0.33333334f)});
        CollageTemplate collageTemplate9 = new CollageTemplate(arrayList9);
        ArrayList<PointF[]> arrayList10 = addTemplate(this.cells, collageTemplate9);
        // Mirror of the previous template: the bottom is split at two thirds and the top at one
        // third.
        arrayList10.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, f2 * 0.6666667f), new PointF(f * 0.6666667f, f2 * 0.6666667f), new PointF(f * 0.6666667f, f2)});
        arrayList10.add(new PointF[]{new PointF(f, f2), new PointF(f, f2 * 0.6666667f), new PointF(f * 0.6666667f, f2 * 0.6666667f), new PointF(f * 0.6666667f, f2)});
        arrayList10.add(new PointF[]{new PointF(0.0f, f2 * 0.33333334f), new PointF(f, f2 * 0.33333334f), new PointF(f, f2 * 0.6666667f), new PointF(0.0f, f2 * 0.6666667f)});
        arrayList10.add(new PointF[]{new PointF(0.0f, f2 * 0.33333334f), new PointF(0.0f, 0.0f), new PointF(f * 0.33333334f, 0.0f), new PointF(f * 0.33333334f, f2 * 0.33333334f)});
        arrayList10.add(new PointF[]{new PointF(f * 0.33333334f, 0.0f), new PointF(f, 0.0f), new PointF(f, f2 * 0.33333334f), new PointF(f * 0.33333334f, f2 * 0.33333334f)});
        CollageTemplate collageTemplate10 = new CollageTemplate(arrayList10);
        ArrayList<PointF[]> arrayList11 = addTemplate(this.cells, collageTemplate10);
        // The left third is split at half height. The right two thirds hold a large cell on top
        // and two one-third cells below it.
        arrayList11.add(new PointF[]{new PointF(0.0f, f2), new PointF(f * 0.33333334f, f2), new PointF(f * 0.33333334f, f2 * 0.5f), new PointF(0.0f, f2 * 0.5f)});
        arrayList11.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, f2 * 0.5f), new PointF(f * 0.33333334f, f2 * 0.5f), new PointF(f * 0.33333334f, 0.0f)});
        arrayList11.add(new PointF[]{new PointF(f, f2 * 0.6666667f), new PointF(f, 0.0f), new PointF(f * 0.33333334f, 0.0f), new PointF(f * 0.33333334f, f2 * 0.6666667f)});
        arrayList11.add(new PointF[]{new PointF(f * 0.33333334f, f2), new PointF(f * 0.33333334f, f2 * 0.6666667f), new PointF(f * 0.6666667f, f2 * 0.6666667f), new PointF(f * 0.6666667f, f2)});
        arrayList11.add(new PointF[]{new PointF(f, f2), new PointF(f, f2 * 0.6666667f), new PointF(f * 0.6666667f, f2 * 0.6666667f), new PointF(f * 0.6666667f, f2)});
        CollageTemplate collageTemplate11 = new CollageTemplate(arrayList11);
        ArrayList<PointF[]> arrayList12 = addTemplate(this.cells, collageTemplate11);
        // Same as the previous template, except the left column splits at one third of the height.
        arrayList12.add(new PointF[]{new PointF(0.0f, f2), new PointF(f * 0.33333334f, f2), new PointF(f * 0.33333334f, f2 * 0.33333334f), new PointF(0.0f, f2 * 0.33333334f)});
        arrayList12.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, f2 * 0.33333334f), new PointF(f * 0.33333334f, f2 * 0.33333334f), new PointF(f * 0.33333334f, 0.0f)});
        arrayList12.add(new PointF[]{new PointF(f, f2 * 0.6666667f), new PointF(f, 0.0f), new PointF(f * 0.33333334f, 0.0f), new PointF(f * 0.33333334f, f2 * 0.6666667f)});
        arrayList12.add(new PointF[]{new PointF(f * 0.33333334f, f2), new PointF(f * 0.33333334f, f2 * 0.6666667f), new PointF(f * 0.6666667f, f2 * 0.6666667f), new PointF(f * 0.6666667f, f2)});
        arrayList12.add(new PointF[]{new PointF(f, f2), new PointF(f, f2 * 0.6666667f), new PointF(f * 0.6666667f, f2 * 0.6666667f), new PointF(f * 0.6666667f, f2)});
        CollageTemplate collageTemplate12 = new CollageTemplate(arrayList12);
        ArrayList<PointF[]> arrayList13 = addTemplate(this.cells, collageTemplate12);
        // 0.5833333 and 0.41666666 sum to 1. The lower two thirds split at 0.5833333 of the width,
        // and the top band splits at 0.41666666. On a 1200-wide canvas these are 700 and 500.
        arrayList13.add(new PointF[]{new PointF(0.0f, f2), new PointF(f * 0.5833333f, f2), new PointF(f * 0.5833333f, f2 * 0.33333334f), new PointF(0.0f, f2 * 0.33333334f)});
        arrayList13.add(new PointF[]{new PointF(f * 0.5833333f, f2), new PointF(f, f2), new PointF(f, f2 * 0.6666667f), new PointF(f * 0.5833333f, f2 * 0.6666667f)});
        arrayList13.add(new PointF[]{new PointF(f, f2 * 0.33333334f), new PointF(f * 0.5833333f, f2 * 0.33333334f), new PointF(f * 0.5833333f, f2 * 0.6666667f), new PointF(f, f2 * 0.6666667f)});
        arrayList13.add(new PointF[]{new PointF(f, 0.0f), new PointF(f * 0.41666666f, 0.0f), new PointF(f * 0.41666666f, f2 * 0.33333334f), new PointF(f, f2 * 0.33333334f)});
        arrayList13.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(f * 0.41666666f, 0.0f), new PointF(f * 0.41666666f, f2 * 0.33333334f), new PointF(0.0f, f2 * 0.33333334f)});
        CollageTemplate collageTemplate13 = new CollageTemplate(arrayList13);
        ArrayList<PointF[]> arrayList14 = addTemplate(this.cells, collageTemplate13);
        // A full-height left third. The remaining two thirds split into four cells at half height.
        arrayList14.add(new PointF[]{new PointF(0.0f, f2), new PointF(f * 0.33333334f, f2), new PointF(f * 0.33333334f, 0.0f), new PointF(0.0f, 0.0f)});
        arrayList14.add(new PointF[]{new PointF(f * 0.6666667f, 0.0f), new PointF(f * 0.33333334f, 0.0f), new PointF(f * 0.33333334f, f2 * 0.5f), new PointF(f * 0.6666667f, f2 * 0.5f)});
        arrayList14.add(new PointF[]{new PointF(f, 0.0f), new PointF(f * 0.6666667f, 0.0f), new PointF(f * 0.6666667f, f2 * 0.5f), new PointF(f, f2 * 0.5f)});
        arrayList14.add(new PointF[]{new PointF(f * 0.6666667f, f2), new PointF(f * 0.6666667f, f2 * 0.5f), new PointF(f * 0.33333334f, f2 * 0.5f), new PointF(f * 0.33333334f, f2)});
        arrayList14.add(new PointF[]{new PointF(f, f2), new PointF(f, f2 * 0.5f), new PointF(f * 0.6666667f, f2 * 0.5f), new PointF(f * 0.6666667f, f2)});
        CollageTemplate collageTemplate14 = new CollageTemplate(arrayList14);
        ArrayList<PointF[]> arrayList15 = addTemplate(this.cells, collageTemplate14);
        // A top band 0.41666666 of the height, in three columns. Below it sit a two-thirds cell
        // and a one-third cell.
        arrayList15.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, f2 * 0.41666666f), new PointF(f * 0.33333334f, f2 * 0.41666666f), new PointF(f * 0.33333334f, 0.0f)});
        arrayList15.add(new PointF[]{new PointF(f * 0.6666667f, 0.0f), new PointF(f * 0.6666667f, f2 * 0.41666666f), new PointF(f * 0.33333334f, f2 * 0.41666666f), new PointF(f * 0.33333334f, 0.0f)});
        arrayList15.add(new PointF[]{new PointF(f, 0.0f), new PointF(f * 0.6666667f, 0.0f), new PointF(f * 0.6666667f, f2 * 0.41666666f), new PointF(f, f2 * 0.41666666f)});
        arrayList15.add(new PointF[]{new PointF(0.0f, f2), new PointF(f * 0.6666667f, f2), new PointF(f * 0.6666667f, f2 * 0.41666666f), new PointF(0.0f, f2 * 0.41666666f)});
        arrayList15.add(new PointF[]{new PointF(f, f2), new PointF(f, f2 * 0.41666666f), new PointF(f * 0.6666667f, f2 * 0.41666666f), new PointF(f * 0.6666667f, f2)});
        CollageTemplate collageTemplate15 = new CollageTemplate(arrayList15);
        ArrayList<PointF[]> arrayList16 = addTemplate(this.cells, collageTemplate15);
        // The left 0.5833333 of the width runs full height. The right column holds four
        // quarter-height cells.
        arrayList16.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, 0.0f), new PointF(f * 0.5833333f, 0.0f), new PointF(f * 0.5833333f, f2)});
        arrayList16.add(new PointF[]{new PointF(f, 0.0f), new PointF(f * 0.5833333f, 0.0f), new PointF(f * 0.5833333f, f2 * 0.25f), new PointF(f, f2 * 0.25f)});
        arrayList16.add(new PointF[]{new PointF(f * 0.5833333f, f2 * 0.25f), new PointF(f * 0.5833333f, f2 * 0.5f), new PointF(f, f2 * 0.5f), new PointF(f, f2 * 0.25f)});
        arrayList16.add(new PointF[]{new PointF(f * 0.5833333f, f2 * 0.5f), new PointF(f * 0.5833333f, f2 * 0.75f), new PointF(f, f2 * 0.75f), new PointF(f, f2 * 0.5f)});
        arrayList16.add(new PointF[]{new PointF(f, f2), new PointF(f, f2 * 0.75f), new PointF(f * 0.5833333f, f2 * 0.75f), new PointF(f * 0.5833333f, f2)});
        CollageTemplate collageTemplate16 = new CollageTemplate(arrayList16);
        ArrayList<PointF[]> arrayList17 = addTemplate(this.cells, collageTemplate16);
        // f5 is half the width. This template has a full top band, two middle cells and two bottom
        // cells.
        arrayList17.add(new PointF[]{new PointF(0.0f, f2 * 0.33333334f), new PointF(0.0f, 0.0f), new PointF(f, 0.0f), new PointF(f, f2 * 0.33333334f)});
        arrayList17.add(new PointF[]{new PointF(0.0f, f2 * 0.33333334f), new PointF(0.0f, f2 * 0.6666667f), new PointF(f5, f2 * 0.6666667f), new PointF(f5, f2 * 0.33333334f)});
        arrayList17.add(new PointF[]{new PointF(f5, f2 * 0.6666667f), new PointF(f, f2 * 0.6666667f), new PointF(f, f2 * 0.33333334f), new PointF(f5, f2 * 0.33333334f)});
        arrayList17.add(new PointF[]{new PointF(0.0f, f2), new PointF(f5, f2), new PointF(f5, f2 * 0.6666667f), new PointF(0.0f, f2 * 0.6666667f)});
        arrayList17.add(new PointF[]{new PointF(f5, f2), new PointF(f, f2), new PointF(f, f2 * 0.6666667f), new PointF(f5, f2 * 0.6666667f)});
        CollageTemplate collageTemplate17 = new CollageTemplate(arrayList17);
        ArrayList<PointF[]> arrayList18 = addTemplate(this.cells, collageTemplate17);
        // The top and middle rows split at half width, and the bottom band is full.
        arrayList18.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, f2 * 0.33333334f), new PointF(f5, f2 * 0.33333334f), new PointF(f5, 0.0f)});
        arrayList18.add(new PointF[]{new PointF(f5, f2 * 0.33333334f), new PointF(f, f2 * 0.33333334f), new PointF(f, 0.0f), new PointF(f5, 0.0f)});
        arrayList18.add(new PointF[]{new PointF(0.0f, f2 * 0.6666667f), new PointF(f5, f2 * 0.6666667f), new PointF(f5, f2 * 0.33333334f), new PointF(0.0f, f2 * 0.33333334f)});
        arrayList18.add(new PointF[]{new PointF(f5, f2 * 0.6666667f), new PointF(f, f2 * 0.6666667f), new PointF(f, f2 * 0.33333334f), new PointF(f5, f2 * 0.33333334f)});
        arrayList18.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, f2 * 0.6666667f), new PointF(f, f2 * 0.6666667f), new PointF(f, f2)});
        CollageTemplate collageTemplate18 = new CollageTemplate(arrayList18);
        ArrayList<PointF[]> arrayList19 = addTemplate(this.cells, collageTemplate18);
        // The middle band splits at 0.41666666 of the width, the bottom is full, and the top
        // splits at 0.5833333.
        arrayList19.add(new PointF[]{new PointF(0.0f, f2 * 0.6666667f), new PointF(f * 0.41666666f, f2 * 0.6666667f), new PointF(f * 0.41666666f, f2 * 0.33333334f), new PointF(0.0f, f2 * 0.33333334f)});
        arrayList19.add(new PointF[]{new PointF(f * 0.41666666f, f2 * 0.6666667f), new PointF(f, f2 * 0.6666667f), new PointF(f, f2 * 0.33333334f), new PointF(f * 0.41666666f, f2 * 0.33333334f)});
        arrayList19.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, f2 * 0.6666667f), new PointF(f, f2 * 0.6666667f), new PointF(f, f2)});
        arrayList19.add(new PointF[]{new PointF(0.0f, f2 * 0.33333334f), new PointF(0.0f, 0.0f), new PointF(f * 0.5833333f, 0.0f), new PointF(f * 0.5833333f, f2 * 0.33333334f)});
        arrayList19.add(new PointF[]{new PointF(f, f2 * 0.33333334f), new PointF(f, 0.0f), new PointF(f * 0.5833333f, 0.0f), new PointF(f * 0.5833333f, f2 * 0.33333334f)});
        CollageTemplate collageTemplate19 = new CollageTemplate(arrayList19);
        ArrayList<PointF[]> arrayList20 = addTemplate(this.cells, collageTemplate19);
        // The top splits at 0.5833333, the bottom splits at 0.41666666, and the middle band is
        // full.
        arrayList20.add(new PointF[]{new PointF(0.0f, f2 * 0.33333334f), new PointF(0.0f, 0.0f), new PointF(f * 0.5833333f, 0.0f), new PointF(f * 0.5833333f, f2 * 0.33333334f)});
        arrayList20.add(new PointF[]{new PointF(f, f2 * 0.33333334f), new PointF(f, 0.0f), new PointF(f * 0.5833333f, 0.0f), new PointF(f * 0.5833333f, f2 * 0.33333334f)});
        arrayList20.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, f2 * 0.6666667f), new PointF(f * 0.41666666f, f2 * 0.6666667f), new PointF(f * 0.41666666f, f2)});
        arrayList20.add(new PointF[]{new PointF(f * 0.41666666f, f2 * 0.6666667f), new PointF(f, f2 * 0.6666667f), new PointF(f, f2), new PointF(f * 0.41666666f, f2)});
        arrayList20.add(new PointF[]{new PointF(0.0f, f2 * 0.6666667f), new PointF(0.0f, f2 * 0.33333334f), new PointF(f, f2 * 0.33333334f), new PointF(f, f2 * 0.6666667f)});
        CollageTemplate collageTemplate20 = new CollageTemplate(arrayList20);
        ArrayList<PointF[]> arrayList21 = addTemplate(this.cells, collageTemplate20);
        // Like the thirds template earlier, but both outer bands split at half width.
        arrayList21.add(new PointF[]{new PointF(0.0f, f2), new PointF(0.0f, f2 * 0.6666667f), new PointF(f5, f2 * 0.6666667f), new PointF(f5, f2)});
        arrayList21.add(new PointF[]{new PointF(f, f2), new PointF(f, f2 * 0.6666667f), new PointF(f5, f2 * 0.6666667f), new PointF(f5, f2)});
        arrayList21.add(new PointF[]{new PointF(0.0f, f2 * 0.33333334f), new PointF(f, f2 * 0.33333334f), new PointF(f, f2 * 0.6666667f), new PointF(0.0f, f2 * 0.6666667f)});
        arrayList21.add(new PointF[]{new PointF(0.0f, f2 * 0.33333334f), new PointF(0.0f, 0.0f), new PointF(f5, 0.0f), new PointF(f5, f2 * 0.33333334f)});
        arrayList21.add(new PointF[]{new PointF(f5, 0.0f), new PointF(f, 0.0f), new PointF(f, f2 * 0.33333334f), new PointF(f5, f2 * 0.33333334f)});
        CollageTemplate collageTemplate21 = new CollageTemplate(arrayList21);
        // The last template is added straight to the cell list, since no further list follows it.
        this.cells.add(collageTemplate21);
    }
}
