/*
 * Builds a fixed catalogue of eighteen collage templates of four cells each, where every cell is a
 * polygon whose corners are fractions of the template width and height. The constructor repeats
 * one pattern per template: fill a list with four PointF arrays, wrap that list in a
 * CollageTemplate, then pass it with the inherited cells list to addTemplate. It keeps the list
 * addTemplate returns and fills that with the next template's points. The last template skips
 * addTemplate and is appended to cells directly. Every coordinate is a multiple of w or h, so the
 * same shapes follow whatever size is given at construction.
 */
package collage.layout;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Declares no fields of its own; everything the constructor builds ends up in the inherited cells
 * list or is handed to the inherited addTemplate.
 */
public final class GeometricTileSet extends CollageLayout {
    /**
     * templateWidth and templateHeight scale every x and y coordinate and are not checked. A zero
     * width puts every x at 0, so each polygon has no area, and a negative size places the points
     * on the negative side of that axis.
     */
    public GeometricTileSet(int templateWidth, int templateHeight) {
        // A new list is assigned before any template is built, so this instance starts from an
        // empty cells list, and addTemplate and the final add both write into it.
        cells = new ArrayList<>();

        // 2 x 2 grid
        float w = templateWidth;
        // Converting once to float keeps each fraction product in float arithmetic; for
        // templateWidth 1080, w * 0.5f is 540.0 and w * 0.25f is 270.0.
        float h = templateHeight;
        // Holds the polygons of the template being built; after each template it is reassigned to
        // whatever addTemplate returns, and the next four arrays go into that list.
        ArrayList<PointF[]> template = new ArrayList<>();

        // Each array lists a cell's corners in order around its boundary, though the starting
        // corner and direction vary from cell to cell. This block cuts the template into quarters
        // at x = w/2 and y = h/2, for example 540 by 960 cells for a 1080 by 1920 template.
        template.add(new PointF[] {
                new PointF(0, h * 0.5f),
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 0.5f, 0),
                new PointF(0, 0)
        });

        template.add(new PointF[] {
                new PointF(0, h),
                new PointF(w * 0.5f, h),
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(0, h * 0.5f)
        });

