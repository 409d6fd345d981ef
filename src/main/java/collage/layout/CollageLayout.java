/*
 * Chooses and builds a collage layout from a piece count of 1 to 9 and a target width and height.
 * A CollageLayout is only a list of CollageTemplate objects in cells. create either fills that
 * list with one template taken from a FreeStyleTilePattern, or constructs one of nine classes
 * assignable to CollageLayout, such as CollageLayoutNine, whose constructor fills cells itself. On
 * the first path the template is picked by count and, for counts 2, 6 and 7, by whether height
 * exceeds width, and the shared static scale is written. drawableIds is a fixed table of drawable
 * resource ids with one row per kind.
 */
package collage.layout;

import com.bramerel.maker.collagepro.R;

import java.util.ArrayList;

/**
 * Base type for every layout that create returns. It carries only the template list; scale,
 * drawableIds and the two helpers belong to the class rather than to an instance.
 */
public class CollageLayout {
    /**
     * Null after new CollageLayout(), since the class declares no constructor. It is assigned by
     * create's editable branch and by subclass constructors such as CollageLayoutNine's.
     */
    public ArrayList<CollageTemplate> cells;

    /**
     * scale is static, so every layout shares it. Only the editable branch of create writes it.
     * The other branch leaves whatever value the last template call set.
     */
    public static float scale = 1.0f;

    /** Stores a finished template in cells and hands back a fresh point list for the next one. */
    public static ArrayList addTemplate(ArrayList cells, Object template) {
        cells.add(template);
        // The list passed in as template is neither cleared nor reused; the caller gets a new
        // empty list to fill with the next template's points.
        return new ArrayList();
    }

    /**
     * pieceCount selects the kind, 1 to 9; width and height are passed on in that order. Any other
     * pieceCount returns null when editable is false. When editable is true it returns a layout
     * with empty cells and leaves scale unchanged.
     */
    public static CollageLayout create(int pieceCount, int width, int height, boolean editable) {
        // Starts as null so that a branch that matches nothing falls through to the single return
        // at the end.
        CollageLayout collageLayout = null ;
        if(editable) {
            // takes a single template from the tile pattern and sets the matching scale
            collageLayout = new CollageLayout();
            // Set before the switch, which is why an unmatched count on this path still yields a
            // non-null cells list.
            collageLayout.cells = new ArrayList();
            // Indices read below go up to 11, so FreeStyleTilePattern must hold at least twelve templates.
            FreeStyleTilePattern tilePattern = new FreeStyleTilePattern(width, height);
            // Every case adds exactly one template, so after a matched count cells has size 1.
            switch (pieceCount) {
                case 1:
                    collageLayout.cells.add(tilePattern.cells.get(0));
                    // Scale per count: 1 gives 0.7, 3 and 5 give 0.95, and every other count from
                    // 2 to 9 gives 1.0.
                    scale = 0.7f;
                    break;
                case 2:
                    // Orientation picks the template: height > width takes index 2, otherwise
                    // index 1. A square is not taller, so 800 by 800 takes 1, while width 600 and
                    // height 800 takes 2.
                    collageLayout.cells.add(tilePattern.cells.get(height > width ? 2 : 1));
                    scale = 1.0f;
                    break;
                case 3:
                    collageLayout.cells.add(tilePattern.cells.get(3));
                    scale = 0.95f;
                    break;
                case 4:
                    collageLayout.cells.add(tilePattern.cells.get(4));
                    scale = 1.0f;
                    break;
                case 5:
                    collageLayout.cells.add(tilePattern.cells.get(5));
                    scale = 0.95f;
                    break;
                case 6:
                    // Same rule as count 2: a layout taller than it is wide takes 6, and a wide or
                    // square one takes 7.
                    collageLayout.cells.add(tilePattern.cells.get(height > width ? 6 : 7));
                    scale = 1.0f;
                    break;
                case 7:
                    // A layout taller than it is wide takes 8; a wide or square one takes 9.
                    collageLayout.cells.add(tilePattern.cells.get(height > width ? 8 : 9));
                    scale = 1.0f;
                    break;
                case 8:
                    // Counts 8 and 9 ignore orientation and always take indices 10 and 11.
                    collageLayout.cells.add(tilePattern.cells.get(10));
                    scale = 1.0f;
                    break;
                case 9:
                    collageLayout.cells.add(tilePattern.cells.get(11));
                    scale = 1.0f;
                    break;
            }

        } else {
            // Non-editable path: the class is picked by count alone, and width and height go to
            // its constructor in that order.
            if (pieceCount == 1) {
                collageLayout = new ShapeMaskLayout(width, height);
            } else if (pieceCount == 2) {
                collageLayout = new SplitMaskLayout(width, height);
            } else if (pieceCount == 3) {
                collageLayout = new MaskCollageLayout(width, height);
            } else if (pieceCount == 4) {
                collageLayout = new GeometricTileSet(width, height);
            } else if (pieceCount == 5) {
                collageLayout = new PolygonCollageLayouts(width, height);
            } else if (pieceCount == 6) {
                collageLayout = new TileLayout(width, height);
            } else if (pieceCount == 7) {
                collageLayout = new TilePattern(width, height);
            } else if (pieceCount == 8) {
                collageLayout = new PuzzleTemplate(width, height);
            } else if (pieceCount == 9) {
                // CollageLayoutNine fills cells with nine templates of nine rectangles each,
                // instead of the single template the editable path stores.
                collageLayout = new CollageLayoutNine(width, height);
            }
        }
        // Single exit point. The result is whatever the matching branch assigned, with no fallback
        // value.
        return collageLayout;
    }

