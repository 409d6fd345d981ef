/*
 * Fills the inherited cells list with ten collage layouts for a w by h canvas. Each layout has
 * seven axis-aligned rectangular cells whose corners are fractions of w and h, and the seven cells
 * of every layout cover the canvas with no gaps or overlaps. The constructor builds one layout at
 * a time in a list of PointF[] cells and wraps it in a CollageTemplate. It then hands cells and
 * that template to addTemplate and fills the list that call returns with the next layout. The
 * tenth template is appended to cells directly.
 */
package collage.layout;

import android.graphics.PointF;

import java.util.ArrayList;


/* Builds the collage templates for a canvas of the given size. Each cell of a template
 * is given by its four corner points, with y growing downwards. */
public final class TilePattern extends CollageLayout {

    /**
     * Both sizes are ints, but every coordinate is computed against a float literal, so corners
     * keep fractional values. Nothing checks the sizes: with a zero w or h, every x or y is 0 and
     * the cells have no area. cells is set to an empty list before the first addTemplate call.
     */
    public TilePattern(int w, int h) {
        //LAYOUT 1
        cells = new ArrayList<>();

        // y0 is the bottom edge because it equals h, so 1 / 3f * y0 below is simply h / 3. The
        // literal 3f forces float division; 1 / 3 would be integer 0 and would put every such edge
        // at 0. With w = 300 and h = 600, x1 is 100 and y3 is 400.
        float x0 = 0f,
                y0 = h,
                x1 = 1 / 3f * w,
                y3 = 2 / 3f * h;

        // Layout 1 is a left column of three equal rows beside a right block cut at 5 / 12 of the
        // height. The upper part splits at 0.59999996 of the width and the lower part at 11 / 15,
        // so the two seams do not line up. At 300 by 600 these are about x = 180 over y 0..250 and
        // x = 220 over y 250..600.
        ArrayList<PointF[]> list = new ArrayList<>();
        // The cell spans x 0..x1 and y y3..y0, which is 0..100 by 400..600 at 300 by 600.
        list.add(new PointF[]{//Bottom left
                new PointF(x0, y0),
                new PointF(x0, y3),
                new PointF(x1, y3),
                new PointF(x1, y0),
        });
        // This cell reuses x1 and y3 from the cell below, so the shared edge is the identical
        // float in both cells. Its upper edge, 1 / 3f * y0, is 200 at 300 by 600.
        list.add(new PointF[]{//Middle left
                new PointF(x1, y3),
                new PointF(x1, 1 / 3f * y0),
                new PointF(x0, 1 / 3f * y0),
                new PointF(x0, y3),
        });
        // The cell spans y 0 to h / 3, which completes three equal rows of height 200 in the left
        // column at 300 by 600.
        list.add(new PointF[]{//Top left
                new PointF(x1, 1 / 3f * y0),
                new PointF(x1, 0f),
                new PointF(x0, 0f),
                new PointF(x0, 1 / 3f * y0),
        });
        // 0.59999996f * w also forms the left edge of the top right cell, so the two cells meet
        // exactly. At w = 300 it is about 180, and 5 / 12f * h is 250.
        list.add(new PointF[]{//Top middle
                new PointF(0.59999996f * w, 5 / 12f * h),
                new PointF(0.59999996f * w, 0f),
                new PointF(x1, 0f),
                new PointF(x1, 5 / 12f * h),
        });
        // The cell runs from the shared seam to the right edge, about 180..300 by 0..250.
        list.add(new PointF[]{//Top right
                new PointF(0.59999996f * w, 5 / 12f * h),
                new PointF(w, 5 / 12f * h),
                new PointF(w, 0f),
                new PointF(0.59999996f * w, 0f),
        });
        // The lower part starts at the same 5 / 12f * h where the top cells end, so no horizontal
        // gap opens. Here x runs from 100 to 11 / 15f * w = 220, and y runs from 250 to 600.
        list.add(new PointF[]{//Bottom middle
                new PointF(x1, y0),
                new PointF(11 / 15f * w, y0),
                new PointF(11 / 15f * w, 5 / 12f * h),
                new PointF(x1, 5 / 12f * h),
        });
        // The cell shares the 11 / 15f * w edge with its left neighbour and spans 220..300 by
        // 250..600, completing layout 1's seven cells.
        list.add(new PointF[]{//Bottom right
                new PointF(11 / 15f * w, y0),
                new PointF(w, y0),
                new PointF(w, 5 / 12f * h),
                new PointF(11 / 15f * w, 5 / 12f * h),
        });
        // template1 is built while the list holds exactly layout 1's cells. The next layout goes
        // into whatever list addTemplate returns.
        CollageTemplate template1 = new CollageTemplate(list);
        //LAYOUT 2
        list = addTemplate(cells, template1);
        // Layout 2 is a quarter-width strip at full height beside a three-by-two grid. At 300 by
        // 600 the strip is 0..75 by 0..600.
        list.add(new PointF[]{//Left
                new PointF(0f, h),
                new PointF(w / 4f, h),
                new PointF(w / 4f, 0f),
                new PointF(0f, 0f),
        });
        // The grid's columns meet at w / 4f, w / 2f and 3 * w / 4f, which are 75, 150 and 225. Its
        // rows meet at h / 2f, which is 300.
        list.add(new PointF[]{//Top middle left
                new PointF(w / 2f, 0f),
                new PointF(w / 4f, 0f),
                new PointF(w / 4f, h / 2f),
                new PointF(w / 2f, h / 2f),
        });
        // 3 * w is an int product divided by 4f afterwards, so w = 301 gives 903 / 4 = 225.75
        // rather than a truncated edge.
        list.add(new PointF[]{//Top middle right
                new PointF(3 * w / 4f, 0f),
                new PointF(w / 2f, 0f),
                new PointF(w / 2f, h / 2f),
                new PointF(3 * w / 4f, h / 2f),
        });
        // The cell spans 225..300 by 0..300 and shares x = 3 * w / 4f with its left neighbour.
        list.add(new PointF[]{//Top right
                new PointF(3 * w / 4f, 0f),
                new PointF(w, 0f),
                new PointF(w, h / 2f),
                new PointF(3 * w / 4f, h / 2f),
        });
        // The lower row starts at the same h / 2f expression that ends the upper row, so the rows
        // meet without a gap. This cell is 75..150 by 300..600.
        list.add(new PointF[]{//Bottom middle left
                new PointF(w / 2f, h / 2f),
                new PointF(w / 4f, h / 2f),
                new PointF(w / 4f, h),
                new PointF(w / 2f, h),
        });
        // The cell spans 150..225 by 300..600 at 300 by 600.
        list.add(new PointF[]{//Bottom middle right
                new PointF(w / 2f, h / 2f),
                new PointF(3 * w / 4f, h / 2f),
                new PointF(3 * w / 4f, h),
                new PointF(w / 2f, h),
        });
        // The cell spans 225..300 by 300..600, closing the grid at the right and bottom edges.
        list.add(new PointF[]{//Bottom right
                new PointF(3 * w / 4f, h / 2f),
                new PointF(w, h / 2f),
                new PointF(w, h),
                new PointF(3 * w / 4f, h),
        });

        // template is only reassigned after the previous layout has been passed to addTemplate. Building
        // it earlier would pass the wrong layout.
        CollageTemplate template = new CollageTemplate(list);
        //LAYOUT 3
        list = addTemplate(cells, template);
        // Layout 3 is a full-width band across the top third over two rows of three equal cells,
        // with every edge at a third of w or h. The band is 0..300 by 0..200 at 300 by 600.
        list.add(new PointF[]{//Top
                new PointF(0f, 1 / 3f * h),
                new PointF(0f, 0f),
                new PointF(w, 0f),
                new PointF(w, 1 / 3f * h),
        });
        list.add(new PointF[]{//Middle left
                new PointF(0f, 2 / 3f * h),
                new PointF(0f, 1 / 3f * h),
                new PointF(1 / 3f * w, 1 / 3f * h),
                new PointF(1 / 3f * w, 2 / 3f * h),
        });
        // The centre cell spans 100..200 by 200..400, and each cell of the middle row takes a
        // third of the width.
        list.add(new PointF[]{//Middle middle
                new PointF(1 / 3f * w, 1 / 3f * h),
                new PointF(2 / 3f * w, 1 / 3f * h),
                new PointF(2 / 3f * w, 2 / 3f * h),
                new PointF(1 / 3f * w, 2 / 3f * h),
        });
        list.add(new PointF[]{//Middle right
                new PointF(2 / 3f * w, 2 / 3f * h),
                new PointF(w, 2 / 3f * h),
                new PointF(w, 1 / 3f * h),
                new PointF(2 / 3f * w, 1 / 3f * h),
        });
        // The bottom row repeats the middle row's column edges over y 400..600.
        list.add(new PointF[]{//Bottom left
                new PointF(0f, h),
                new PointF(0f, 2 / 3f * h),
                new PointF(1 / 3f * w, 2 / 3f * h),
                new PointF(1 / 3f * w, h),
        });
        list.add(new PointF[]{//Bottom middle
                new PointF(1 / 3f * w, 2 / 3f * h),
                new PointF(2 / 3f * w, 2 / 3f * h),
                new PointF(2 / 3f * w, h),
                new PointF(1 / 3f * w, h),
        });
        list.add(new PointF[]{//Bottom right
                new PointF(2 / 3f * w, h),
                new PointF(w, h),
                new PointF(w, 2 / 3f * h),
                new PointF(2 / 3f * w, 2 / 3f * h),
        });

        template = new CollageTemplate(list);
        //LAYOUT 4
        list = addTemplate(cells, template);
        // Layout 4 uses layout 3's thirds but moves the full-width band to the middle third, with
        // three cells above and three below. This cell spans 0..100 by 400..600.
        list.add(new PointF[]{//Bottom left
                new PointF(0f, h),
                new PointF(0f, 2 / 3f * h),
                new PointF(1 / 3f * w, 2 / 3f * h),
                new PointF(1 / 3f * w, h),
        });
        list.add(new PointF[]{//Bottom middle
                new PointF(1 / 3f * w, 2 / 3f * h),
                new PointF(2 / 3f * w, 2 / 3f * h),
                new PointF(2 / 3f * w, h),
                new PointF(1 / 3f * w, h),
        });
        list.add(new PointF[]{//Bottom right
                new PointF(2 / 3f * w, h),
                new PointF(w, h),
                new PointF(w, 2 / 3f * h),
                new PointF(2 / 3f * w, 2 / 3f * h),
        });
        // The top row repeats the bottom row's column edges over y 0..200.
        list.add(new PointF[]{//Top left
                new PointF(0f, 1 / 3f * h),
                new PointF(0f, 0f),
                new PointF(1 / 3f * w, 0f),
                new PointF(1 / 3f * w, 1 / 3f * h),
        });
        list.add(new PointF[]{//Top middle
                new PointF(2 / 3f * w, 1 / 3f * h),
                new PointF(2 / 3f * w, 0f),
                new PointF(1 / 3f * w, 0f),
                new PointF(1 / 3f * w, 1 / 3f * h),
        });
        list.add(new PointF[]{//Top right
                new PointF(2 / 3f * w, 0f),
                new PointF(w, 0f),
                new PointF(w, 1 / 3f * h),
                new PointF(2 / 3f * w, 1 / 3f * h),
        });
        // The band spans 0..300 by 200..400. It is listed last even though it lies between the
        // rows, so list order does not follow screen position.
        list.add(new PointF[]{//Middle
                new PointF(0f, 2 / 3f * h),
                new PointF(0f, 1 / 3f * h),
                new PointF(w, 1 / 3f * h),
                new PointF(w, 2 / 3f * h),
        });

        template = new CollageTemplate(list);
        //LAYOUT 5
        list = addTemplate(cells, template);
        // Layout 5 has two wide cells on the left two thirds of the lower two rows, while the top
        // row and the right column are cut into thirds. This cell is 0..200 by 400..600, twice the
        // width of the bottom right cell.
        list.add(new PointF[]{//Bottom left
                new PointF(0f, h),
                new PointF(0f, 2 / 3f * h),
                new PointF(2 / 3f * w, 2 / 3f * h),
                new PointF(2 / 3f * w, h),
        });
        list.add(new PointF[]{//Middle left
                new PointF(0f, 2 / 3f * h),
                new PointF(0f, 1 / 3f * h),
                new PointF(2 / 3f * w, 1 / 3f * h),
                new PointF(2 / 3f * w, 2 / 3f * h),
        });
        // Top left and top middle split the top third at 1 / 3f * w, which is 100, over the same
        // 0..200 span the two wide cells use.
        list.add(new PointF[]{//Top left
                new PointF(1 / 3f * w, 0f),
                new PointF(0f, 0f),
                new PointF(0f, 1 / 3f * h),
                new PointF(1 / 3f * w, 1 / 3f * h),
        });
        list.add(new PointF[]{//Top middle
                new PointF(1 / 3f * w, 0f),
                new PointF(2 / 3f * w, 0f),
                new PointF(2 / 3f * w, 1 / 3f * h),
                new PointF(1 / 3f * w, 1 / 3f * h),
        });
        // x = 2 / 3f * w is shared by the top right cell and the two right-column cells below it,
        // so the right column is one straight 200..300 strip.
        list.add(new PointF[]{//Top right
                new PointF(2 / 3f * w, 0f),
                new PointF(w, 0f),
                new PointF(w, 1 / 3f * h),
                new PointF(2 / 3f * w, 1 / 3f * h),
        });
        list.add(new PointF[]{//Middle right
                new PointF(2 / 3f * w, 2 / 3f * h),
                new PointF(w, 2 / 3f * h),
                new PointF(w, 1 / 3f * h),
                new PointF(2 / 3f * w, 1 / 3f * h),
        });
        list.add(new PointF[]{//Bottom right
                new PointF(2 / 3f * w, h),
                new PointF(w, h),
                new PointF(w, 2 / 3f * h),
                new PointF(2 / 3f * w, 2 / 3f * h),
        });

        template = new CollageTemplate(list);
        //LAYOUT 6
        list = addTemplate(cells, template);
        // Layout 6 keeps three equal cells across the top and splits the lower two thirds into a
        // two-by-two block at w / 2f. The middle seam at 150 therefore does not line up with the
        // top row's seams at 100 and 200.
        list.add(new PointF[]{//Middle left
                new PointF(0f, 2 / 3f * h),
                new PointF(0f, 1 / 3f * h),
                new PointF(w / 2f, 1 / 3f * h),
                new PointF(w / 2f, 2 / 3f * h),
        });
        list.add(new PointF[]{//Top left
                new PointF(1 / 3f * w, 0f),
                new PointF(0f, 0f),
                new PointF(0f, 1 / 3f * h),
                new PointF(1 / 3f * w, 1 / 3f * h),
        });
        list.add(new PointF[]{//Top middle
                new PointF(1 / 3f * w, 1 / 3f * h),
                new PointF(1 / 3f * w, 0f),
                new PointF(2 / 3f * w, 0f),
                new PointF(2 / 3f * w, 1 / 3f * h),
        });
        list.add(new PointF[]{//Top right
                new PointF(2 / 3f * w, 1 / 3f * h),
                new PointF(w, 1 / 3f * h),
                new PointF(w, 0f),
                new PointF(2 / 3f * w, 0f),
        });
        // The cell spans 150..300 by 200..400 at 300 by 600.
        list.add(new PointF[]{//Middle right
                new PointF(w / 2f, 2 / 3f * h),
                new PointF(w, 2 / 3f * h),
                new PointF(w, 1 / 3f * h),
                new PointF(w / 2f, 1 / 3f * h),
        });
        list.add(new PointF[]{//Bottom left
                new PointF(0f, h),
                new PointF(0f, 2 / 3f * h),
                new PointF(w / 2f, 2 / 3f * h),
                new PointF(w / 2f, h),
        });
        // The cell spans 150..300 by 400..600, completing the two-by-two block.
        list.add(new PointF[]{//Bottom right
                new PointF(w / 2f, h),
                new PointF(w, h),
                new PointF(w, 2 / 3f * h),
                new PointF(w / 2f, 2 / 3f * h),
        });

        template = new CollageTemplate(list);
        //LAYOUT 7
        list = addTemplate(cells, template);
        // Layout 7 stacks three equal-height cells, each two thirds wide, on the left and four
        // quarter-height cells in the right third. This cell is 0..200 by 0..200.
        list.add(new PointF[]{//Top left
                new PointF(0f, 1 / 3f * h),
                new PointF(0f, 0f),
                new PointF(2 / 3f * w, 0f),
                new PointF(2 / 3f * w, 1 / 3f * h),
        });
        list.add(new PointF[]{//Middle left
                new PointF(0f, 2 / 3f * h),
                new PointF(0f, 1 / 3f * h),
                new PointF(2 / 3f * w, 1 / 3f * h),
                new PointF(2 / 3f * w, 2 / 3f * h),
        });
        list.add(new PointF[]{//Bottom left
                new PointF(0f, h),
                new PointF(0f, 2 / 3f * h),
                new PointF(2 / 3f * w, 2 / 3f * h),
                new PointF(2 / 3f * w, h),
        });
        // The right column is cut at h / 4f, h / 2f and 3 * h / 4f, which are 150, 300 and 450, so
        // its seams miss the left column's seams at 200 and 400.
        list.add(new PointF[]{//Top right
                new PointF(w, 0f),
                new PointF(2 / 3f * w, 0f),
                new PointF(2 / 3f * w, h / 4f),
                new PointF(w, h / 4f),
        });
        list.add(new PointF[]{//Second top right
                new PointF(w, h / 4f),
                new PointF(w, h / 2f),
                new PointF(2 / 3f * w, h / 2f),
                new PointF(2 / 3f * w, h / 4f),
        });
        list.add(new PointF[]{//Second bottom right
                new PointF(w, h / 2f),
                new PointF(2 / 3f * w, h / 2f),
                new PointF(2 / 3f * w, 3 * h / 4f),
                new PointF(w, 3 * h / 4f),
        });
        // The cell spans 200..300 by 450..600 at 300 by 600.
        list.add(new PointF[]{//Bottom right
                new PointF(w, 3 * h / 4f),
                new PointF(2 / 3f * w, 3 * h / 4f),
                new PointF(2 / 3f * w, h),
                new PointF(w, h),
        });

        template = new CollageTemplate(list);
        //LAYOUT 8
        list = addTemplate(cells, template);
        // Layout 8 splits its top row at two thirds of the width, its middle row into equal thirds
        // and its bottom row at one third, so the wide cell moves from left to right going down.
        list.add(new PointF[]{//Top left
                new PointF(0f, 1 / 3f * h),
                new PointF(0f, 0f),
                new PointF(2 / 3f * w, 0f),
                new PointF(2 / 3f * w, 1 / 3f * h),
        });
        // The cell spans 200..300 by 0..200 at 300 by 600.
        list.add(new PointF[]{//Top right
                new PointF(2 / 3f * w, 1 / 3f * h),
                new PointF(2 / 3f * w, 0f),
                new PointF(w, 0f),
                new PointF(w, 1 / 3f * h)
        });
        list.add(new PointF[]{//Middle left

                new PointF(0f, 2 / 3f * h),
                new PointF(0f, 1 / 3f * h),
                new PointF(1 / 3f * w, 1 / 3f * h),
                new PointF(1 / 3f * w, 2 / 3f * h),
        });
        list.add(new PointF[]{//Middle middle

                new PointF(1 / 3f * w, 1 / 3f * h),
                new PointF(2 / 3f * w, 1 / 3f * h),
                new PointF(2 / 3f * w, 2 / 3f * h),
                new PointF(1 / 3f * w, 2 / 3f * h),
        });
        list.add(new PointF[]{//Middle right
                new PointF(2 / 3f * w, 2 / 3f * h),
                new PointF(2 / 3f * w, 1 / 3f * h),
                new PointF(w, 1 / 3f * h),
                new PointF(w, 2 / 3f * h),
        });
        list.add(new PointF[]{//Bottom left
                new PointF(0f, h),
                new PointF(1 / 3f * w, h),
                new PointF(1 / 3f * w, 2 / 3f * h),
                new PointF(0f, 2 / 3f * h),
        });
        // The cell spans 100..300 by 400..600, mirroring the wide top left cell.
        list.add(new PointF[]{//Bottom right
                new PointF(w, h),
                new PointF(w, 2 / 3f * h),
                new PointF(1 / 3f * w, 2 / 3f * h),
                new PointF(1 / 3f * w, h)
        });
        template = new CollageTemplate(list);
        //LAYOUT 9
        list = addTemplate(cells, template);
        // Layout 9 splits the left 7 / 12 of the width into two equal columns at 7 / 24, cut at 3
        // * h / 4f, and gives the rest to three equal rows. At 300 by 600 these edges are 87.5,
        // 175 and 450, so this cell is 0..87.5 by 0..450.
        list.add(new PointF[]{//Top left
                new PointF(0f, 3 * h / 4f),
                new PointF(0f, 0f),
                new PointF(7 / 24f * w, 0f),
                new PointF(7 / 24f * w, 3 * h / 4f),
        });
        list.add(new PointF[]{//Top middle
                new PointF(7 / 24f * w, 3 * h / 4f),
                new PointF(7 / 24f * w, 0f),
                new PointF(7 / 12f * w, 0f),
                new PointF(7 / 12f * w, 3 * h / 4f)
        });
        // The cell spans 0..87.5 by 450..600, a short cell below the tall one.
        list.add(new PointF[]{//Bottom left
                new PointF(0f, h),
                new PointF(0f, 3 * h / 4f),
                new PointF(7 / 24f * w, 3 * h / 4f),
                new PointF(7 / 24f * w, h)
        });
        list.add(new PointF[]{//Bottom middle
                new PointF(7 / 24f * w, h),
                new PointF(7 / 24f * w, 3 * h / 4f),
                new PointF(7 / 12f * w, 3 * h / 4f),
                new PointF(7 / 12f * w, h),
        });
        // The right column takes the remaining 5 / 12 of the width, 175..300, in thirds of the
        // height. 7 / 12f * w appears on both sides of the seam, so the columns meet exactly.
        list.add(new PointF[]{//Top right
                new PointF(7 / 12f * w, 0f),
                new PointF(w, 0f),
                new PointF(w, 1 / 3f * h),
                new PointF(7 / 12f * w, 1 / 3f * h)
        });
        list.add(new PointF[]{//Middle right
                new PointF(w, 1 / 3f * h),
                new PointF(7 / 12f * w, 1 / 3f * h),
                new PointF(7 / 12f * w, 2 / 3f * h),
                new PointF(w, 2 / 3f * h)
        });
        list.add(new PointF[]{//Bottom right
                new PointF(7 / 12f * w, h),
                new PointF(7 / 12f * w, 2 / 3f * h),
                new PointF(w, 2 / 3f * h),
                new PointF(w, h)
        });
        template = new CollageTemplate(list);
        //LAYOUT 10
        list = addTemplate(cells, template);
        // Layout 10 keeps layout 9's columns and right-hand rows and moves only the left-hand cut
        // from 3 * h / 4f to h / 4f. At 300 by 600 this gives top cells over 0..150 and bottom
        // cells over 150..600.
        list.add(new PointF[]{//Top left
                new PointF(0f, h / 4f),
                new PointF(0f, 0f),
                new PointF(7 / 24f * w, 0f),
                new PointF(7 / 24f * w, h / 4f),
        });
        list.add(new PointF[]{//Top middle
                new PointF(7 / 24f * w, h / 4f),
                new PointF(7 / 24f * w, 0f),
                new PointF(7 / 12f * w, 0f),
                new PointF(7 / 12f * w, h / 4f),
        });
        list.add(new PointF[]{//Bottom left
                new PointF(0f, h),
                new PointF(0f, h / 4f),
                new PointF(7 / 24f * w, h / 4f),
                new PointF(7 / 24f * w, h)
        });
        // The cell spans 87.5..175 by 150..600, the tallest cell in this layout.
        list.add(new PointF[]{//Bottom middle
                new PointF(7 / 24f * w, h),
                new PointF(7 / 24f * w, h / 4f),
                new PointF(7 / 12f * w, h / 4f),
                new PointF(7 / 12f * w, h),
        });
        list.add(new PointF[]{//Top right
                new PointF(7 / 12f * w, 0f),
                new PointF(w, 0f),
                new PointF(w, 1 / 3f * h),
                new PointF(7 / 12f * w, 1 / 3f * h)
        });
        list.add(new PointF[]{//Middle right
                new PointF(w, 1 / 3f * h),
                new PointF(7 / 12f * w, 1 / 3f * h),
                new PointF(7 / 12f * w, 2 / 3f * h),
                new PointF(w, 2 / 3f * h)
        });
        // The cell spans 175..300 by 400..600, completing layout 10's seven cells.
        list.add(new PointF[]{//Bottom right
                new PointF(7 / 12f * w, h),
                new PointF(7 / 12f * w, 2 / 3f * h),
                new PointF(w, 2 / 3f * h),
                new PointF(w, h)
        });
        // This is the last list filled in the constructor, and it holds layout 10's seven cells
        // when it is wrapped.
        template = new CollageTemplate(list);
        // Layout 10 is added to cells here directly. Layouts 1 to 9 are instead passed to addTemplate
        // together with cells.
        cells.add(template);
    }
}