        template.add(new PointF[] {
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w, h * 0.5f),
                new PointF(w, 0),
                new PointF(w * 0.5f, 0)
        });

        template.add(new PointF[] {
                new PointF(w * 0.5f, h),
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w, h * 0.5f),
                new PointF(w, h)
        });

        // The four quarter polygons must all be added before this wrap, because the finished
        // CollageTemplate is what addTemplate receives.
        CollageTemplate collage = new CollageTemplate(template);

        // 4 cells
        // adds the finished template to cells and returns a fresh point list
        template = addTemplate(cells, collage);

        // Four full-height strips of width w/4, split at x = w/4, w/2 and 3w/4; for w = 800 they
        // span 0-200, 200-400, 400-600 and 600-800.
        template.add(new PointF[] {
                new PointF(0, h),
                new PointF(w * 0.25f, h),
                new PointF(w * 0.25f, 0),
                new PointF(0, 0)
        });

        template.add(new PointF[] {
                new PointF(w * 0.25f, h),
                new PointF(w * 0.5f, h),
                new PointF(w * 0.5f, 0),
                new PointF(w * 0.25f, 0)
        });

        template.add(new PointF[] {
                new PointF(w * 0.5f, h),
                new PointF(w * 0.75f, h),
                new PointF(w * 0.75f, 0),
                new PointF(w * 0.5f, 0)
        });

        template.add(new PointF[] {
                new PointF(w * 0.75f, h),
                new PointF(w, h),
                new PointF(w, 0),
                new PointF(w * 0.75f, 0)
        });

        collage = new CollageTemplate(template);

        // 4 cells meeting at the center
        template = addTemplate(cells, collage);

        // Four cells meet at the centre (w/2, h/2). The dividers run from there to (0, h/3), (w/3,
        // h), (w, 2h/3) and (2w/3, 0), and each cell holds the corner lying between two of those
        // points. For a 900 by 900 template the divider ends are (0, 300), (300, 900), (900, 600)
        // and (600, 0).
        template.add(new PointF[] {
                new PointF(0, h),
                new PointF(0, h * 0.333333333333f),
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 0.333333333333f, h)
        });

        template.add(new PointF[] {
                new PointF(w * 0.333333333333f, h),
                new PointF(w, h),
                new PointF(w, h * 0.666666666666f),
                new PointF(w * 0.5f, h * 0.5f)
        });

        // This cell starts its boundary walk at the centre rather than at a corner, which is why
        // the centre is listed first here and last in the neighbouring arrays.
        template.add(new PointF[] {
                new PointF(w * 0.5f, h * 0.5f),
                new PointF(w * 0.666666666666f, 0),
                new PointF(0, 0),
                new PointF(0, h * 0.333333333333f)
        });

        template.add(new PointF[] {
                new PointF(w * 0.666666666666f, 0),
                new PointF(w, 0),
                new PointF(w, h * 0.66667f),
                new PointF(w * 0.5f, h * 0.5f)
        });

        collage = new CollageTemplate(template);

        // 4 slanted cells
        template = addTemplate(cells, collage);

        // A single diagonal from (2w/3, h) to (w/3, 0) splits the template, and on it x = w/3 +
        // (w/3)(y/h). The divider on the x = 0 side runs from (0, 2h/3) to that diagonal at y =
        // 0.5333h, where x = w/3 + 0.1778w = 0.5111w. That is the origin of the odd factor used
        // here and in the next array.
        template.add(new PointF[] {
                new PointF(0, h),
                new PointF(0, h * 0.666666666666f),
                new PointF(w * 0.5111108333333f, h * 0.53333333333f),
                new PointF(w * 0.666666666666f, h)
        });

        template.add(new PointF[] {
                new PointF(w * 0.5111108333333f, h * 0.53333333333f),
                new PointF(w * 0.33333333333f, 0),
                new PointF(0, 0),
                new PointF(0, h * 0.666666666666f)
        });

        // The divider on the x = w side starts at (w, h/3) and meets the same diagonal lower, at y
        // = 0.4667h, where x = w/3 + 0.1556w = 0.4889w. The two side dividers therefore touch the
        // diagonal at different points and do not line up as one straight cut.
        template.add(new PointF[] {
                new PointF(w * 0.666666666666f, h),
                new PointF(w, h),
                new PointF(w, h * 0.33333333333f),
                new PointF(w * 0.4888892f, h * 0.46666666666666f)
        });

        template.add(new PointF[] {
                new PointF(w, 0),
                new PointF(w * 0.33333333333f, 0),
                new PointF(w * 0.4888892f, h * 0.46666666666666f),
                new PointF(w, h * 0.33333333333f)
        });

        collage = new CollageTemplate(template);

        // 1 slanted left + 3 right cells
        template = addTemplate(cells, collage);

        // The cell on the x = 0 side is a trapezoid with its slanted edge from (w/3, 0) to (2w/3,
        // h), which is wider along y = h than along y = 0.
        template.add(new PointF[] {
                new PointF(0, h),
                new PointF(0, 0),
                new PointF(w * 0.33333333333f, 0),
                new PointF(w * 0.666666666666f, h)
        });

        // The right-hand dividers at y = 2h/3 and y = h/3 end on that slanted edge. At y = 2h/3, x
        // = w/3 + 2w/9 = 0.5556w, and at y = h/3, x = w/3 + w/9 = 0.4444w, which gives the factors
        // used in this array and the two after it.
        template.add(new PointF[] {
                new PointF(w * 0.666666666666f, h),
                new PointF(w, h),
                new PointF(w, h * 0.666666666666f),
                new PointF(w * 0.5555558f, h * 0.666666666666f)
        });

        template.add(new PointF[] {
                new PointF(w, h * 0.666666666666f),
                new PointF(w, h * 0.33333333333f),
                new PointF(w * 0.44444168f, h * 0.333333333333f),
                new PointF(w * 0.5555558f, h * 0.666666666666f)
        });

        template.add(new PointF[] {
                new PointF(w, 0),
                new PointF(w * 0.33333333333f, 0),
                new PointF(w * 0.44444168f, h * 0.333333333333f),
                new PointF(w, h * 0.33333333333f)
        });

        collage = new CollageTemplate(template);

        // 2 corner cells + 2 pentagon cells
        template = addTemplate(cells, collage);

        // A square of 0.375 of each dimension sits in the (0, h) corner, and the next array puts
        // its partner in the (w, 0) corner.
        template.add(new PointF[] {
                new PointF(0, h),
                new PointF(0, h * 0.625f),
                new PointF(w * 0.375f, h * 0.625f),
                new PointF(w * 0.375f, h)
        });

        template.add(new PointF[] {
                new PointF(w, 0),
                new PointF(w * 0.625f, 0),
                new PointF(w * 0.625f, h * 0.375f),
                new PointF(w, h * 0.375f)
        });

        // A pentagon fills the (0, 0) corner between the two squares. Its edge from (0.375w,
        // 0.625h) to (0.625w, 0.375h) is the diagonal it shares with the next pentagon, for
        // example (300, 500) to (500, 300) in an 800 by 800 template.
        template.add(new PointF[] {
                new PointF(0, 0),
                new PointF(0, h * 0.625f),
                new PointF(w * 0.375f, h * 0.625f),
                new PointF(w * 0.625f, h * 0.375f),
                new PointF(w * 0.625f, 0)
        });

        template.add(new PointF[] {
                new PointF(w, h * 0.375f),
                new PointF(w * 0.625f, h * 0.375f),
                new PointF(w * 0.375f, h * 0.625f),
                new PointF(w * 0.375f, h),
                new PointF(w, h)
        });

        collage = new CollageTemplate(template);

        // 2 corner cells + 2 pentagon cells, mirrored
        template = addTemplate(cells, collage);

        // The same shapes with the squares moved to the (0, 0) and (w, h) corners, so the shared
        // pentagon edge now runs from (0.375w, 0.375h) to (0.625w, 0.625h).
        template.add(new PointF[] {
                new PointF(0, h * 0.375f),
                new PointF(0, 0),
                new PointF(w * 0.375f, 0),
                new PointF(w * 0.375f, h * 0.375f)
        });

        template.add(new PointF[] {
                new PointF(w, h),
                new PointF(w * 0.625f, h),
                new PointF(w * 0.625f, h * 0.625f),
                new PointF(w, h * 0.625f)
        });

        template.add(new PointF[] {
                new PointF(0, h),
                new PointF(0, h * 0.375f),
                new PointF(w * 0.375f, h * 0.375f),
                new PointF(w * 0.625f, h * 0.625f),
                new PointF(w * 0.625f, h)
        });

        template.add(new PointF[] {
                new PointF(w, 0),
                new PointF(w, h * 0.625f),
                new PointF(w * 0.625f, h * 0.625f),
                new PointF(w * 0.375f, h * 0.375f),
                new PointF(w * 0.375f, 0)
        });

        collage = new CollageTemplate(template);

        // 2 left + 2 right cells
        template = addTemplate(cells, collage);

        // A vertical split at x = w/2, with the x < w/2 column cut at y = h/3 and the other column
        // at y = 2h/3, so no horizontal border crosses the whole template.
        template.add(new PointF[] {
                new PointF(0, h * 0.33333333333f),
                new PointF(w * 0.5f, h * 0.33333333333f),
                new PointF(w * 0.5f, 0),
                new PointF(0, 0)
        });

        template.add(new PointF[] {
                new PointF(0, h),
                new PointF(w * 0.5f, h),
                new PointF(w * 0.5f, h * 0.33333333333f),
                new PointF(0, h * 0.33333333333f)
        });

        template.add(new PointF[] {
                new PointF(w * 0.5f, h),
                new PointF(w, h),
                new PointF(w, h * 0.666666666666f),
                new PointF(w * 0.5f, h * 0.666666666666f)
        });

        template.add(new PointF[] {
                new PointF(w, h * 0.666666666666f),
                new PointF(w, 0),
                new PointF(w * 0.5f, 0),
                new PointF(w * 0.5f, h * 0.666666666666f)
        });

        collage = new CollageTemplate(template);

        // 2 top + 2 bottom cells, offset
        template = addTemplate(cells, collage);

        // A horizontal split at y = 0.4583h. The y = h side is cut at x = 0.5417w and the y = 0
        // side at x = 0.4167w, so for a 1200 by 1200 template the cuts are y = 550, x = 650 and x
        // = 500, leaving the two vertical borders 150 apart.
        template.add(new PointF[] {
                new PointF(0, h),
                new PointF(w * 0.5416666666f, h),
                new PointF(w * 0.5416666666f, h * 0.45833333333f),
                new PointF(0, h * 0.45833333333f)
        });

        template.add(new PointF[] {
                new PointF(w * 0.5416666666f, h),
                new PointF(w, h),
                new PointF(w, h * 0.45833333333f),
                new PointF(w * 0.5416666666f, h * 0.45833333333f)
        });

        template.add(new PointF[] {
                new PointF(0, h * 0.45833333333f),
                new PointF(0, 0),
                new PointF(w * 0.41666666666f, 0),
                new PointF(w * 0.41666666666f, h * 0.45833333333f)
        });

        template.add(new PointF[] {
                new PointF(w, h * 0.45833333333f),
                new PointF(w, 0),
                new PointF(w * 0.41666666666f, 0),
                new PointF(w * 0.41666666666f, h * 0.45833333333f)
        });

        collage = new CollageTemplate(template);

        // 1 top + 3 bottom cells
        template = addTemplate(cells, collage);

        // A full-width cell from y = 0 to y = 0.5833h, with three equal cells of width w/3 on the
        // y = h side; for w = 900 those split at x = 300 and 600.
        template.add(new PointF[] {
                new PointF(0, h * 0.58333333333f),
                new PointF(0, 0),
                new PointF(w, 0),
                new PointF(w, h * 0.58333333333f)
        });

        template.add(new PointF[] {
                new PointF(0, h),
                new PointF(0, h * 0.58333333333f),
                new PointF(w * 0.333333333333f, h * 0.58333333333f),
                new PointF(w * 0.333333333333f, h)
        });

        template.add(new PointF[] {
                new PointF(w * 0.333333333333f, h),
                new PointF(w * 0.666666666666f, h),
                new PointF(w * 0.666666666666f, h * 0.58333333333f),
                new PointF(w * 0.333333333333f, h * 0.58333333333f)
        });

        template.add(new PointF[] {
                new PointF(w * 0.666666666666f, h),
                new PointF(w, h),
                new PointF(w, h * 0.58333333333f),
                new PointF(w * 0.666666666666f, h * 0.58333333333f)
        });

        collage = new CollageTemplate(template);

        // 1 bottom + 3 top cells
        template = addTemplate(cells, collage);

        // The previous layout flipped along y: three cells of width w/3 run from y = 0 to 0.4167h,
        // and one full-width cell covers the rest down to y = h.
        template.add(new PointF[] {
                new PointF(0, h * 0.41666666666f),
                new PointF(w * 0.333333333333f, h * 0.41666666666f),
                new PointF(w * 0.333333333333f, 0),
                new PointF(0, 0)
        });

        template.add(new PointF[] {
                new PointF(w * 0.333333333333f, h * 0.41666666666f),
                new PointF(w * 0.666666666666f, h * 0.41666666666f),
                new PointF(w * 0.666666666666f, 0),
                new PointF(w * 0.333333333333f, 0)
        });

        template.add(new PointF[] {
                new PointF(w * 0.666666666666f, h * 0.41666666666f),
                new PointF(w, h * 0.41666666666f),
                new PointF(w, 0),
                new PointF(w * 0.666666666666f, 0)
        });

        template.add(new PointF[] {
                new PointF(0, h),
                new PointF(0, h * 0.41666666666f),
                new PointF(w, h * 0.41666666666f),
                new PointF(w, h)
        });

        collage = new CollageTemplate(template);

        // 1 left + 3 right cells
        template = addTemplate(cells, collage);

        // One cell spans x = 0 to 0.5833w, and the remaining width is stacked into three cells
        // split at y = h/3 and 2h/3; for 1200 by 900 that is x = 700 with splits at y = 300 and
        // 600.
        template.add(new PointF[] {
                new PointF(0, h),
                new PointF(w * 0.583333333333f, h),
                new PointF(w * 0.583333333333f, 0),
                new PointF(0, 0)
        });

        template.add(new PointF[] {
                new PointF(w, h * 0.333333333333f),
                new PointF(w, 0),
                new PointF(w * 0.583333333333f, 0),
                new PointF(w * 0.583333333333f, h * 0.333333333333f)
        });

        template.add(new PointF[] {
                new PointF(w, h * 0.333333333333f),
                new PointF(w * 0.583333333333f, h * 0.333333333333f),
                new PointF(w * 0.583333333333f, h * 0.666666666666f),
                new PointF(w, h * 0.666666666666f)
        });

        template.add(new PointF[] {
                new PointF(w * 0.583333333333f, h),
                new PointF(w, h),
                new PointF(w, h * 0.666666666666f),
                new PointF(w * 0.583333333333f, h * 0.666666666666f)
        });

        collage = new CollageTemplate(template);

        // 3 left + 1 right cells
        template = addTemplate(cells, collage);

        // The single large cell now sits on the x = w side, starting at x = 0.4167w, with the
        // three stacked cells on the x = 0 side.
        template.add(new PointF[] {
                new PointF(w * 0.41666666666f, 0),
                new PointF(w * 0.41666666666f, h),
                new PointF(w, h),
                new PointF(w, 0)
        });

        template.add(new PointF[] {
                new PointF(0, h),
                new PointF(w * 0.41666666666f, h),
                new PointF(w * 0.41666666666f, h * 0.666666666666f),
                new PointF(0, h * 0.666666666666f)
        });

        template.add(new PointF[] {
                new PointF(w * 0.41666666666f, h * 0.666666666666f),
                new PointF(w * 0.41666666666f, h * 0.333333333333f),
                new PointF(0, h * 0.333333333333f),
                new PointF(0, h * 0.666666666666f)
        });

        template.add(new PointF[] {
                new PointF(w * 0.41666666666f, h * 0.333333333333f),
                new PointF(w * 0.41666666666f, 0),
                new PointF(0, 0),
                new PointF(0, h * 0.333333333333f)
        });

        collage = new CollageTemplate(template);

        // 2 left + 2 right cells
        template = addTemplate(cells, collage);

        // A grid with one vertical line at x = 2w/3 and one horizontal line at y = h/3 gives four
        // rectangles of different sizes. For 900 by 900 the largest is 600 by 600 and the smallest
        // 300 by 300.
        template.add(new PointF[] {
                new PointF(w * 0.666666666666f, h * 0.333333333333f),
                new PointF(w * 0.666666666666f, 0),
                new PointF(0, 0),
                new PointF(0, h * 0.333333333333f)
        });

        template.add(new PointF[] {
                new PointF(0, h),
                new PointF(w * 0.666666666666f, h),
                new PointF(w * 0.666666666666f, h * 0.333333333333f),
                new PointF(0, h * 0.333333333333f)
        });

        template.add(new PointF[] {
                new PointF(w * 0.666666666666f, h),
                new PointF(w, h),
                new PointF(w, h * 0.333333333333f),
                new PointF(w * 0.666666666666f, h * 0.333333333333f)
        });

        template.add(new PointF[] {
                new PointF(w * 0.666666666666f, 0),
                new PointF(w, 0),
                new PointF(w, h * 0.333333333333f),
                new PointF(w * 0.666666666666f, h * 0.333333333333f)
        });

        collage = new CollageTemplate(template);

        // 2 top + 2 bottom cells
        template = addTemplate(cells, collage);

        // The same grid with the lines moved to x = w/3 and y = 2h/3, so the largest cell now
        // covers x = w/3 to w and y = 0 to 2h/3.
        template.add(new PointF[] {
                new PointF(w * 0.333333333333f, h * 0.666666666666f),
                new PointF(w * 0.333333333333f, 0),
                new PointF(0, 0),
                new PointF(0, h * 0.666666666666f)
        });

        template.add(new PointF[] {
                new PointF(0, h),
                new PointF(w * 0.333333333333f, h),
                new PointF(w * 0.333333333333f, h * 0.666666666666f),
                new PointF(0, h * 0.666666666666f)
        });

        template.add(new PointF[] {
                new PointF(w * 0.333333333333f, h),
                new PointF(w, h),
                new PointF(w, h * 0.666666666666f),
                new PointF(w * 0.333333333333f, h * 0.666666666666f)
        });

        template.add(new PointF[] {
                new PointF(w * 0.333333333333f, 0),
                new PointF(w, 0),
                new PointF(w, h * 0.666666666666f),
                new PointF(w * 0.333333333333f, h * 0.666666666666f)
        });

        collage = new CollageTemplate(template);

        // 1 top + 3 bottom cells
        template = addTemplate(cells, collage);

        // A full-width strip runs from y = 0 to h/3. Below it sit a cell of width 2w/3 and a
        // column of width w/3 split at y = 2h/3.
        template.add(new PointF[] {
                new PointF(0, h * 0.333333333333f),
                new PointF(0, 0),
                new PointF(w, 0),
                new PointF(w, h * 0.333333333333f)
        });

        template.add(new PointF[] {
                new PointF(0, h),
                new PointF(w * 0.666666666666f, h),
                new PointF(w * 0.666666666666f, h * 0.333333333333f),
                new PointF(0, h * 0.333333333333f)
        });

        template.add(new PointF[] {
                new PointF(w * 0.666666666666f, h),
                new PointF(w, h),
                new PointF(w, h * 0.666666666666f),
                new PointF(w * 0.666666666666f, h * 0.666666666666f)
        });

        template.add(new PointF[] {
                new PointF(w * 0.666666666666f, h * 0.666666666666f),
                new PointF(w * 0.666666666666f, h * 0.333333333333f),
                new PointF(w, h * 0.333333333333f),
                new PointF(w, h * 0.666666666666f)
        });

        collage = new CollageTemplate(template);

        // 1 bottom + 3 top cells
        template = addTemplate(cells, collage);

        // A full-width strip runs from y = 2h/3 to h. In the remaining area sit a cell from x =
        // w/3 to w and a column of width w/3 split at y = h/3.
        template.add(new PointF[] {
                new PointF(0, h),
                new PointF(0, h * 0.666666666666f),
                new PointF(w, h * 0.666666666666f),
                new PointF(w, h)
        });

        template.add(new PointF[] {
                new PointF(w, h * 0.666666666666f),
                new PointF(w, 0),
                new PointF(w * 0.333333333333f, 0),
                new PointF(w * 0.333333333333f, h * 0.666666666666f)
        });

        template.add(new PointF[] {
                new PointF(0, h * 0.666666666666f),
                new PointF(w * 0.333333333333f, h * 0.666666666666f),
                new PointF(w * 0.333333333333f, h * 0.333333333333f),
                new PointF(0, h * 0.333333333333f)
        });

        template.add(new PointF[] {
                new PointF(0, 0),
                new PointF(w * 0.333333333333f, 0),
                new PointF(w * 0.333333333333f, h * 0.333333333333f),
                new PointF(0, h * 0.333333333333f)
        });

        collage = new CollageTemplate(template);

        // 1 top + 2 center + 1 bottom cells
        template = addTemplate(cells, collage);

        // Strips of height h/4 lie along both y edges, and the middle band from h/4 to 3h/4 is
        // halved at x = w/2. For h = 800 the bands are 0-200, 200-600 and 600-800.
        template.add(new PointF[] {
                new PointF(0, h),
                new PointF(0, h * 0.75f),
                new PointF(w, h * 0.75f),
                new PointF(w, h)
        });

        template.add(new PointF[] {
                new PointF(0, h * 0.25f),
                new PointF(0, 0),
                new PointF(w, 0),
                new PointF(w, h * 0.25f)
        });

        template.add(new PointF[] {
                new PointF(0, h * 0.75f),
                new PointF(0, h * 0.25f),
                new PointF(w * 0.5f, h * 0.25f),
                new PointF(w * 0.5f, h * 0.75f)
        });

        template.add(new PointF[] {
                new PointF(w * 0.5f, h * 0.75f),
                new PointF(w * 0.5f, h * 0.25f),
                new PointF(w, h * 0.25f),
                new PointF(w, h * 0.75f)
        });

        collage = new CollageTemplate(template);
        // The last template has no block after it, so it is added to cells directly rather than
        // through addTemplate. A template appended after this one needs the same treatment.
        cells.add(collage);
    }
}
