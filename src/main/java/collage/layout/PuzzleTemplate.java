/*
 * Builds a fixed set of sixteen eight-cell collage layouts sized to a canvas of the given width
 * and height. The constructor computes each fractional cut position from w and h once, then
 * describes every layout as eight axis-aligned rectangles, each stored as a PointF array holding
 * its four corners. Rectangles collect in a working list that is wrapped in a CollageTemplate and
 * passed, with the inherited cells list, to addTemplate. The list that call returns collects the
 * next layout, and the last layout is wrapped and added to cells directly. In every layout the
 * eight rectangles cover the whole w by h area with no overlap.
 */
package collage.layout;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Only the constructor is declared here, so all geometry is fixed at construction time for one
 * canvas size; a different size needs a new instance.
 */
public final class PuzzleTemplate extends CollageLayout {
    /**
     * With w or h equal to zero, every x or every y coordinate below collapses to 0, so each cell
     * has zero width or height. The arithmetic itself does not fail in that case.
     */
    public PuzzleTemplate(int w, int h) {
        // cells is not declared in this class, so it is inherited. It is assigned before any
        // template is built because it is the destination handed to every addTemplate call and to
        // the final add at the end.
        cells = new ArrayList<>();
        // The int sizes are widened to float once, so every fraction below is computed in float.
        // Multiplying the ints directly would truncate.
        float w2 = w;
        float h2 = h;
        // Each cut position is a single local reused by every cell that touches it, so two
        // neighbouring cells get bit-identical edge values. For example, thirdW + thirdW need not
        // equal twoThirdsW exactly in float, so mixing the two forms could leave a hairline gap or
        // overlap.
        float halfH = h2 * 0.5f;
        float quarterW = w2 * 0.25f;
        float halfW = w2 * 0.5f;
        float quarterH = h2 * 0.25f;
        float threeQuarterH = h2 * 0.75f;
        float threeQuarterW = w2 * 0.75f;
        // The float literals are the nearest floats to 1/3 and 2/3, so for w = 1080 these give
        // about 360 and 720.
        float thirdH = h2 * 0.33333334f;
        float thirdW = w2 * 0.33333334f;
        float twoThirdsW = w2 * 0.6666667f;
        float twoThirdsH = h2 * 0.6666667f;
        // These are 7/24 and 17/24 of the height, the same distance from each end. For h = 1920
        // that is 560 and 1360, leaving a middle band 800 tall.
        float sevenTwentyFourthsH = h2 * 0.29166666f;
        float seventeenTwentyFourthsH = h2 * 0.7083333f;
        // These are 7/12 of the width and its half, 7/24. For w = 1080 that is 630 and 315, so a
        // 630-wide column can be split into two 315-wide halves.
        float sevenTwelfthsW = w2 * 0.5833333f;
        float sevenTwentyFourthsW = w2 * 0.29166666f;
        float sevenTwelfthsH = h2 * 0.5833333f;
        // Each element is one cell as a four-corner PointF array. Corners are listed in varying
        // orders from cell to cell: some start at the min-x, min-y corner, others at a different
        // corner and wind the other way. Code reading them should take the min and max of the
        // coordinates rather than assume a fixed starting corner.
        ArrayList boxes = new ArrayList<>();
        // First layout: the canvas is cut at halfW and halfH into four quadrants, and each
        // quadrant is cut once. The quadrant at x 0..halfW, y 0..halfH is cut into two columns at
        // quarterW.
        boxes.add(new PointF[]{new PointF(0.0f, halfH), new PointF(quarterW, halfH), new PointF(quarterW, 0.0f), new PointF(0.0f, 0.0f)});
        boxes.add(new PointF[]{new PointF(halfW, 0.0f), new PointF(quarterW, 0.0f), new PointF(quarterW, halfH), new PointF(halfW, halfH)});
        // The quadrant at x halfW..w, y 0..halfH is cut into two rows at quarterH.
        boxes.add(new PointF[]{new PointF(w2, 0.0f), new PointF(halfW, 0.0f), new PointF(halfW, quarterH), new PointF(w2, quarterH)});
        boxes.add(new PointF[]{new PointF(halfW, halfH), new PointF(w2, halfH), new PointF(w2, quarterH), new PointF(halfW, quarterH)});
        // The quadrant at x 0..halfW, y halfH..h is cut into rows at threeQuarterH. The last two
        // cells cut the remaining quadrant into columns at threeQuarterW.
        boxes.add(new PointF[]{new PointF(0.0f, threeQuarterH), new PointF(0.0f, halfH), new PointF(halfW, halfH), new PointF(halfW, threeQuarterH)});
        boxes.add(new PointF[]{new PointF(0.0f, h2), new PointF(0.0f, threeQuarterH), new PointF(halfW, threeQuarterH), new PointF(halfW, h2)});
        boxes.add(new PointF[]{new PointF(halfW, h2), new PointF(threeQuarterW, h2), new PointF(threeQuarterW, halfH), new PointF(halfW, halfH)});
        boxes.add(new PointF[]{new PointF(threeQuarterW, h2), new PointF(w2, h2), new PointF(w2, halfH), new PointF(threeQuarterW, halfH)});
        // the helper takes the finished template and returns the list for the next one
        boxes = addTemplate(cells, new CollageTemplate(boxes));
        // Second layout: three horizontal bands at the thirds of the height, holding three, two
        // and three cells. The outer bands use column cuts at thirdW and twoThirdsW.
        boxes.add(new PointF[]{new PointF(0.0f, thirdH), new PointF(0.0f, 0.0f), new PointF(thirdW, 0.0f), new PointF(thirdW, thirdH)});
        boxes.add(new PointF[]{new PointF(thirdW, thirdH), new PointF(twoThirdsW, thirdH), new PointF(twoThirdsW, 0.0f), new PointF(thirdW, 0.0f)});
        boxes.add(new PointF[]{new PointF(twoThirdsW, thirdH), new PointF(w2, thirdH), new PointF(w2, 0.0f), new PointF(twoThirdsW, 0.0f)});
        // The middle band is cut only at halfW, so these two cells are each half the width. With w
        // = 1080 that is 540 each, against 360 in the outer bands.
        boxes.add(new PointF[]{new PointF(0.0f, twoThirdsH), new PointF(0.0f, thirdH), new PointF(halfW, thirdH), new PointF(halfW, twoThirdsH)});
        boxes.add(new PointF[]{new PointF(halfW, twoThirdsH), new PointF(w2, twoThirdsH), new PointF(w2, thirdH), new PointF(halfW, thirdH)});
        boxes.add(new PointF[]{new PointF(0.0f, h2), new PointF(0.0f, twoThirdsH), new PointF(thirdW, twoThirdsH), new PointF(thirdW, h2)});
        boxes.add(new PointF[]{new PointF(twoThirdsW, twoThirdsH), new PointF(thirdW, twoThirdsH), new PointF(thirdW, h2), new PointF(twoThirdsW, h2)});
        boxes.add(new PointF[]{new PointF(twoThirdsW, twoThirdsH), new PointF(w2, twoThirdsH), new PointF(w2, h2), new PointF(twoThirdsW, h2)});
        boxes = addTemplate(cells, new CollageTemplate(boxes));
        // Third layout, the second layout with the axes swapped: three columns at the thirds of
        // the width, holding three, two and three cells. The outer columns are cut at thirdH and
        // twoThirdsH.
        boxes.add(new PointF[]{new PointF(0.0f, thirdH), new PointF(0.0f, 0.0f), new PointF(thirdW, 0.0f), new PointF(thirdW, thirdH)});
        boxes.add(new PointF[]{new PointF(0.0f, twoThirdsH), new PointF(0.0f, thirdH), new PointF(thirdW, thirdH), new PointF(thirdW, twoThirdsH)});
        boxes.add(new PointF[]{new PointF(0.0f, h2), new PointF(0.0f, twoThirdsH), new PointF(thirdW, twoThirdsH), new PointF(thirdW, h2)});
        // The middle column is cut only at halfH. Its lower cell is listed before its upper one,
        // so cell order here is not strictly top to bottom.
        boxes.add(new PointF[]{new PointF(thirdW, h2), new PointF(thirdW, halfH), new PointF(twoThirdsW, halfH), new PointF(twoThirdsW, h2)});
        boxes.add(new PointF[]{new PointF(twoThirdsW, halfH), new PointF(twoThirdsW, 0.0f), new PointF(thirdW, 0.0f), new PointF(thirdW, halfH)});
        boxes.add(new PointF[]{new PointF(twoThirdsW, h2), new PointF(w2, h2), new PointF(w2, twoThirdsH), new PointF(twoThirdsW, twoThirdsH)});
        boxes.add(new PointF[]{new PointF(twoThirdsW, twoThirdsH), new PointF(twoThirdsW, thirdH), new PointF(w2, thirdH), new PointF(w2, twoThirdsH)});
        boxes.add(new PointF[]{new PointF(w2, thirdH), new PointF(w2, 0.0f), new PointF(twoThirdsW, 0.0f), new PointF(twoThirdsW, thirdH)});
        boxes = addTemplate(cells, new CollageTemplate(boxes));
        // Fourth layout: three bands at 7/24 and 17/24 of the height. The first band is cut at
        // quarterW and halfW, giving widths of a quarter, a quarter and a half.
        boxes.add(new PointF[]{new PointF(0.0f, sevenTwentyFourthsH), new PointF(quarterW, sevenTwentyFourthsH), new PointF(quarterW, 0.0f), new PointF(0.0f, 0.0f)});
        boxes.add(new PointF[]{new PointF(quarterW, sevenTwentyFourthsH), new PointF(halfW, sevenTwentyFourthsH), new PointF(halfW, 0.0f), new PointF(quarterW, 0.0f)});
        boxes.add(new PointF[]{new PointF(w2, 0.0f), new PointF(halfW, 0.0f), new PointF(halfW, sevenTwentyFourthsH), new PointF(w2, sevenTwentyFourthsH)});
        // The middle band, 10/24 of the height (800 of 1920), is split into two halves at halfW.
        boxes.add(new PointF[]{new PointF(0.0f, seventeenTwentyFourthsH), new PointF(halfW, seventeenTwentyFourthsH), new PointF(halfW, sevenTwentyFourthsH), new PointF(0.0f, sevenTwentyFourthsH)});
        boxes.add(new PointF[]{new PointF(halfW, seventeenTwentyFourthsH), new PointF(halfW, sevenTwentyFourthsH), new PointF(w2, sevenTwentyFourthsH), new PointF(w2, seventeenTwentyFourthsH)});
        boxes.add(new PointF[]{new PointF(0.0f, h2), new PointF(0.0f, seventeenTwentyFourthsH), new PointF(halfW, seventeenTwentyFourthsH), new PointF(halfW, h2)});
        // The last band mirrors the first: a half-width cell, then two quarter-width cells at
        // threeQuarterW.
        boxes.add(new PointF[]{new PointF(halfW, h2), new PointF(threeQuarterW, h2), new PointF(threeQuarterW, seventeenTwentyFourthsH), new PointF(halfW, seventeenTwentyFourthsH)});
        boxes.add(new PointF[]{new PointF(threeQuarterW, h2), new PointF(threeQuarterW, seventeenTwentyFourthsH), new PointF(w2, seventeenTwentyFourthsH), new PointF(w2, h2)});
        boxes = addTemplate(cells, new CollageTemplate(boxes));
        // Fifth layout: four quarter-width columns, each cut once at a height that alternates by
        // column. The first and third columns are cut at quarterH, the second and fourth at
        // threeQuarterH, so the cuts are staggered.
        boxes.add(new PointF[]{new PointF(0.0f, quarterH), new PointF(0.0f, 0.0f), new PointF(quarterW, 0.0f), new PointF(quarterW, quarterH)});
        boxes.add(new PointF[]{new PointF(0.0f, h2), new PointF(quarterW, h2), new PointF(quarterW, quarterH), new PointF(0.0f, quarterH)});
        boxes.add(new PointF[]{new PointF(quarterW, threeQuarterH), new PointF(halfW, threeQuarterH), new PointF(halfW, 0.0f), new PointF(quarterW, 0.0f)});
        boxes.add(new PointF[]{new PointF(quarterW, h2), new PointF(quarterW, threeQuarterH), new PointF(halfW, threeQuarterH), new PointF(halfW, h2)});
        boxes.add(new PointF[]{new PointF(halfW, h2), new PointF(threeQuarterW, h2), new PointF(threeQuarterW, quarterH), new PointF(halfW, quarterH)});
        boxes.add(new PointF[]{new PointF(halfW, quarterH), new PointF(halfW, 0.0f), new PointF(threeQuarterW, 0.0f), new PointF(threeQuarterW, quarterH)});
        boxes.add(new PointF[]{new PointF(threeQuarterW, h2), new PointF(w2, h2), new PointF(w2, threeQuarterH), new PointF(threeQuarterW, threeQuarterH)});
        boxes.add(new PointF[]{new PointF(w2, threeQuarterH), new PointF(w2, 0.0f), new PointF(threeQuarterW, 0.0f), new PointF(threeQuarterW, threeQuarterH)});
        boxes = addTemplate(cells, new CollageTemplate(boxes));
        // Sixth layout: a plain four-by-two grid, with four quarter-width columns each cut at
        // halfH. Within each column the lower cell may be listed before the upper one.
        boxes.add(new PointF[]{new PointF(0.0f, halfH), new PointF(0.0f, 0.0f), new PointF(quarterW, 0.0f), new PointF(quarterW, halfH)});
        boxes.add(new PointF[]{new PointF(0.0f, h2), new PointF(quarterW, h2), new PointF(quarterW, halfH), new PointF(0.0f, halfH)});
        boxes.add(new PointF[]{new PointF(quarterW, halfH), new PointF(halfW, halfH), new PointF(halfW, 0.0f), new PointF(quarterW, 0.0f)});
        boxes.add(new PointF[]{new PointF(quarterW, h2), new PointF(quarterW, halfH), new PointF(halfW, halfH), new PointF(halfW, h2)});
        boxes.add(new PointF[]{new PointF(halfW, h2), new PointF(threeQuarterW, h2), new PointF(threeQuarterW, halfH), new PointF(halfW, halfH)});
        boxes.add(new PointF[]{new PointF(halfW, halfH), new PointF(halfW, 0.0f), new PointF(threeQuarterW, 0.0f), new PointF(threeQuarterW, halfH)});
        boxes.add(new PointF[]{new PointF(threeQuarterW, h2), new PointF(w2, h2), new PointF(w2, halfH), new PointF(threeQuarterW, halfH)});
        boxes.add(new PointF[]{new PointF(w2, halfH), new PointF(w2, 0.0f), new PointF(threeQuarterW, 0.0f), new PointF(threeQuarterW, halfH)});
        boxes = addTemplate(cells, new CollageTemplate(boxes));
        // Seventh layout: a left column 7/12 wide (630 of 1080) and a right column of 5/12. The
        // left column holds one wide cell over y 0..halfH, then a two-by-two grid below, cut at
        // sevenTwentyFourthsW and threeQuarterH.
        boxes.add(new PointF[]{new PointF(0.0f, halfH), new PointF(0.0f, 0.0f), new PointF(sevenTwelfthsW, 0.0f), new PointF(sevenTwelfthsW, halfH)});
        boxes.add(new PointF[]{new PointF(0.0f, threeQuarterH), new PointF(0.0f, halfH), new PointF(sevenTwentyFourthsW, halfH), new PointF(sevenTwentyFourthsW, threeQuarterH)});
        boxes.add(new PointF[]{new PointF(sevenTwentyFourthsW, threeQuarterH), new PointF(sevenTwentyFourthsW, halfH), new PointF(sevenTwelfthsW, halfH), new PointF(sevenTwelfthsW, threeQuarterH)});
        boxes.add(new PointF[]{new PointF(0.0f, h2), new PointF(0.0f, threeQuarterH), new PointF(sevenTwentyFourthsW, threeQuarterH), new PointF(sevenTwentyFourthsW, h2)});
        boxes.add(new PointF[]{new PointF(sevenTwentyFourthsW, h2), new PointF(sevenTwentyFourthsW, threeQuarterH), new PointF(sevenTwelfthsW, threeQuarterH), new PointF(sevenTwelfthsW, h2)});
        // The right column is cut into three equal rows at thirdH and twoThirdsH, independent of
        // the left column's cuts at halfH and threeQuarterH.
        boxes.add(new PointF[]{new PointF(sevenTwelfthsW, 0.0f), new PointF(w2, 0.0f), new PointF(w2, thirdH), new PointF(sevenTwelfthsW, thirdH)});
        boxes.add(new PointF[]{new PointF(w2, thirdH), new PointF(sevenTwelfthsW, thirdH), new PointF(sevenTwelfthsW, twoThirdsH), new PointF(w2, twoThirdsH)});
        boxes.add(new PointF[]{new PointF(sevenTwelfthsW, h2), new PointF(sevenTwelfthsW, twoThirdsH), new PointF(w2, twoThirdsH), new PointF(w2, h2)});
        boxes = addTemplate(cells, new CollageTemplate(boxes));
        // Eighth layout: same right column as the seventh. The left column has a two-by-two grid
        // on top, with rows cut at quarterH and sevenTwelfthsH, and one wide cell at the bottom.
        boxes.add(new PointF[]{new PointF(0.0f, quarterH), new PointF(0.0f, 0.0f), new PointF(sevenTwentyFourthsW, 0.0f), new PointF(sevenTwentyFourthsW, quarterH)});
        boxes.add(new PointF[]{new PointF(sevenTwentyFourthsW, quarterH), new PointF(sevenTwentyFourthsW, 0.0f), new PointF(sevenTwelfthsW, 0.0f), new PointF(sevenTwelfthsW, quarterH)});
        boxes.add(new PointF[]{new PointF(sevenTwelfthsW, 0.0f), new PointF(w2, 0.0f), new PointF(w2, thirdH), new PointF(sevenTwelfthsW, thirdH)});
        boxes.add(new PointF[]{new PointF(w2, thirdH), new PointF(sevenTwelfthsW, thirdH), new PointF(sevenTwelfthsW, twoThirdsH), new PointF(w2, twoThirdsH)});
        boxes.add(new PointF[]{new PointF(sevenTwelfthsW, h2), new PointF(sevenTwelfthsW, twoThirdsH), new PointF(w2, twoThirdsH), new PointF(w2, h2)});
        // This wide cell spans y from sevenTwelfthsH to h, 5/12 of the height (800 of 1920). The
        // two grid cells listed after it fill the gap between quarterH and sevenTwelfthsH.
        boxes.add(new PointF[]{new PointF(0.0f, h2), new PointF(0.0f, sevenTwelfthsH), new PointF(sevenTwelfthsW, sevenTwelfthsH), new PointF(sevenTwelfthsW, h2)});
        boxes.add(new PointF[]{new PointF(sevenTwentyFourthsW, quarterH), new PointF(sevenTwentyFourthsW, sevenTwelfthsH), new PointF(0.0f, sevenTwelfthsH), new PointF(0.0f, quarterH)});
        boxes.add(new PointF[]{new PointF(sevenTwentyFourthsW, sevenTwelfthsH), new PointF(sevenTwentyFourthsW, quarterH), new PointF(sevenTwelfthsW, quarterH), new PointF(sevenTwelfthsW, sevenTwelfthsH)});
        boxes = addTemplate(cells, new CollageTemplate(boxes));
        // Ninth layout: a right column 1/3 wide, cut into four quarter-height rows. The first four
        // cells are that column, listed from y 0 downward.
        boxes.add(new PointF[]{new PointF(twoThirdsW, 0.0f), new PointF(w2, 0.0f), new PointF(w2, quarterH), new PointF(twoThirdsW, quarterH)});
        boxes.add(new PointF[]{new PointF(w2, quarterH), new PointF(twoThirdsW, quarterH), new PointF(twoThirdsW, halfH), new PointF(w2, halfH)});
        boxes.add(new PointF[]{new PointF(twoThirdsW, threeQuarterH), new PointF(twoThirdsW, halfH), new PointF(w2, halfH), new PointF(w2, threeQuarterH)});
        boxes.add(new PointF[]{new PointF(twoThirdsW, threeQuarterH), new PointF(twoThirdsW, h2), new PointF(w2, h2), new PointF(w2, threeQuarterH)});
        // The left 2/3 is cut at quarterH. Above the cut sit two third-width cells, listed right
        // one first.
        boxes.add(new PointF[]{new PointF(twoThirdsW, quarterH), new PointF(thirdW, quarterH), new PointF(thirdW, 0.0f), new PointF(twoThirdsW, 0.0f)});
        boxes.add(new PointF[]{new PointF(0.0f, quarterH), new PointF(0.0f, 0.0f), new PointF(thirdW, 0.0f), new PointF(thirdW, quarterH)});
        // Below quarterH the left 2/3 forms two wide cells split at twoThirdsH, listed lower one
        // first. With h = 1920 these span 1280..1920 and 480..1280.
        boxes.add(new PointF[]{new PointF(0.0f, h2), new PointF(0.0f, twoThirdsH), new PointF(twoThirdsW, twoThirdsH), new PointF(twoThirdsW, h2)});
        boxes.add(new PointF[]{new PointF(0.0f, twoThirdsH), new PointF(0.0f, quarterH), new PointF(twoThirdsW, quarterH), new PointF(twoThirdsW, twoThirdsH)});
        boxes = addTemplate(cells, new CollageTemplate(boxes));
        // Tenth layout: the y 0..halfH area is a three-by-two grid of third-width, quarter-height
        // cells. The first row is listed from the right edge leftward, and the second row from
        // left to right.
        boxes.add(new PointF[]{new PointF(twoThirdsW, 0.0f), new PointF(w2, 0.0f), new PointF(w2, quarterH), new PointF(twoThirdsW, quarterH)});
        boxes.add(new PointF[]{new PointF(twoThirdsW, quarterH), new PointF(thirdW, quarterH), new PointF(thirdW, 0.0f), new PointF(twoThirdsW, 0.0f)});
        boxes.add(new PointF[]{new PointF(0.0f, quarterH), new PointF(0.0f, 0.0f), new PointF(thirdW, 0.0f), new PointF(thirdW, quarterH)});
        boxes.add(new PointF[]{new PointF(0.0f, halfH), new PointF(0.0f, quarterH), new PointF(thirdW, quarterH), new PointF(thirdW, halfH)});
        boxes.add(new PointF[]{new PointF(twoThirdsW, halfH), new PointF(twoThirdsW, quarterH), new PointF(thirdW, quarterH), new PointF(thirdW, halfH)});
        boxes.add(new PointF[]{new PointF(w2, halfH), new PointF(w2, quarterH), new PointF(twoThirdsW, quarterH), new PointF(twoThirdsW, halfH)});
        // The area below halfH is cut once at twoThirdsW, giving a wide cell and a narrow cell.
        boxes.add(new PointF[]{new PointF(0.0f, h2), new PointF(0.0f, halfH), new PointF(twoThirdsW, halfH), new PointF(twoThirdsW, h2)});
        boxes.add(new PointF[]{new PointF(twoThirdsW, h2), new PointF(w2, h2), new PointF(w2, halfH), new PointF(twoThirdsW, halfH)});
        boxes = addTemplate(cells, new CollageTemplate(boxes));
        // Eleventh layout: a plain two-by-four grid of half-width, quarter-height cells. The
        // column at x 0..halfW is listed first, then the column at halfW..w, each from y 0
        // downward.
        boxes.add(new PointF[]{new PointF(0.0f, quarterH), new PointF(0.0f, 0.0f), new PointF(halfW, 0.0f), new PointF(halfW, quarterH)});
        boxes.add(new PointF[]{new PointF(0.0f, halfH), new PointF(0.0f, quarterH), new PointF(halfW, quarterH), new PointF(halfW, halfH)});
        boxes.add(new PointF[]{new PointF(0.0f, threeQuarterH), new PointF(0.0f, halfH), new PointF(halfW, halfH), new PointF(halfW, threeQuarterH)});
        boxes.add(new PointF[]{new PointF(0.0f, h2), new PointF(0.0f, threeQuarterH), new PointF(halfW, threeQuarterH), new PointF(halfW, h2)});
        boxes.add(new PointF[]{new PointF(halfW, 0.0f), new PointF(w2, 0.0f), new PointF(w2, quarterH), new PointF(halfW, quarterH)});
        boxes.add(new PointF[]{new PointF(halfW, halfH), new PointF(halfW, quarterH), new PointF(w2, quarterH), new PointF(w2, halfH)});
        boxes.add(new PointF[]{new PointF(halfW, threeQuarterH), new PointF(halfW, halfH), new PointF(w2, halfH), new PointF(w2, threeQuarterH)});
        boxes.add(new PointF[]{new PointF(halfW, h2), new PointF(halfW, threeQuarterH), new PointF(w2, threeQuarterH), new PointF(w2, h2)});
        boxes = addTemplate(cells, new CollageTemplate(boxes));
        // Twelfth layout: four quarter-height rows. The first two rows are cut at halfW, the third
        // at twoThirdsW, and the fourth at thirdW, but the cells are not listed row by row.
        boxes.add(new PointF[]{new PointF(0.0f, quarterH), new PointF(0.0f, 0.0f), new PointF(halfW, 0.0f), new PointF(halfW, quarterH)});
        boxes.add(new PointF[]{new PointF(0.0f, halfH), new PointF(0.0f, quarterH), new PointF(halfW, quarterH), new PointF(halfW, halfH)});
        // This cell and the one three entries later form the fourth row, split at thirdW. The last
        // two cells form the third row, split at twoThirdsW.
        boxes.add(new PointF[]{new PointF(0.0f, h2), new PointF(0.0f, threeQuarterH), new PointF(thirdW, threeQuarterH), new PointF(thirdW, h2)});
        boxes.add(new PointF[]{new PointF(halfW, 0.0f), new PointF(w2, 0.0f), new PointF(w2, quarterH), new PointF(halfW, quarterH)});
        boxes.add(new PointF[]{new PointF(halfW, halfH), new PointF(halfW, quarterH), new PointF(w2, quarterH), new PointF(w2, halfH)});
        boxes.add(new PointF[]{new PointF(thirdW, h2), new PointF(thirdW, threeQuarterH), new PointF(w2, threeQuarterH), new PointF(w2, h2)});
        boxes.add(new PointF[]{new PointF(0.0f, threeQuarterH), new PointF(0.0f, halfH), new PointF(twoThirdsW, halfH), new PointF(twoThirdsW, threeQuarterH)});
        boxes.add(new PointF[]{new PointF(twoThirdsW, threeQuarterH), new PointF(twoThirdsW, halfH), new PointF(w2, halfH), new PointF(w2, threeQuarterH)});
        boxes = addTemplate(cells, new CollageTemplate(boxes));
        // Thirteenth layout: four quarter-height rows cut at staggered positions. Rows at y
        // 0..quarterH and halfH..threeQuarterH are cut at twoThirdsW, and the other two rows at
        // thirdW. The first four cells cover the thirdW rows.
        boxes.add(new PointF[]{new PointF(0.0f, halfH), new PointF(0.0f, quarterH), new PointF(thirdW, quarterH), new PointF(thirdW, halfH)});
        boxes.add(new PointF[]{new PointF(0.0f, h2), new PointF(0.0f, threeQuarterH), new PointF(thirdW, threeQuarterH), new PointF(thirdW, h2)});
        boxes.add(new PointF[]{new PointF(thirdW, halfH), new PointF(thirdW, quarterH), new PointF(w2, quarterH), new PointF(w2, halfH)});
        boxes.add(new PointF[]{new PointF(thirdW, h2), new PointF(thirdW, threeQuarterH), new PointF(w2, threeQuarterH), new PointF(w2, h2)});
        // These two cells are the third row, split at twoThirdsW. The last two cells are the first
        // row, with the same split, listed after the rest.
        boxes.add(new PointF[]{new PointF(0.0f, threeQuarterH), new PointF(0.0f, halfH), new PointF(twoThirdsW, halfH), new PointF(twoThirdsW, threeQuarterH)});
        boxes.add(new PointF[]{new PointF(twoThirdsW, threeQuarterH), new PointF(twoThirdsW, halfH), new PointF(w2, halfH), new PointF(w2, threeQuarterH)});
        boxes.add(new PointF[]{new PointF(0.0f, quarterH), new PointF(0.0f, 0.0f), new PointF(twoThirdsW, 0.0f), new PointF(twoThirdsW, quarterH)});
        boxes.add(new PointF[]{new PointF(w2, quarterH), new PointF(w2, 0.0f), new PointF(twoThirdsW, 0.0f), new PointF(twoThirdsW, quarterH)});
        boxes = addTemplate(cells, new CollageTemplate(boxes));
        // Fourteenth layout: rows of three thirds-wide cells along the first and last quarter of
        // the height, with two full-width bands between them.
        boxes.add(new PointF[]{new PointF(0.0f, quarterH), new PointF(0.0f, 0.0f), new PointF(thirdW, 0.0f), new PointF(thirdW, quarterH)});
        boxes.add(new PointF[]{new PointF(thirdW, quarterH), new PointF(thirdW, 0.0f), new PointF(twoThirdsW, 0.0f), new PointF(twoThirdsW, quarterH)});
        boxes.add(new PointF[]{new PointF(twoThirdsW, 0.0f), new PointF(w2, 0.0f), new PointF(w2, quarterH), new PointF(twoThirdsW, quarterH)});
        // The two full-width bands share the cut at halfH and span the whole canvas width, unlike
        // the rows above and below them.
        boxes.add(new PointF[]{new PointF(0.0f, halfH), new PointF(0.0f, quarterH), new PointF(w2, quarterH), new PointF(w2, halfH)});
        boxes.add(new PointF[]{new PointF(0.0f, threeQuarterH), new PointF(0.0f, halfH), new PointF(w2, halfH), new PointF(w2, threeQuarterH)});
        boxes.add(new PointF[]{new PointF(0.0f, h2), new PointF(0.0f, threeQuarterH), new PointF(thirdW, threeQuarterH), new PointF(thirdW, h2)});
        boxes.add(new PointF[]{new PointF(thirdW, h2), new PointF(twoThirdsW, h2), new PointF(twoThirdsW, threeQuarterH), new PointF(thirdW, threeQuarterH)});
        boxes.add(new PointF[]{new PointF(twoThirdsW, h2), new PointF(twoThirdsW, threeQuarterH), new PointF(w2, threeQuarterH), new PointF(w2, h2)});
        boxes = addTemplate(cells, new CollageTemplate(boxes));
        // Fifteenth layout: three thirds-wide cells in each of the bands y 0..thirdH and
        // twoThirdsH..h. The six outer cells come first.
        boxes.add(new PointF[]{new PointF(0.0f, thirdH), new PointF(0.0f, 0.0f), new PointF(thirdW, 0.0f), new PointF(thirdW, thirdH)});
        boxes.add(new PointF[]{new PointF(thirdW, thirdH), new PointF(thirdW, 0.0f), new PointF(twoThirdsW, 0.0f), new PointF(twoThirdsW, thirdH)});
        boxes.add(new PointF[]{new PointF(twoThirdsW, 0.0f), new PointF(w2, 0.0f), new PointF(w2, thirdH), new PointF(twoThirdsW, thirdH)});
        boxes.add(new PointF[]{new PointF(0.0f, h2), new PointF(0.0f, twoThirdsH), new PointF(thirdW, twoThirdsH), new PointF(thirdW, h2)});
        boxes.add(new PointF[]{new PointF(thirdW, h2), new PointF(twoThirdsW, h2), new PointF(twoThirdsW, twoThirdsH), new PointF(thirdW, twoThirdsH)});
        boxes.add(new PointF[]{new PointF(twoThirdsW, h2), new PointF(twoThirdsW, twoThirdsH), new PointF(w2, twoThirdsH), new PointF(w2, h2)});
        // The middle band is split at thirdW into a wide cell, listed first, and a narrow one on
        // the x 0..thirdW side.
        boxes.add(new PointF[]{new PointF(thirdW, twoThirdsH), new PointF(thirdW, thirdH), new PointF(w2, thirdH), new PointF(w2, twoThirdsH)});
        boxes.add(new PointF[]{new PointF(0.0f, twoThirdsH), new PointF(0.0f, thirdH), new PointF(thirdW, thirdH), new PointF(thirdW, twoThirdsH)});
        boxes = addTemplate(cells, new CollageTemplate(boxes));
        // Sixteenth layout: the same outer bands as the fifteenth, but the middle band is split at
        // twoThirdsW instead, mirroring the wide cell to the other side.
        boxes.add(new PointF[]{new PointF(0.0f, thirdH), new PointF(0.0f, 0.0f), new PointF(thirdW, 0.0f), new PointF(thirdW, thirdH)});
        boxes.add(new PointF[]{new PointF(thirdW, thirdH), new PointF(thirdW, 0.0f), new PointF(twoThirdsW, 0.0f), new PointF(twoThirdsW, thirdH)});
        boxes.add(new PointF[]{new PointF(twoThirdsW, 0.0f), new PointF(w2, 0.0f), new PointF(w2, thirdH), new PointF(twoThirdsW, thirdH)});
        boxes.add(new PointF[]{new PointF(0.0f, h2), new PointF(0.0f, twoThirdsH), new PointF(thirdW, twoThirdsH), new PointF(thirdW, h2)});
        boxes.add(new PointF[]{new PointF(thirdW, h2), new PointF(twoThirdsW, h2), new PointF(twoThirdsW, twoThirdsH), new PointF(thirdW, twoThirdsH)});
        boxes.add(new PointF[]{new PointF(twoThirdsW, h2), new PointF(twoThirdsW, twoThirdsH), new PointF(w2, twoThirdsH), new PointF(w2, h2)});
        // The wide middle cell spans x 0..twoThirdsW (720 of 1080) and the narrow one spans
        // twoThirdsW..w.
        boxes.add(new PointF[]{new PointF(0.0f, twoThirdsH), new PointF(0.0f, thirdH), new PointF(twoThirdsW, thirdH), new PointF(twoThirdsW, twoThirdsH)});
        boxes.add(new PointF[]{new PointF(twoThirdsW, twoThirdsH), new PointF(w2, twoThirdsH), new PointF(w2, thirdH), new PointF(twoThirdsW, thirdH)});
        // The last template is added straight to cells rather than through addTemplate, because no
        // further working list is needed once it is stored.
        this.cells.add(new CollageTemplate(boxes));
    }
}
