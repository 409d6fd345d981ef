/*
 * Builds thirteen collage templates for a w by h canvas, each made of six axis-aligned rectangles
 * given as four PointF corners. All the work happens in the constructor. It replaces the inherited
 * cells list with a new ArrayList, then runs thirteen blocks in a fixed order; each block computes
 * its cut positions, collects six corner arrays into a list, wraps that list in a CollageTemplate
 * and appends it, so a template's index in cells equals its block's position, 0 through 12. The
 * cut variables are shared by all blocks and each block reassigns the ones it reads before reading
 * them. In every template the six rectangles cover the whole canvas without overlapping.
 */
package collage.layout;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields or methods of its own; the templates end up in the cells field it inherits,
 * filled only by the constructor.
 */
public final class TileLayout extends CollageLayout {

    // Each template splits a w x h canvas into cells given by their four corners.
    public TileLayout(int w , int h){
        // A fresh list replaces whatever cells held before, so the first block's template lands at
        // index 0; inserting a new block shifts the index of every template after it.
        cells = new ArrayList<>();
        // MinX and MinY stay 0 throughout and anchor every cell at the origin. MaxY and the mid_
        // variables are scratch values whose fraction changes from block to block (MaxY is 2/3 of
        // the height in block 1 but 1/3 in block 7), so read each block's own assignments rather
        // than the names.
        float MinX=0 , MinY=0 , MaxY ;
        float mid_x1,mid_x2;
        float mid_y1,mid_y2,mid_y3;
        // The int sizes are widened to float so every cut below uses floating-point division: w =
        // 900 gives MaxWidth * (1f/3) = 300.0 and MaxWidth / 2 = 450.0, and an odd width such as
        // 901 keeps its half, 450.5. A w or h of 0 is not rejected and collapses that axis so
        // every cell has zero area.
        float MaxWidth = w;
        float MaxHeight = h;

        {//1
            // Template 0: the column x 0..w/3 is split at y = 2h/3 into two cells, the rest of the
            // band y 2h/3..h is split at 2w/3 into two more, and the area x w/3..w, y 0..2h/3 is
            // split at h/3 into the last two. With w = 900 and h = 600 the cuts fall at x = 300,
            // 600 and y = 200, 400.
            mid_y1 = MaxHeight * (1f/3);
            MaxY   = MaxHeight * (2f/3);
            mid_x1 = MaxWidth * (1f/3);
            mid_x2 = MaxWidth * (2f/3);

            List< PointF[] > list =new ArrayList<>();

            // Each PointF[] holds the four corners of one rectangle; this one spans x 0..w/3 and y
            // 0..2h/3. The starting corner and direction differ between cells, so these arrays
            // carry no fixed corner order.
            list.add( new PointF[]{new PointF(MinX, MaxY), new PointF(mid_x1, MaxY), new PointF(mid_x1, MinY), new PointF(MinX, MinY)} );
            list.add( new PointF[]{new PointF(MinX, MaxHeight), new PointF(MinX, MaxY), new PointF(mid_x1, MaxY), new PointF(mid_x1, MaxHeight)} );
            list.add( new PointF[]{new PointF(mid_x1, MaxHeight), new PointF(mid_x2, MaxHeight), new PointF(mid_x2, MaxY), new PointF(mid_x1, MaxY)} );
            list.add( new PointF[]{new PointF(mid_x2, MaxHeight), new PointF(MaxWidth, MaxHeight), new PointF(MaxWidth, MaxY), new PointF(mid_x2, MaxY)} );
            list.add( new PointF[]{new PointF(mid_x1, mid_y1), new PointF(MaxWidth, mid_y1), new PointF(MaxWidth, MaxY), new PointF(mid_x1, MaxY)} );
            list.add( new PointF[]{new PointF(MaxWidth, mid_y1), new PointF(MaxWidth, MinY), new PointF(mid_x1,MinY), new PointF(mid_x1, mid_y1)} );

            // Every block builds its own list, so no two templates are handed the same list
            // object.
            CollageTemplate t = new CollageTemplate(list);
            cells.add(t);
        }
        {//2
            // Template 1: three bands cut at y = h/3 and 2h/3, with the band from 0 to h/3 split
            // at w/3, the middle band at w/2 and the band from 2h/3 to h at 2w/3. Because each
            // block sets every shared variable it reads, blocks can be reordered or removed
            // without changing another block's cuts.
            mid_x1 = MaxWidth * (1f/3);
            mid_x2 = MaxWidth * (2f/3);

            mid_y2 = MaxHeight * (1f/3);
            mid_y3 = MaxHeight * (2f/3);
            // midX2 is a block-local float distinct from mid_x2; with w = 900 it is 450 while
            // mid_x2 is 600.
            float midX2 = (MaxWidth/2);

            List< PointF[] > list =new ArrayList<>();

            // Cells run from the 2h/3..h band toward y = 0, left before right within each band;
            // the next four blocks list their cells in the same order.
            list.add( new PointF[]{new PointF(MinX, MaxHeight), new PointF(MinX, mid_y3), new PointF(mid_x2, mid_y3), new PointF(mid_x2, MaxHeight)} );
            list.add( new PointF[]{new PointF(mid_x2, MaxHeight), new PointF(MaxWidth, MaxHeight), new PointF(MaxWidth, mid_y3), new PointF(mid_x2, mid_y3)} );
            list.add( new PointF[]{new PointF(MinX, mid_y3), new PointF(MinX, mid_y2), new PointF(midX2, mid_y2), new PointF(midX2,mid_y3)} );
            list.add( new PointF[]{new PointF(midX2, mid_y2), new PointF(MaxWidth, mid_y2), new PointF(MaxWidth, mid_y3), new PointF(midX2,mid_y3)} );
            list.add( new PointF[]{new PointF(MinX, mid_y2), new PointF(MinX, MinY), new PointF(mid_x1, MinY), new PointF(mid_x1,mid_y2)} );
            list.add( new PointF[]{new PointF(MaxWidth, MinY), new PointF(mid_x1, MinY), new PointF(mid_x1,mid_y2), new PointF(MaxWidth,mid_y2)} );

            CollageTemplate t = new CollageTemplate(list);
            cells.add(t);
        }
        {//3
            // Template 2: the same three bands as template 1, but the band from 2h/3 to h is split
            // at w/3 instead of 2w/3, so mid_x2 is not read here.
            mid_x1 = MaxWidth * (1f/3);

            mid_y2 = MaxHeight * (1f/3);
            mid_y3 = MaxHeight * (2f/3);
            float midX2 = (MaxWidth/2);

            List< PointF[] > list =new ArrayList<>();

            list.add( new PointF[]{new PointF(MinX, MaxHeight), new PointF(MinX, mid_y3), new PointF(mid_x1, mid_y3), new PointF(mid_x1, MaxHeight)} );
            list.add( new PointF[]{new PointF(mid_x1, MaxHeight), new PointF(MaxWidth, MaxHeight), new PointF(MaxWidth, mid_y3), new PointF(mid_x1, mid_y3)} );
            list.add( new PointF[]{new PointF(MinX, mid_y3), new PointF(MinX, mid_y2), new PointF(midX2, mid_y2), new PointF(midX2,mid_y3)} );
            list.add( new PointF[]{new PointF(midX2, mid_y2), new PointF(MaxWidth, mid_y2), new PointF(MaxWidth, mid_y3), new PointF(midX2,mid_y3)} );
            list.add( new PointF[]{new PointF(MinX, mid_y2), new PointF(MinX, MinY), new PointF(mid_x1, MinY), new PointF(mid_x1,mid_y2)} );
            list.add( new PointF[]{new PointF(MaxWidth, mid_y2), new PointF(MaxWidth, MinY), new PointF(mid_x1,MinY), new PointF(mid_x1,mid_y2)} );

            CollageTemplate t = new CollageTemplate(list);
            cells.add(t);
        }
        {//4
            // Template 3: three equal bands, each split at w/3 into a narrow cell and one twice as
            // wide, 300 and 600 for w = 900.
            mid_x1 = MaxWidth * (1f/3);

            mid_y2 = MaxHeight * (1f/3);
            mid_y3 = MaxHeight * (2f/3);

            List< PointF[] > list =new ArrayList<>();

            list.add( new PointF[]{new PointF(MinX, MaxHeight), new PointF(MinX, mid_y3), new PointF(mid_x1, mid_y3), new PointF(mid_x1, MaxHeight)} );
            list.add( new PointF[]{new PointF(mid_x1, MaxHeight), new PointF(MaxWidth, MaxHeight), new PointF(MaxWidth, mid_y3), new PointF(mid_x1, mid_y3)} );
            list.add( new PointF[]{new PointF(MinX, mid_y3), new PointF(MinX, mid_y2), new PointF(mid_x1, mid_y2), new PointF(mid_x1,mid_y3)} );
            list.add( new PointF[]{new PointF(mid_x1, mid_y2), new PointF(MaxWidth, mid_y2), new PointF(MaxWidth, mid_y3), new PointF(mid_x1,mid_y3)} );
            list.add( new PointF[]{new PointF(MinX, mid_y2), new PointF(MinX, MinY), new PointF(mid_x1, MinY), new PointF(mid_x1,mid_y2)} );
            list.add( new PointF[]{new PointF(MaxWidth, mid_y2), new PointF(MaxWidth, MinY), new PointF(mid_x1,MinY), new PointF(mid_x1,mid_y2)} );

            CollageTemplate t = new CollageTemplate(list);
            cells.add(t);
        }
        {//5
            // Template 4: a regular grid of two columns by three rows, every cell w/2 by h/3,
            // which is 450 by 200 for a 900 by 600 canvas.
            mid_x1 = (MaxWidth/2);

            mid_y2 = MaxHeight * (1f/3);
            mid_y3 = MaxHeight * (2f/3);

            List< PointF[] > list =new ArrayList<>();

            list.add( new PointF[]{new PointF(MinX, MaxHeight), new PointF(MinX, mid_y3), new PointF(mid_x1, mid_y3), new PointF(mid_x1, MaxHeight)} );
            list.add( new PointF[]{new PointF(mid_x1, MaxHeight), new PointF(MaxWidth, MaxHeight), new PointF(MaxWidth, mid_y3), new PointF(mid_x1, mid_y3)} );
            list.add( new PointF[]{new PointF(MinX, mid_y3), new PointF(MinX, mid_y2), new PointF(mid_x1, mid_y2), new PointF(mid_x1,mid_y3)} );
            list.add( new PointF[]{new PointF(mid_x1, mid_y2), new PointF(MaxWidth, mid_y2), new PointF(MaxWidth, mid_y3), new PointF(mid_x1,mid_y3)} );
            list.add( new PointF[]{new PointF(MinX, mid_y2), new PointF(MinX, MinY), new PointF(mid_x1, MinY), new PointF(mid_x1,mid_y2)} );
            list.add( new PointF[]{new PointF(MaxWidth, mid_y2), new PointF(MaxWidth, MinY), new PointF(mid_x1,MinY), new PointF(mid_x1,mid_y2)} );

            CollageTemplate t = new CollageTemplate(list);
            cells.add(t);
        }
        {//6
            // Template 5: three bands with alternating splits, at 2w/3 for the two outer bands and
            // at w/3 for the middle one.
            mid_x1 = MaxWidth * (1f/3);
            mid_x2 = MaxWidth * (2f/3);

            mid_y2 = MaxHeight * (1f/3);
            mid_y3 = MaxHeight * (2f/3);

            List< PointF[] > list =new ArrayList<>();

            list.add( new PointF[]{new PointF(MinX, MaxHeight), new PointF(MinX, mid_y3), new PointF(mid_x2, mid_y3), new PointF(mid_x2, MaxHeight)} );
            list.add( new PointF[]{new PointF(mid_x2, MaxHeight), new PointF(MaxWidth, MaxHeight), new PointF(MaxWidth, mid_y3), new PointF(mid_x2, mid_y3)} );
            list.add( new PointF[]{new PointF(MinX, mid_y3), new PointF(MinX, mid_y2), new PointF(mid_x1, mid_y2), new PointF(mid_x1,mid_y3)} );
            list.add( new PointF[]{new PointF(mid_x1, mid_y2), new PointF(MaxWidth, mid_y2), new PointF(MaxWidth, mid_y3), new PointF(mid_x1,mid_y3)} );
            list.add( new PointF[]{new PointF(MinX, mid_y2), new PointF(MinX, MinY), new PointF(mid_x2, MinY), new PointF(mid_x2,mid_y2)} );
            list.add( new PointF[]{new PointF(MaxWidth, mid_y2), new PointF(MaxWidth, MinY), new PointF(mid_x2,MinY), new PointF(mid_x2,mid_y2)} );

            CollageTemplate t = new CollageTemplate(list);
            cells.add(t);
        }
        {//7
            // Template 6: quarter columns at w/4, w/2 and 3w/4 with rows at h/3 and 2h/3. Two
            // small cells sit in the band y 0..h/3 left of w/2, a tall cell spans x w/2..w and y
            // 0..2h/3, a large cell covers x 0..w/2 from h/3 to h, and two small cells split the
            // remaining corner at 3w/4.
            MaxY   = MaxHeight * (1f/3);
            mid_x1 = (MaxWidth/4);

            mid_y3 = MaxHeight * (2f/3);
            float midX2 = (MaxWidth/2);
            float midX3 = MaxWidth * (3f/4);

            List< PointF[] > list =new ArrayList<>();

            list.add( new PointF[]{new PointF(MinX, MaxY), new PointF(mid_x1, MaxY), new PointF(mid_x1, MinY), new PointF(MinX, MinY)} );
            list.add( new PointF[]{new PointF(mid_x1, MaxY), new PointF(midX2, MaxY), new PointF(midX2, MinY), new PointF(mid_x1, MinY)} );
            // The left half of this template is cut at y = h/3 and the right half at y = 2h/3, so
            // the two halves meet only along x = w/2.
            list.add( new PointF[]{new PointF(MaxWidth, MinY), new PointF(midX2, MinY), new PointF(midX2, mid_y3), new PointF(MaxWidth, mid_y3)} );
            list.add( new PointF[]{new PointF(MinX, MaxHeight), new PointF(MinX, MaxY), new PointF(midX2, MaxY), new PointF(midX2,MaxHeight)} );
            list.add( new PointF[]{new PointF(midX2, MaxHeight), new PointF(midX3, MaxHeight), new PointF(midX3, mid_y3), new PointF(midX2, mid_y3)} );
            list.add( new PointF[]{new PointF(midX3, MaxHeight), new PointF(MaxWidth, MaxHeight), new PointF(MaxWidth, mid_y3), new PointF(midX3, mid_y3)} );

            CollageTemplate t = new CollageTemplate(list);
            cells.add(t);
        }
        {//8
            // Template 7: a left column of three equal cells split at h/3 and 2h/3, beside a right
            // part cut at y = 5h/12 into two cells split at 2w/3 and one wide cell from 5h/12 to
            // h. With h = 600 that cut falls at 250, matching no edge of the left column. Here
            // mid_y1 is 2h/3, not h/3 as in block 1.
            MaxY   = MaxHeight * (1f/3);
            mid_y1 = MaxHeight * (2f/3);
            mid_x1 = MaxWidth * (1f/3);
            mid_x2 = MaxWidth * (2f/3);
            float midY1 = MaxHeight * (5f/12);

            List< PointF[] > list =new ArrayList<>();

            list.add( new PointF[]{new PointF(MinX, MaxY), new PointF(mid_x1, MaxY), new PointF(mid_x1, MinY), new PointF(MinX, MinY)} );
            list.add( new PointF[]{new PointF(MinX, mid_y1), new PointF(mid_x1, mid_y1), new PointF(mid_x1, MaxY), new PointF(MinX, MaxY)} );
            list.add( new PointF[]{new PointF(MinX, MaxHeight), new PointF(mid_x1, MaxHeight), new PointF(mid_x1, mid_y1), new PointF(MinX, mid_y1)} );
            list.add( new PointF[]{new PointF(mid_x1, MinY), new PointF(mid_x2, MinY), new PointF(mid_x2, midY1), new PointF(mid_x1, midY1)} );
            list.add( new PointF[]{new PointF(mid_x2, MinY), new PointF(MaxWidth, MinY), new PointF(MaxWidth, midY1), new PointF(mid_x2, midY1)} );
            // The wide cell spans both right-hand columns, x w/3..w.
            list.add( new PointF[]{new PointF(mid_x1, MaxHeight), new PointF(MaxWidth, MaxHeight), new PointF(MaxWidth, midY1), new PointF(mid_x1, midY1)} );

            CollageTemplate t = new CollageTemplate(list);
            cells.add(t);
        }
        {//9
            // Template 8: a grid of three columns by two rows cut at w/3, 2w/3 and h/2, listed
            // column by column in a zigzag: the left column starts with its h/2..h cell, the
            // middle and right columns with their 0..h/2 cell.
            mid_y1 = (MaxHeight/2);
            mid_x1 = MaxWidth * (1f/3);
            mid_x2 = MaxWidth * (2f/3);

            List< PointF[] > list =new ArrayList<>();

            list.add( new PointF[]{new PointF(MinX, MaxHeight), new PointF(MinX, mid_y1), new PointF(mid_x1, mid_y1), new PointF(mid_x1, MaxHeight)} );
            list.add( new PointF[]{new PointF(MinX, mid_y1), new PointF(MinX, MinY), new PointF(mid_x1, MinY), new PointF(mid_x1, mid_y1)} );
            list.add( new PointF[]{new PointF(mid_x1, MinY), new PointF(mid_x2, MinY), new PointF(mid_x2, mid_y1), new PointF(mid_x1, mid_y1)} );
            list.add( new PointF[]{new PointF(mid_x1, MaxHeight), new PointF(mid_x2, MaxHeight), new PointF(mid_x2, mid_y1), new PointF(mid_x1, mid_y1)} );
            list.add( new PointF[]{new PointF(mid_x2, MinY), new PointF(MaxWidth, MinY), new PointF(MaxWidth, mid_y1), new PointF(mid_x2, mid_y1)} );
            list.add( new PointF[]{new PointF(MaxWidth, mid_y1), new PointF(MaxWidth, MaxHeight), new PointF(mid_x2, MaxHeight), new PointF(mid_x2, mid_y1)} );

            CollageTemplate t = new CollageTemplate(list);
            cells.add(t);
        }
        {//10
            // Template 9: three cells of w/3 by h/3 along y 0..h/3, two more of that size stacked
            // down the right column from h/3 to h, and one cell of 2w/3 by 2h/3 filling x 0..2w/3,
            // y h/3..h; for 900 by 600 that large cell is 600 by 400.
            mid_y1 = MaxHeight * (1f/3);
            MaxY   = MaxHeight * (2f/3);
            mid_x1 = MaxWidth * (1f/3);
            mid_x2 = MaxWidth * (2f/3);

            List< PointF[] > list =new ArrayList<>();

            list.add( new PointF[]{new PointF(MinX, mid_y1), new PointF(MinX, MinY), new PointF(mid_x1, MinY), new PointF(mid_x1, mid_y1)} );
            list.add( new PointF[]{new PointF(mid_x1, MinY), new PointF(mid_x2, MinY), new PointF(mid_x2, mid_y1), new PointF(mid_x1, mid_y1)} );
            list.add( new PointF[]{new PointF(mid_x2, MinY), new PointF(MaxWidth, MinY), new PointF(MaxWidth, mid_y1), new PointF(mid_x2, mid_y1)} );
            list.add( new PointF[]{new PointF(MaxWidth, mid_y1), new PointF(MaxWidth, MaxY), new PointF(mid_x2, MaxY), new PointF(mid_x2, mid_y1)} );
            list.add( new PointF[]{new PointF(mid_x2, MaxY), new PointF(mid_x2, MaxHeight), new PointF(MaxWidth, MaxHeight), new PointF(MaxWidth, MaxY)} );
            list.add( new PointF[]{new PointF(MinX, MaxHeight), new PointF(MinX, mid_y1), new PointF(mid_x2, mid_y1), new PointF(mid_x2, MaxHeight)} );

            CollageTemplate t = new CollageTemplate(list);
            cells.add(t);
        }
        {//11
            // Template 10: a right column x 2w/3..w split at h/4 into a short cell and a tall one,
            // beside a left part cut into four strips of height h/4 and width 2w/3. With h = 600
            // the strips are 150 high and the tall right cell is 450.
            mid_x2 = MaxWidth * (2f/3);
            mid_y1 = (MaxHeight/4);
            mid_y2 = (MaxHeight/2);
            mid_y3 = MaxHeight * (3f/4);

            List< PointF[] > list =new ArrayList<>();

            list.add( new PointF[]{new PointF(MinX, MinY), new PointF(mid_x2, MinY), new PointF(mid_x2, mid_y1), new PointF(MinX, mid_y1)} );
            list.add( new PointF[]{new PointF(mid_x2, MinY), new PointF(MaxWidth, MinY), new PointF(MaxWidth, mid_y1), new PointF(mid_x2, mid_y1)} );
            list.add( new PointF[]{new PointF(mid_x2, mid_y1), new PointF(mid_x2, MaxHeight), new PointF(MaxWidth, MaxHeight), new PointF(MaxWidth, mid_y1)} );
            list.add( new PointF[]{new PointF(MinX, mid_y2), new PointF(MinX, mid_y1), new PointF(mid_x2, mid_y1), new PointF(mid_x2, mid_y2)} );
            list.add( new PointF[]{new PointF(MinX, mid_y3), new PointF(MinX, mid_y2), new PointF(mid_x2, mid_y2), new PointF(mid_x2, mid_y3)} );
            list.add( new PointF[]{new PointF(MinX, MaxHeight), new PointF(MinX, mid_y3), new PointF(mid_x2, mid_y3), new PointF(mid_x2, MaxHeight)} );

            CollageTemplate t = new CollageTemplate(list);
            cells.add(t);
        }
        {//12
            // Template 11: four bands of height h/4; the two outer bands are full width and the
            // two inner bands are each split at w/2. The list order is the band at 0, the left
            // inner upper cell, the band at 3h/4, the left inner lower cell, then the two right
            // inner cells.
            mid_x1 = (MaxWidth/2);
            mid_y1 = (MaxHeight/4);
            mid_y2 = (MaxHeight/2);
            mid_y3 = MaxHeight * (3f/4);

            List< PointF[] > list =new ArrayList<>();

            list.add( new PointF[]{new PointF(MinX, MinY), new PointF(MaxWidth, MinY), new PointF(MaxWidth, mid_y1), new PointF(MinX, mid_y1)} );
            list.add( new PointF[]{new PointF(MinX, mid_y2), new PointF(MinX, mid_y1), new PointF(mid_x1, mid_y1), new PointF(mid_x1, mid_y2)} );
            list.add( new PointF[]{new PointF(MinX, MaxHeight), new PointF(MinX, mid_y3), new PointF(MaxWidth, mid_y3), new PointF(MaxWidth, MaxHeight)} );
            list.add( new PointF[]{new PointF(MinX, mid_y3), new PointF(MinX, mid_y2), new PointF(mid_x1, mid_y2), new PointF(mid_x1, mid_y3)} );
            list.add( new PointF[]{new PointF(mid_x1, mid_y2), new PointF(mid_x1, mid_y1), new PointF(MaxWidth, mid_y1), new PointF(MaxWidth, mid_y2)} );
            list.add( new PointF[]{new PointF(mid_x1, mid_y3), new PointF(mid_x1, mid_y2), new PointF(MaxWidth, mid_y2), new PointF(MaxWidth, mid_y3)} );

            CollageTemplate t = new CollageTemplate(list);
            cells.add(t);
        }
        {//13
            // Template 12: a full-width strip from 0 to h/4, a band from h/4 to 2h/3 cut into
            // thirds, and a band from 2h/3 to h cut at w/2. The last two bands use different x
            // cuts, so no vertical edge runs through both; for 900 by 600 the three strips are
            // 150, 250 and 200 high.
            mid_y1 = (MaxHeight/4);
            MaxY   = MaxHeight * (2f/3);
            mid_x1 = MaxWidth * (1f/3);
            mid_x2 = MaxWidth * (2f/3);
            float midX2 = (MaxWidth/2);

            List< PointF[] > list =new ArrayList<>();

            list.add( new PointF[]{new PointF(MinX, MinY), new PointF(MaxWidth, MinY), new PointF(MaxWidth, mid_y1), new PointF(MinX, mid_y1)} );
            list.add( new PointF[]{new PointF(MinX, MaxY), new PointF(MinX, mid_y1), new PointF(mid_x1, mid_y1), new PointF(mid_x1, MaxY)} );
            list.add( new PointF[]{new PointF(mid_x1, MaxY), new PointF(mid_x2, MaxY), new PointF(mid_x2, mid_y1), new PointF(mid_x1, mid_y1)} );
            list.add( new PointF[]{new PointF(MinX, MaxHeight), new PointF(MinX, MaxY), new PointF(midX2, MaxY), new PointF(midX2, MaxHeight)} );
            list.add( new PointF[]{new PointF(mid_x2, MaxY), new PointF(mid_x2, mid_y1), new PointF(MaxWidth, mid_y1), new PointF(MaxWidth, MaxY)} );
            list.add( new PointF[]{new PointF(midX2, MaxHeight), new PointF(midX2, MaxY), new PointF(MaxWidth, MaxY), new PointF(MaxWidth, MaxHeight)} );

            // Appended last, this template gets index 12, keeping indices equal to block order.
            CollageTemplate t = new CollageTemplate(list);
            cells.add(t);
        }


    }
}
