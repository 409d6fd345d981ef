/*
 * Builds nine fixed nine-cell collage templates scaled to a given width and height, and stores
 * them in order as entries 0 to 8 of the inherited cells list. Each template is a CollageTemplate
 * made from a list of nine PointF arrays. Each array holds the four corners of one axis-aligned
 * rectangle, with x taken as a fraction of width and y as a fraction of height. In every template
 * the nine rectangles cover the whole width by height area without overlap. Neighbouring cells
 * compute a shared edge from the same factor, so their coordinates match exactly. All the work
 * happens once, in the constructor.
 */
package collage.layout;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Final, and holds no state beyond the inherited cells. create builds it for pieceCount 9 on its
 * non-editable path.
 */
public final class CollageLayoutNine extends CollageLayout {
    /**
     * Width and height are cast to float for each point. A value of 0 collapses every rectangle to
     * a line or a point, and negative values mirror the cells to the other side of the origin.
     */
    public CollageLayoutNine(int width, int height) {
        // Replaces the inherited field, which is still null after the implicit super() call,
        // before any template is added.
        cells = new ArrayList();
        // An anonymous ArrayList subclass whose instance initializer adds the nine corner arrays,
        // reading the constructor's width and height directly. Template 0 is a 3 by 3 grid cut at
        // 25% and 75% on both axes. The order is the top row, the left middle, the bottom row, the
        // right middle, then the centre. The centre is half the width and half the height: at 800
        // by 600 it is 400 by 300 and each corner cell is 200 by 150.
        CollageTemplate template0 = new CollageTemplate(new ArrayList() {
            {
                // Corners run around each rectangle's perimeter, but the starting corner and
                // direction differ from cell to cell. In y-down screen terms this cell starts at
                // its lower-left (0, h/4) and goes up, while the next one starts at its lower-left
                // and goes right. So a corner's position in the array does not name the same
                // corner in every cell.
                this.add(new PointF[]{new PointF(0.0f, ((float) height) * 0.25f), new PointF(0.0f, 0.0f), new PointF(0.25f * ((float) width), 0.0f), new PointF(0.25f * ((float) width), ((float) height) * 0.25f)});
                this.add(new PointF[]{new PointF(((float) width) * 0.25f, ((float) height) * 0.25f), new PointF(((float) width) * 0.75f, ((float) height) * 0.25f), new PointF(((float) width) * 0.75f, 0.0f), new PointF(((float) width) * 0.25f, 0.0f)});
                this.add(new PointF[]{new PointF(((float) width) * 0.75f, 0.0f), new PointF((float) width, 0.0f), new PointF((float) width, ((float) height) * 0.25f), new PointF(((float) width) * 0.75f, ((float) height) * 0.25f)});
                this.add(new PointF[]{new PointF(0.0f, ((float) height) * 0.75f), new PointF(0.0f, ((float) height) * 0.25f), new PointF(0.25f * ((float) width), ((float) height) * 0.25f), new PointF(0.25f * ((float) width), ((float) height) * 0.75f)});
                this.add(new PointF[]{new PointF(0.0f, (float) height), new PointF(0.0f, ((float) height) * 0.75f), new PointF(0.25f * ((float) width), ((float) height) * 0.75f), new PointF(0.25f * ((float) width), (float) height)});
                this.add(new PointF[]{new PointF(0.25f * ((float) width), ((float) height) * 0.75f), new PointF(0.75f * ((float) width), ((float) height) * 0.75f), new PointF(0.75f * ((float) width), (float) height), new PointF(0.25f * ((float) width), (float) height)});
                this.add(new PointF[]{new PointF(0.75f * ((float) width), ((float) height) * 0.75f), new PointF((float) width, ((float) height) * 0.75f), new PointF((float) width, (float) height), new PointF(0.75f * ((float) width), (float) height)});
                // The right-middle cell comes eighth, after the bottom row, so list order is not
                // row order.
                this.add(new PointF[]{new PointF(0.75f * ((float) width), ((float) height) * 0.75f), new PointF(0.75f * ((float) width), ((float) height) * 0.25f), new PointF((float) width, ((float) height) * 0.25f), new PointF((float) width, ((float) height) * 0.75f)});
                this.add(new PointF[]{new PointF(0.75f * ((float) width), ((float) height) * 0.75f), new PointF(0.75f * ((float) width), ((float) height) * 0.25f), new PointF(0.25f * ((float) width), ((float) height) * 0.25f), new PointF(0.25f * ((float) width), ((float) height) * 0.75f)});

            }
        });
        // Adds run in template order, so a template's position in cells equals its number, here 0.
        cells.add(template0);
        // Template 1 is an even 3 by 3 grid, added in the same order as template 0 with the centre
        // last. At 900 by 600 every cell is 300 by 200, give or take the float rounding of
        // 0.33333334f and 0.6666667f.
        CollageTemplate template1 = new CollageTemplate(new ArrayList() {
            {
                // The edge at x = w/3 is 0.33333334f * width both here and in the next cell. Both
                // cells therefore get the same float, and no gap or overlap opens between them.
                this.add(new PointF[]{new PointF(0.0f, ((float) height) * 0.33333334f), new PointF(0.0f, 0.0f), new PointF(0.33333334f * ((float) width), 0.0f), new PointF(0.33333334f * ((float) width), ((float) height) * 0.33333334f)});
                this.add(new PointF[]{new PointF(0.33333334f * ((float) width), ((float) height) * 0.33333334f), new PointF(0.6666667f * ((float) width), ((float) height) * 0.33333334f), new PointF(0.6666667f * ((float) width), 0.0f), new PointF(0.33333334f * ((float) width), 0.0f)});
                this.add(new PointF[]{new PointF(0.6666667f * ((float) width), 0.0f), new PointF((float) width, 0.0f), new PointF((float) width, ((float) height) * 0.33333334f), new PointF(0.6666667f * ((float) width), ((float) height) * 0.33333334f)});
                this.add(new PointF[]{new PointF(0.0f, ((float) height) * 0.6666667f), new PointF(0.0f, ((float) height) * 0.33333334f), new PointF(0.33333334f * ((float) width), ((float) height) * 0.33333334f), new PointF(0.33333334f * ((float) width), ((float) height) * 0.6666667f)});
                this.add(new PointF[]{new PointF(0.0f, (float) height), new PointF(0.0f, ((float) height) * 0.6666667f), new PointF(0.33333334f * ((float) width), ((float) height) * 0.6666667f), new PointF(0.33333334f * ((float) width), (float) height)});
                this.add(new PointF[]{new PointF(0.33333334f * ((float) width), ((float) height) * 0.6666667f), new PointF(0.6666667f * ((float) width), ((float) height) * 0.6666667f), new PointF(0.6666667f * ((float) width), (float) height), new PointF(0.33333334f * ((float) width), (float) height)});
                this.add(new PointF[]{new PointF(0.6666667f * ((float) width), ((float) height) * 0.6666667f), new PointF((float) width, ((float) height) * 0.6666667f), new PointF((float) width, (float) height), new PointF(0.6666667f * ((float) width), (float) height)});
                this.add(new PointF[]{new PointF(0.6666667f * ((float) width), ((float) height) * 0.6666667f), new PointF(0.6666667f * ((float) width), ((float) height) * 0.33333334f), new PointF((float) width, ((float) height) * 0.33333334f), new PointF((float) width, ((float) height) * 0.6666667f)});
                this.add(new PointF[]{new PointF(0.6666667f * ((float) width), ((float) height) * 0.6666667f), new PointF(0.6666667f * ((float) width), ((float) height) * 0.33333334f), new PointF(0.33333334f * ((float) width), ((float) height) * 0.33333334f), new PointF(0.33333334f * ((float) width), ((float) height) * 0.6666667f)});

            }
        });
        cells.add(template1);
        // Template 2 has three rows of two half-width cells, each a quarter of the height, over a
        // bottom quarter split into thirds. At 600 by 800 the first six cells are 300 by 200 and
        // the last three are 200 by 200.
        CollageTemplate template2 = new CollageTemplate(new ArrayList() {
            {
                this.add(new PointF[]{new PointF(0.0f, ((float) height) * 0.25f), new PointF(0.0f, 0.0f), new PointF(0.5f * ((float) width), 0.0f), new PointF(0.5f * ((float) width), ((float) height) * 0.25f)});
                this.add(new PointF[]{new PointF(0.5f * ((float) width), 0.0f), new PointF((float) width, 0.0f), new PointF((float) width, ((float) height) * 0.25f), new PointF(0.5f * ((float) width), ((float) height) * 0.25f)});
                this.add(new PointF[]{new PointF(0.0f, ((float) height) * 0.5f), new PointF(0.0f, ((float) height) * 0.25f), new PointF(0.5f * ((float) width), ((float) height) * 0.25f), new PointF(0.5f * ((float) width), ((float) height) * 0.5f)});
                this.add(new PointF[]{new PointF(0.5f * ((float) width), ((float) height) * 0.5f), new PointF(0.5f * ((float) width), ((float) height) * 0.25f), new PointF((float) width, ((float) height) * 0.25f), new PointF((float) width, ((float) height) * 0.5f)});
                this.add(new PointF[]{new PointF(0.0f, ((float) height) * 0.75f), new PointF(0.0f, ((float) height) * 0.5f), new PointF(0.5f * ((float) width), ((float) height) * 0.5f), new PointF(0.5f * ((float) width), ((float) height) * 0.75f)});
                this.add(new PointF[]{new PointF(0.5f * ((float) width), ((float) height) * 0.75f), new PointF(0.5f * ((float) width), ((float) height) * 0.5f), new PointF((float) width, ((float) height) * 0.5f), new PointF((float) width, ((float) height) * 0.75f)});
                // The bottom row switches from halves to thirds. Its top edge at 0.75 of the
                // height is the same value as the bottom edge of the two cells above it.
                this.add(new PointF[]{new PointF(0.0f, (float) height), new PointF(0.0f, ((float) height) * 0.75f), new PointF(0.33333334f * ((float) width), ((float) height) * 0.75f), new PointF(0.33333334f * ((float) width), (float) height)});
                this.add(new PointF[]{new PointF(0.33333334f * ((float) width), (float) height), new PointF(0.6666667f * ((float) width), (float) height), new PointF(0.6666667f * ((float) width), ((float) height) * 0.75f), new PointF(0.33333334f * ((float) width), ((float) height) * 0.75f)});
                this.add(new PointF[]{new PointF(0.6666667f * ((float) width), (float) height), new PointF(0.6666667f * ((float) width), ((float) height) * 0.75f), new PointF((float) width, ((float) height) * 0.75f), new PointF((float) width, (float) height)});

            }
        });
        cells.add(template2);
        // Template 3 is a pinwheel. A central cell spanning 25% to 75% on both axes, added
        // seventh, is ringed by eight cells, each 0.25 thick and 0.375 long. At 800 by 800 the
        // centre is 400 by 400, and each outer cell is 200 by 300 or 300 by 200.
        CollageTemplate template3 = new CollageTemplate(new ArrayList() {
            {
                // The left side runs from the top down to 0.75 of the height in two cells split at
                // 0.375. The bottom row then starts at x = 0 and splits at 0.375 of the width.
                // Each side of the ring thus takes exactly one corner of the whole area.
                this.add(new PointF[]{new PointF(0.0f, ((float) height) * 0.375f), new PointF(0.0f, 0.0f), new PointF(0.25f * ((float) width), 0.0f), new PointF(0.25f * ((float) width), ((float) height) * 0.375f)});
                this.add(new PointF[]{new PointF(0.0f, ((float) height) * 0.75f), new PointF(0.0f, ((float) height) * 0.375f), new PointF(0.25f * ((float) width), ((float) height) * 0.375f), new PointF(0.25f * ((float) width), ((float) height) * 0.75f)});
                this.add(new PointF[]{new PointF(0.0f, (float) height), new PointF(0.0f, ((float) height) * 0.75f), new PointF(0.375f * ((float) width), ((float) height) * 0.75f), new PointF(0.375f * ((float) width), (float) height)});
                this.add(new PointF[]{new PointF(0.25f * ((float) width), ((float) height) * 0.25f), new PointF(0.625f * ((float) width), ((float) height) * 0.25f), new PointF(0.625f * ((float) width), 0.0f), new PointF(0.25f * ((float) width), 0.0f)});
                this.add(new PointF[]{new PointF(0.625f * ((float) width), ((float) height) * 0.25f), new PointF((float) width, ((float) height) * 0.25f), new PointF((float) width, 0.0f), new PointF(0.625f * ((float) width), 0.0f)});
                this.add(new PointF[]{new PointF(0.375f * ((float) width), ((float) height) * 0.75f), new PointF(0.75f * ((float) width), ((float) height) * 0.75f), new PointF(0.75f * ((float) width), (float) height), new PointF(0.375f * ((float) width), (float) height)});
                this.add(new PointF[]{new PointF(0.25f * ((float) width), ((float) height) * 0.75f), new PointF(0.25f * ((float) width), ((float) height) * 0.25f), new PointF(0.75f * ((float) width), ((float) height) * 0.25f), new PointF(0.75f * ((float) width), ((float) height) * 0.75f)});
                // The right side runs from 0.25 of the height to the bottom, split at 0.625. It
                // meets the top row, which ends at 0.25 of the height.
                this.add(new PointF[]{new PointF((float) width, ((float) height) * 0.25f), new PointF(0.75f * ((float) width), ((float) height) * 0.25f), new PointF(0.75f * ((float) width), ((float) height) * 0.625f), new PointF((float) width, ((float) height) * 0.625f)});
                this.add(new PointF[]{new PointF(0.75f * ((float) width), (float) height), new PointF((float) width, (float) height), new PointF((float) width, ((float) height) * 0.625f), new PointF(0.75f * ((float) width), ((float) height) * 0.625f)});

            }
        });
        cells.add(template3);
        // Template 4 has a top band one third high, split at one third of the width into a small
        // cell and a wide cell. Below it sit a quarter-width strip spanning the lower two thirds
        // and a 3 by 2 grid of quarter-width cells. At 1200 by 900 the top cells are 400 by 300
        // and 800 by 300, the strip is 300 by 600, and the other six cells are 300 by 300.
        CollageTemplate template4 = new CollageTemplate(new ArrayList() {
            {
                // The tall left strip is added first, although it sits below the top band.
                this.add(new PointF[]{new PointF(0.0f, (float) height), new PointF(0.0f, ((float) height) * 0.33333334f), new PointF(((float) width) * 0.25f, ((float) height) * 0.33333334f), new PointF(((float) width) * 0.25f, (float) height)});
                this.add(new PointF[]{new PointF(0.0f, ((float) height) * 0.33333334f), new PointF(0.0f, 0.0f), new PointF(((float) width) * 0.33333334f, 0.0f), new PointF(((float) width) * 0.33333334f, ((float) height) * 0.33333334f)});
                this.add(new PointF[]{new PointF(((float) width) * 0.33333334f, ((float) height) * 0.33333334f), new PointF((float) width, ((float) height) * 0.33333334f), new PointF((float) width, 0.0f), new PointF(((float) width) * 0.33333334f, 0.0f)});
                this.add(new PointF[]{new PointF(((float) width) * 0.25f, ((float) height) * 0.33333334f), new PointF(((float) width) * 0.5f, ((float) height) * 0.33333334f), new PointF(((float) width) * 0.5f, ((float) height) * 0.6666667f), new PointF(((float) width) * 0.25f, ((float) height) * 0.6666667f)});
                this.add(new PointF[]{new PointF(((float) width) * 0.5f, ((float) height) * 0.6666667f), new PointF(((float) width) * 0.5f, ((float) height) * 0.33333334f), new PointF(((float) width) * 0.75f, ((float) height) * 0.33333334f), new PointF(((float) width) * 0.75f, ((float) height) * 0.6666667f)});
                this.add(new PointF[]{new PointF(((float) width) * 0.75f, ((float) height) * 0.6666667f), new PointF(((float) width) * 0.75f, ((float) height) * 0.33333334f), new PointF((float) width, ((float) height) * 0.33333334f), new PointF((float) width, ((float) height) * 0.6666667f)});
                this.add(new PointF[]{new PointF(((float) width) * 0.25f, (float) height), new PointF(((float) width) * 0.5f, (float) height), new PointF(((float) width) * 0.5f, ((float) height) * 0.6666667f), new PointF(((float) width) * 0.25f, ((float) height) * 0.6666667f)});
                this.add(new PointF[]{new PointF(((float) width) * 0.5f, (float) height), new PointF(((float) width) * 0.75f, (float) height), new PointF(((float) width) * 0.75f, ((float) height) * 0.6666667f), new PointF(((float) width) * 0.5f, ((float) height) * 0.6666667f)});
                this.add(new PointF[]{new PointF(((float) width) * 0.75f, (float) height), new PointF((float) width, (float) height), new PointF((float) width, ((float) height) * 0.6666667f), new PointF(((float) width) * 0.75f, ((float) height) * 0.6666667f)});

            }
        });
        cells.add(template4);
        // Template 5 has two rows of three cells in the top half, each a quarter of the height.
        // Below them are one large cell, two thirds wide, filling the lower half, and two
        // right-hand cells, each a quarter high. At 900 by 800 the six small cells are 300 by 200,
        // the large one is 600 by 400, and the two right ones are 300 by 200.
        CollageTemplate template5 = new CollageTemplate(new ArrayList() {
            {
                this.add(new PointF[]{new PointF(0.0f, ((float) height) * 0.25f), new PointF(0.0f, 0.0f), new PointF(((float) width) * 0.33333334f, 0.0f), new PointF(((float) width) * 0.33333334f, ((float) height) * 0.25f)});
                this.add(new PointF[]{new PointF(((float) width) * 0.33333334f, 0.0f), new PointF(((float) width) * 0.6666667f, 0.0f), new PointF(((float) width) * 0.6666667f, ((float) height) * 0.25f), new PointF(((float) width) * 0.33333334f, ((float) height) * 0.25f)});
                this.add(new PointF[]{new PointF(((float) width) * 0.6666667f, ((float) height) * 0.25f), new PointF(((float) width) * 0.6666667f, 0.0f), new PointF((float) width, 0.0f), new PointF((float) width, ((float) height) * 0.25f)});
                this.add(new PointF[]{new PointF(0.0f, ((float) height) * 0.5f), new PointF(0.0f, ((float) height) * 0.25f), new PointF(((float) width) * 0.33333334f, ((float) height) * 0.25f), new PointF(((float) width) * 0.33333334f, ((float) height) * 0.5f)});
                this.add(new PointF[]{new PointF(((float) width) * 0.33333334f, ((float) height) * 0.5f), new PointF(((float) width) * 0.6666667f, ((float) height) * 0.5f), new PointF(((float) width) * 0.6666667f, ((float) height) * 0.25f), new PointF(((float) width) * 0.33333334f, ((float) height) * 0.25f)});
                this.add(new PointF[]{new PointF(((float) width) * 0.6666667f, ((float) height) * 0.5f), new PointF((float) width, ((float) height) * 0.5f), new PointF((float) width, ((float) height) * 0.25f), new PointF(((float) width) * 0.6666667f, ((float) height) * 0.25f)});
                // The large cell's right edge, 0.6666667f * width, is the same value as the left
                // edge of the two cells beside it. Its top edge at half the height is the same
                // value as the bottom edge of the row above.
                this.add(new PointF[]{new PointF(0.0f, (float) height), new PointF(0.0f, ((float) height) * 0.5f), new PointF(((float) width) * 0.6666667f, ((float) height) * 0.5f), new PointF(((float) width) * 0.6666667f, (float) height)});
                this.add(new PointF[]{new PointF((float) width, ((float) height) * 0.5f), new PointF(((float) width) * 0.6666667f, ((float) height) * 0.5f), new PointF(((float) width) * 0.6666667f, ((float) height) * 0.75f), new PointF((float) width, ((float) height) * 0.75f)});
                this.add(new PointF[]{new PointF(((float) width) * 0.6666667f, (float) height), new PointF(((float) width) * 0.6666667f, ((float) height) * 0.75f), new PointF((float) width, ((float) height) * 0.75f), new PointF((float) width, (float) height)});

            }
        });
        cells.add(template5);
        // Template 6 has a full-height strip one fifth wide on the left, then four fifth-wide
        // columns each split into a top half and a bottom half. At 1000 by 600 the strip is 200 by
        // 600 and the other eight cells are 200 by 300.
        CollageTemplate template6 = new CollageTemplate(new ArrayList() {
            {
                this.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, (float) height), new PointF(0.2f * ((float) width), (float) height), new PointF(0.2f * ((float) width), 0.0f)});
                this.add(new PointF[]{new PointF(0.4f * ((float) width), 0.0f), new PointF(0.2f * ((float) width), 0.0f), new PointF(0.2f * ((float) width), ((float) height) * 0.5f), new PointF(0.4f * ((float) width), ((float) height) * 0.5f)});
                // 0.59999996f is used on both sides of the edge between the third and fourth
                // columns, in the top and bottom halves. The cells that meet there therefore still
                // share the same float.
                this.add(new PointF[]{new PointF(0.59999996f * ((float) width), 0.0f), new PointF(0.4f * ((float) width), 0.0f), new PointF(0.4f * ((float) width), ((float) height) * 0.5f), new PointF(0.59999996f * ((float) width), ((float) height) * 0.5f)});
                this.add(new PointF[]{new PointF(0.8f * ((float) width), 0.0f), new PointF(0.59999996f * ((float) width), 0.0f), new PointF(0.59999996f * ((float) width), ((float) height) * 0.5f), new PointF(0.8f * ((float) width), ((float) height) * 0.5f)});
                this.add(new PointF[]{new PointF(0.8f * ((float) width), 0.0f), new PointF((float) width, 0.0f), new PointF((float) width, ((float) height) * 0.5f), new PointF(0.8f * ((float) width), ((float) height) * 0.5f)});
                this.add(new PointF[]{new PointF(0.2f * ((float) width), (float) height), new PointF(0.4f * ((float) width), (float) height), new PointF(0.4f * ((float) width), ((float) height) * 0.5f), new PointF(0.2f * ((float) width), ((float) height) * 0.5f)});
                this.add(new PointF[]{new PointF(0.4f * ((float) width), (float) height), new PointF(0.59999996f * ((float) width), (float) height), new PointF(0.59999996f * ((float) width), ((float) height) * 0.5f), new PointF(0.4f * ((float) width), ((float) height) * 0.5f)});
                this.add(new PointF[]{new PointF(0.59999996f * ((float) width), (float) height), new PointF(0.8f * ((float) width), (float) height), new PointF(0.8f * ((float) width), ((float) height) * 0.5f), new PointF(0.59999996f * ((float) width), ((float) height) * 0.5f)});
                this.add(new PointF[]{new PointF(0.8f * ((float) width), (float) height), new PointF((float) width, (float) height), new PointF((float) width, ((float) height) * 0.5f), new PointF(0.8f * ((float) width), ((float) height) * 0.5f)});

            }
        });
        cells.add(template6);
        // Template 7 has three rows, each a third of the height, holding 4, 2 and 3 cells. At 1200
        // by 900 the top cells are 300 by 300, the middle ones 600 by 300, and the bottom ones 400
        // by 300.
        CollageTemplate template7 = new CollageTemplate(new ArrayList() {
            {
                this.add(new PointF[]{new PointF(0.0f, ((float) height) * 0.33333334f), new PointF(0.0f, 0.0f), new PointF(0.25f * ((float) width), 0.0f), new PointF(0.25f * ((float) width), ((float) height) * 0.33333334f)});
                this.add(new PointF[]{new PointF(0.25f * ((float) width), ((float) height) * 0.33333334f), new PointF(0.5f * ((float) width), ((float) height) * 0.33333334f), new PointF(0.5f * ((float) width), 0.0f), new PointF(0.25f * ((float) width), 0.0f)});
                this.add(new PointF[]{new PointF(0.5f * ((float) width), ((float) height) * 0.33333334f), new PointF(0.75f * ((float) width), ((float) height) * 0.33333334f), new PointF(0.75f * ((float) width), 0.0f), new PointF(0.5f * ((float) width), 0.0f)});
                this.add(new PointF[]{new PointF(0.75f * ((float) width), ((float) height) * 0.33333334f), new PointF((float) width, ((float) height) * 0.33333334f), new PointF((float) width, 0.0f), new PointF(0.75f * ((float) width), 0.0f)});
                // The middle row changes to halves. Its x = 0.5 edge lines up with an edge in the
                // top row, but the thirds of the bottom row do not.
                this.add(new PointF[]{new PointF(0.0f, ((float) height) * 0.6666667f), new PointF(0.0f, ((float) height) * 0.33333334f), new PointF(0.5f * ((float) width), ((float) height) * 0.33333334f), new PointF(0.5f * ((float) width), ((float) height) * 0.6666667f)});
                this.add(new PointF[]{new PointF(0.5f * ((float) width), ((float) height) * 0.6666667f), new PointF((float) width, ((float) height) * 0.6666667f), new PointF((float) width, ((float) height) * 0.33333334f), new PointF(0.5f * ((float) width), ((float) height) * 0.33333334f)});
                this.add(new PointF[]{new PointF(0.0f, (float) height), new PointF(0.0f, ((float) height) * 0.6666667f), new PointF(0.33333334f * ((float) width), ((float) height) * 0.6666667f), new PointF(0.33333334f * ((float) width), (float) height)});
                this.add(new PointF[]{new PointF(0.33333334f * ((float) width), (float) height), new PointF(0.6666667f * ((float) width), (float) height), new PointF(0.6666667f * ((float) width), ((float) height) * 0.6666667f), new PointF(0.33333334f * ((float) width), ((float) height) * 0.6666667f)});
                this.add(new PointF[]{new PointF(0.6666667f * ((float) width), (float) height), new PointF((float) width, (float) height), new PointF((float) width, ((float) height) * 0.6666667f), new PointF(0.6666667f * ((float) width), ((float) height) * 0.6666667f)});

            }
        });
        cells.add(template7);
        // Template 8 uses the same three bands as template 7 but with 4, 3 and 2 cells, so the
        // middle row is thirds and the bottom row is halves. At 1200 by 900 the cells are 300 by
        // 300, 400 by 300 and 600 by 300.
        CollageTemplate template8 = new CollageTemplate(new ArrayList() {
            {
                this.add(new PointF[]{new PointF(0.0f, ((float) height) * 0.33333334f), new PointF(0.0f, 0.0f), new PointF(0.25f * ((float) width), 0.0f), new PointF(0.25f * ((float) width), ((float) height) * 0.33333334f)});
                this.add(new PointF[]{new PointF(0.25f * ((float) width), ((float) height) * 0.33333334f), new PointF(0.5f * ((float) width), ((float) height) * 0.33333334f), new PointF(0.5f * ((float) width), 0.0f), new PointF(0.25f * ((float) width), 0.0f)});
                this.add(new PointF[]{new PointF(0.5f * ((float) width), ((float) height) * 0.33333334f), new PointF(0.75f * ((float) width), ((float) height) * 0.33333334f), new PointF(0.75f * ((float) width), 0.0f), new PointF(0.5f * ((float) width), 0.0f)});
                this.add(new PointF[]{new PointF(0.75f * ((float) width), ((float) height) * 0.33333334f), new PointF((float) width, ((float) height) * 0.33333334f), new PointF((float) width, 0.0f), new PointF(0.75f * ((float) width), 0.0f)});
                this.add(new PointF[]{new PointF(0.0f, ((float) height) * 0.6666667f), new PointF(0.0f, ((float) height) * 0.33333334f), new PointF(0.33333334f * ((float) width), ((float) height) * 0.33333334f), new PointF(0.33333334f * ((float) width), ((float) height) * 0.6666667f)});
                this.add(new PointF[]{new PointF(0.33333334f * ((float) width), ((float) height) * 0.6666667f), new PointF(0.6666667f * ((float) width), ((float) height) * 0.6666667f), new PointF(0.6666667f * ((float) width), ((float) height) * 0.33333334f), new PointF(0.33333334f * ((float) width), ((float) height) * 0.33333334f)});
                this.add(new PointF[]{new PointF(0.6666667f * ((float) width), ((float) height) * 0.6666667f), new PointF((float) width, ((float) height) * 0.6666667f), new PointF((float) width, ((float) height) * 0.33333334f), new PointF(0.6666667f * ((float) width), ((float) height) * 0.33333334f)});
                this.add(new PointF[]{new PointF(0.0f, (float) height), new PointF(0.0f, ((float) height) * 0.6666667f), new PointF(0.5f * ((float) width), ((float) height) * 0.6666667f), new PointF(0.5f * ((float) width), (float) height)});
                this.add(new PointF[]{new PointF(0.5f * ((float) width), (float) height), new PointF((float) width, (float) height), new PointF((float) width, ((float) height) * 0.6666667f), new PointF(0.5f * ((float) width), ((float) height) * 0.6666667f)});

            }
        });
        // This is the last add, so cells now holds nine templates and this one sits at index 8.
        cells.add(template8);
    }
}