    /**
     * Nine rows, indexed 0 to 8, holding 12, 16, 22, 18, 21, 13, 10, 16 and 9 ids. The last row's
     * nine ids equal in number the nine templates that CollageLayoutNine adds.
     */
    public static final int[][] drawableIds = {new int[]{R.drawable.collage_type_1_0, R.drawable.collage_type_1_1, R.drawable.collage_type_1_2, R.drawable.collage_type_1_3, R.drawable.collage_type_1_4, R.drawable.collage_type_1_5, R.drawable.collage_type_1_6, R.drawable.collage_type_1_7, R.drawable.collage_type_1_8, R.drawable.collage_type_1_9, R.drawable.collage_type_1_10, R.drawable.collage_type_1_11},
            new int[]{R.drawable.collage_type_2_0, R.drawable.collage_type_2_1, R.drawable.collage_type_2_2, R.drawable.collage_type_2_3, R.drawable.collage_type_2_4, R.drawable.collage_type_2_5, R.drawable.collage_type_2_6, R.drawable.collage_type_2_7, R.drawable.collage_type_2_8, R.drawable.collage_type_2_9, R.drawable.collage_type_2_10, R.drawable.collage_type_2_11, R.drawable.collage_type_2_12, R.drawable.collage_type_2_13, R.drawable.collage_type_2_14, R.drawable.collage_type_2_15},
            new int[]{R.drawable.collage_type_3_0, R.drawable.collage_type_3_1, R.drawable.collage_type_3_2, R.drawable.collage_type_3_3, R.drawable.collage_type_3_4, R.drawable.collage_type_3_5, R.drawable.collage_type_3_6, R.drawable.collage_type_3_7, R.drawable.collage_type_3_8, R.drawable.collage_type_3_9, R.drawable.collage_type_3_10, R.drawable.collage_type_3_11, R.drawable.collage_type_3_12, R.drawable.collage_type_3_13, R.drawable.collage_type_3_14, R.drawable.collage_type_3_15, R.drawable.collage_type_3_16, R.drawable.collage_type_3_17, R.drawable.collage_type_3_18, R.drawable.collage_type_3_19, R.drawable.collage_type_3_20, R.drawable.collage_type_3_21},
            new int[]{R.drawable.collage_type_4_0, R.drawable.collage_type_4_1, R.drawable.collage_type_4_2, R.drawable.collage_type_4_3, R.drawable.collage_type_4_4, R.drawable.collage_type_4_5, R.drawable.collage_type_4_6, R.drawable.collage_type_4_7, R.drawable.collage_type_4_8, R.drawable.collage_type_4_9, R.drawable.collage_type_4_10, R.drawable.collage_type_4_11, R.drawable.collage_type_4_12, R.drawable.collage_type_4_13, R.drawable.collage_type_4_14, R.drawable.collage_type_4_15, R.drawable.collage_type_4_16, R.drawable.collage_type_4_17},
            new int[]{R.drawable.collage_type_5_0, R.drawable.collage_type_5_1, R.drawable.collage_type_5_2, R.drawable.collage_type_5_3, R.drawable.collage_type_5_4, R.drawable.collage_type_5_5, R.drawable.collage_type_5_6, R.drawable.collage_type_5_7, R.drawable.collage_type_5_8, R.drawable.collage_type_5_9, R.drawable.collage_type_5_10, R.drawable.collage_type_5_11, R.drawable.collage_type_5_12, R.drawable.collage_type_5_13, R.drawable.collage_type_5_14, R.drawable.collage_type_5_15, R.drawable.collage_type_5_16, R.drawable.collage_type_5_17, R.drawable.collage_type_5_18, R.drawable.collage_type_5_19, R.drawable.collage_type_5_20},
            new int[]{R.drawable.collage_type_6_0, R.drawable.collage_type_6_1, R.drawable.collage_type_6_2, R.drawable.collage_type_6_3, R.drawable.collage_type_6_4, R.drawable.collage_type_6_5, R.drawable.collage_type_6_6, R.drawable.collage_type_6_7, R.drawable.collage_type_6_8, R.drawable.collage_type_6_9, R.drawable.collage_type_6_10, R.drawable.collage_type_6_11, R.drawable.collage_type_6_12},
            new int[]{R.drawable.collage_type_7_0, R.drawable.collage_type_7_1, R.drawable.collage_type_7_2, R.drawable.collage_type_7_3, R.drawable.collage_type_7_4, R.drawable.collage_type_7_5, R.drawable.collage_type_7_6, R.drawable.collage_type_7_7, R.drawable.collage_type_7_8, R.drawable.collage_type_7_9},
            new int[]{R.drawable.collage_type_8_0, R.drawable.collage_type_8_1, R.drawable.collage_type_8_2, R.drawable.collage_type_8_3, R.drawable.collage_type_8_4, R.drawable.collage_type_8_5, R.drawable.collage_type_8_6, R.drawable.collage_type_8_7, R.drawable.collage_type_8_8, R.drawable.collage_type_8_9, R.drawable.collage_type_8_10, R.drawable.collage_type_8_11, R.drawable.collage_type_8_12, R.drawable.collage_type_8_13, R.drawable.collage_type_8_14, R.drawable.collage_type_8_15},
            new int[]{R.drawable.collage_type_9_0, R.drawable.collage_type_9_1, R.drawable.collage_type_9_2, R.drawable.collage_type_9_3, R.drawable.collage_type_9_4, R.drawable.collage_type_9_5, R.drawable.collage_type_9_6, R.drawable.collage_type_9_7, R.drawable.collage_type_9_8}};
}
