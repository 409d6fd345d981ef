/*
 * Fills the inherited cells list with twelve preset collage templates, from one tile up to nine,
 * each a CollageTemplate of axis-aligned quadrilaterals scaled from fractions of the given width
 * and height. Every template but the last is passed to addTemplate, which returns the list the
 * next template's tiles are added to; the last is appended to cells directly. Only the five-tile
 * template gets a preselected tile. Templates are built only here, so a different size needs a new
 * instance.
 */
package collage.layout;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * 拼图布局
 * 按给定宽高生成一组格子模板
 */
public final class FreeStyleTilePattern extends CollageLayout {

    /**
     * Builds the preset templates from the given size, fewest tiles first. Each tile is a
     * four-point polygon in pixel coordinates between (0,0) and (width,height). Sizes are not
     * checked, so zero gives all-degenerate tiles. Each int size is multiplied by a float, so
     * every vertex is a float.
     */
    public FreeStyleTilePattern(final int width, final int height) {
        // Assigned anew, so each construction starts from an empty template list.
        cells = new ArrayList<>();

        // Holds the template just built until the next addTemplate call passes it on.
        CollageTemplate template;
        // Reassigned from each addTemplate return, and every tile added afterwards goes into that
        // list, so the order of add calls between two addTemplate calls decides a template's tile
        // indices.
        ArrayList<PointF[]> tiles;

        // 1个格子, 占满整个区域
        {
            // Uses its own list because tiles has not been assigned yet at this point.
            ArrayList<PointF[]> fullTiles = new ArrayList<>();
            // The corner order here is (0,0), (0,height), (width,height), (width,0). The tiles
            // below do not share one starting corner or winding, so nothing here can rely on a
            // fixed corner order.
            fullTiles.add(new PointF[]{new PointF(0, 0), new PointF(0, height), new PointF(width, height), new PointF(width, 0)});
            template = new CollageTemplate(fullTiles);
        }

        // 登记上一个模板, 并取得下一组格子的列表
        tiles = addTemplate(cells, template);

        // 2个格子, 竖直分割
        tiles.add(new PointF[]{new PointF(0, height), new PointF(width * 0.5f, height), new PointF(width * 0.5f, 0), new PointF(0, 0)});
        // The two halves meet at width * 0.5f; with width 1001 that is 500.5, so the seam does not
        // fall on a whole pixel.
        tiles.add(new PointF[]{new PointF(width * 0.5f, 0), new PointF(width, 0), new PointF(width, height), new PointF(width * 0.5f, height)});
        template = new CollageTemplate(tiles);

        tiles = addTemplate(cells, template);

        // 2个格子, 水平分割
        tiles.add(new PointF[]{new PointF(0, height), new PointF(0, height * 0.5f), new PointF(width, height * 0.5f), new PointF(width, height)});
        // Index 0 is the bottom half and index 1 the top half; with height 800 they meet at y =
        // 400.
        tiles.add(new PointF[]{new PointF(0, height * 0.5f), new PointF(0, 0), new PointF(width, 0), new PointF(width, height * 0.5f)});
        template = new CollageTemplate(tiles);

        tiles = addTemplate(cells, template);

        // 3个格子
        tiles.add(new PointF[]{new PointF(width * 0.2f, height * 0.6f), new PointF(width * 0.8f, height * 0.6f), new PointF(width * 0.8f, 0), new PointF(width * 0.2f, 0)});
        // The bottom row starts at 0.4 of the height, but the top tile reaches 0.6, so they
        // overlap. With height 1000 the band from 400 to 600 is shared.
        tiles.add(new PointF[]{new PointF(0, height), new PointF(width * 0.5f, height), new PointF(width * 0.5f, height * 0.4f), new PointF(0, height * 0.4f)});
        // The bottom row splits at the horizontal middle, while the top tile spans 0.2 to 0.8 of
        // the width. With width 1000, the strips x 0–200 and 800–1000 above y = 400 belong to no
        // tile.
        tiles.add(new PointF[]{new PointF(width * 0.5f, height), new PointF(width, height), new PointF(width, height * 0.4f), new PointF(width * 0.5f, height * 0.4f)});
        // The tiles are indexed top, bottom-left, bottom-right, in add order.
        template = new CollageTemplate(tiles);

        tiles = addTemplate(cells, template);

        // 4个格子, 田字格
        tiles.add(new PointF[]{new PointF(0, height * 0.5f), new PointF(width * 0.5f, height * 0.5f), new PointF(width * 0.5f, 0), new PointF(0, 0)});
        // Tile order is top-left, bottom-left, top-right, bottom-right, so the indices run down
        // each column rather than across each row.
        tiles.add(new PointF[]{new PointF(0, height), new PointF(width * 0.5f, height), new PointF(width * 0.5f, height * 0.5f), new PointF(0, height * 0.5f)});
        tiles.add(new PointF[]{new PointF(width * 0.5f, height * 0.5f), new PointF(width, height * 0.5f), new PointF(width, 0), new PointF(width * 0.5f, 0)});
        tiles.add(new PointF[]{new PointF(width * 0.5f, height), new PointF(width * 0.5f, height * 0.5f), new PointF(width, height * 0.5f), new PointF(width, height)});
        // With width 1000 and height 800, each quadrant is 500 by 400.
        template = new CollageTemplate(tiles);

        tiles = addTemplate(cells, template);

        // 5个格子, 田字格 + 居中矩形
        tiles.add(new PointF[]{new PointF(0, height * 0.5f), new PointF(width * 0.5f, height * 0.5f), new PointF(width * 0.5f, 0), new PointF(0, 0)});
        // These four quadrants repeat the 4-tile template tile for tile, in the same order.
        tiles.add(new PointF[]{new PointF(0, height), new PointF(width * 0.5f, height), new PointF(width * 0.5f, height * 0.5f), new PointF(0, height * 0.5f)});
        tiles.add(new PointF[]{new PointF(width * 0.5f, height * 0.5f), new PointF(width, height * 0.5f), new PointF(width, 0), new PointF(width * 0.5f, 0)});
        tiles.add(new PointF[]{new PointF(width * 0.5f, height), new PointF(width * 0.5f, height * 0.5f), new PointF(width, height * 0.5f), new PointF(width, height)});

        // 矩形
        float vWidth = 0.25f, vHeight = 0.25f;
        // With width 1000 and height 800 this gives corners (250,200) and (750,600): half of each
        // side and a quarter of the area, lying over a corner of each of the four quadrants.
        tiles.add(new PointF[]{new PointF(width * vWidth, height * vHeight), new PointF(width * vWidth, height * (1 - vHeight)), new PointF(width * (1 - vWidth), height * (1 - vHeight)), new PointF(width * (1 - vWidth), height * vHeight)});

        // 选中
        template = new CollageTemplate(tiles);
        // Index 4 is the centered rectangle, because it is added fifth, after the four quadrants.
        // Reordering the adds above changes which tile this picks.
        template.select(4);

        tiles = addTemplate(cells, template);

        // 6个格子, 每行2个格子
        tiles.add(new PointF[]{new PointF(0, height), new PointF(0, height * 0.6666667f), new PointF(width * 0.5f, height * 0.6666667f), new PointF(width * 0.5f, height)});
        // This template's rows are split at thirds of the height and added bottom row first:
        // indices 0–1 are the bottom row, 2–3 the middle and 4–5 the top. With height 900 the
        // seams sit near y = 300 and 600.
        tiles.add(new PointF[]{new PointF(width * 0.5f, height), new PointF(width, height), new PointF(width, height * 0.6666667f), new PointF(width * 0.5f, height * 0.6666667f)});
        tiles.add(new PointF[]{new PointF(0, height * 0.6666667f), new PointF(0, height * 0.33333334f), new PointF(width * 0.5f, height * 0.33333334f), new PointF(width * 0.5f, height * 0.6666667f)});
        tiles.add(new PointF[]{new PointF(width * 0.5f, height * 0.33333334f), new PointF(width, height * 0.33333334f), new PointF(width, height * 0.6666667f), new PointF(width * 0.5f, height * 0.6666667f)});
        tiles.add(new PointF[]{new PointF(0, height * 0.33333334f), new PointF(0, 0), new PointF(width * 0.5f, 0), new PointF(width * 0.5f, height * 0.33333334f)});
        // This tile lists its right edge first, while its left neighbour starts at x = 0.
        tiles.add(new PointF[]{new PointF(width, height * 0.33333334f), new PointF(width, 0), new PointF(width * 0.5f, 0), new PointF(width * 0.5f, height * 0.33333334f)});
        template = new CollageTemplate(tiles);

        tiles = addTemplate(cells, template);

        // 6个格子, 每行3个格子
        final float scaleX = 0.33333334f;
        // 0.5 splits the height into two rows, making a 3x2 grid.
        final float scaleY = 0.5f;
        // scaleX * 2 gives 0.6666667, so with width 1200 the column seams fall near 400 and 800.
        // Each column's bottom and top tiles are added as a pair, left column first.
        tiles.add(new PointF[]{new PointF(0, height), new PointF(0, height * scaleY), new PointF(width * scaleX, height * scaleY), new PointF(width * scaleX, height)});
        tiles.add(new PointF[]{new PointF(0, height * scaleY), new PointF(0, 0), new PointF(width * scaleX, 0), new PointF(width * scaleX, height * scaleY)});
        tiles.add(new PointF[]{new PointF(width * scaleX, 0), new PointF(width * (scaleX * 2), 0), new PointF(width * (scaleX * 2), height * scaleY), new PointF(width * scaleX, height * scaleY)});
        tiles.add(new PointF[]{new PointF(width * scaleX, height), new PointF(width * (scaleX * 2), height), new PointF(width * (scaleX * 2), height * scaleY), new PointF(width * scaleX, height * scaleY)});
        tiles.add(new PointF[]{new PointF(width * (scaleX * 2), 0), new PointF(width, 0), new PointF(width, height * scaleY), new PointF(width * (scaleX * 2), height * scaleY)});
        tiles.add(new PointF[]{new PointF(width, height * scaleY), new PointF(width, height), new PointF(width * (scaleX * 2), height), new PointF(width * (scaleX * 2), height * scaleY)});
        template = new CollageTemplate(tiles);

        tiles = addTemplate(cells, template);

        // 7个格子, 每行2个格子 + 居中矩形
        tiles.add(new PointF[]{new PointF(0, height), new PointF(0, height * 0.6666667f), new PointF(width * 0.5f, height * 0.6666667f), new PointF(width * 0.5f, height)});
        // The six cells repeat the 2-per-row template in the same order, so the centre rectangle
        // takes index 6.
        tiles.add(new PointF[]{new PointF(width * 0.5f, height), new PointF(width, height), new PointF(width, height * 0.6666667f), new PointF(width * 0.5f, height * 0.6666667f)});
        tiles.add(new PointF[]{new PointF(0, height * 0.6666667f), new PointF(0, height * 0.33333334f), new PointF(width * 0.5f, height * 0.33333334f), new PointF(width * 0.5f, height * 0.6666667f)});
        tiles.add(new PointF[]{new PointF(width * 0.5f, height * 0.33333334f), new PointF(width, height * 0.33333334f), new PointF(width, height * 0.6666667f), new PointF(width * 0.5f, height * 0.6666667f)});
        tiles.add(new PointF[]{new PointF(0, height * 0.33333334f), new PointF(0, 0), new PointF(width * 0.5f, 0), new PointF(width * 0.5f, height * 0.33333334f)});
        tiles.add(new PointF[]{new PointF(width, height * 0.33333334f), new PointF(width, 0), new PointF(width * 0.5f, 0), new PointF(width * 0.5f, height * 0.33333334f)});
        // This is the same centered rectangle as in the 5-tile template. It is drawn over the six
        // cells beneath it.
        tiles.add(new PointF[]{new PointF(width * vWidth, height * vHeight), new PointF(width * vWidth, height * (1 - vHeight)), new PointF(width * (1 - vWidth), height * (1 - vHeight)), new PointF(width * (1 - vWidth), height * vHeight)});
        template = new CollageTemplate(tiles);

        tiles = addTemplate(cells, template);

        // 7个格子, 每行3个格子 + 居中矩形
        tiles.add(new PointF[]{new PointF(0, height), new PointF(0, height * scaleY), new PointF(width * scaleX, height * scaleY), new PointF(width * scaleX, height)});
        // The 3x2 cells repeat the six-tile version in the same order. The centre rectangle covers
        // part of all six; with width 1200 and height 800 it spans x 300–900 and y 200–600.
        tiles.add(new PointF[]{new PointF(0, height * scaleY), new PointF(0, 0), new PointF(width * scaleX, 0), new PointF(width * scaleX, height * scaleY)});
        tiles.add(new PointF[]{new PointF(width * scaleX, 0), new PointF(width * (scaleX * 2), 0), new PointF(width * (scaleX * 2), height * scaleY), new PointF(width * scaleX, height * scaleY)});
        tiles.add(new PointF[]{new PointF(width * scaleX, height), new PointF(width * (scaleX * 2), height), new PointF(width * (scaleX * 2), height * scaleY), new PointF(width * scaleX, height * scaleY)});
        tiles.add(new PointF[]{new PointF(width * (scaleX * 2), 0), new PointF(width, 0), new PointF(width, height * scaleY), new PointF(width * (scaleX * 2), height * scaleY)});
        tiles.add(new PointF[]{new PointF(width, height * scaleY), new PointF(width, height), new PointF(width * (scaleX * 2), height), new PointF(width * (scaleX * 2), height * scaleY)});
        // This is the same centered rectangle, here over the 3x2 grid.
        tiles.add(new PointF[]{new PointF(width * vWidth, height * vHeight), new PointF(width * vWidth, height * (1 - vHeight)), new PointF(width * (1 - vWidth), height * (1 - vHeight)), new PointF(width * (1 - vWidth), height * vHeight)});
        template = new CollageTemplate(tiles);

        tiles = addTemplate(cells, template);

        // 8个格子, 交错排列
        tiles.add(new PointF[]{new PointF(0, height * 0.4f), new PointF(0, 0), new PointF(width * 0.4f, 0), new PointF(width * 0.4f, height * 0.4f)});
        // This top-middle tile spans x 0.3–0.7, while the corner tiles reach 0.4 and start at 0.6,
        // so with width 1000 the bands 300–400 and 600–700 are shared.
        tiles.add(new PointF[]{new PointF(width * 0.3f, height * 0.45f), new PointF(width * 0.7f, height * 0.45f), new PointF(width * 0.7f, 0), new PointF(width * 0.3f, 0)});
        tiles.add(new PointF[]{new PointF(width * 0.6f, 0), new PointF(width, 0), new PointF(width, height * 0.4f), new PointF(width * 0.6f, height * 0.4f)});
        // The side tiles span y 0.3–0.7 and reach x 0.45 from the left or start at x 0.55 on the
        // right; the top and bottom middle tiles stop at y 0.45 and start at y 0.55.
        tiles.add(new PointF[]{new PointF(0, height * 0.7f), new PointF(0, height * 0.3f), new PointF(width * 0.45f, height * 0.3f), new PointF(width * 0.45f, height * 0.7f)});
        tiles.add(new PointF[]{new PointF(0, height), new PointF(0, height * 0.6f), new PointF(width * 0.4f, height * 0.6f), new PointF(width * 0.4f, height)});
        tiles.add(new PointF[]{new PointF(width * 0.3f, height * 0.55f), new PointF(width * 0.7f, height * 0.55f), new PointF(width * 0.7f, height), new PointF(width * 0.3f, height)});
        tiles.add(new PointF[]{new PointF(width * 0.6f, height * 0.6f), new PointF(width, height * 0.6f), new PointF(width, height), new PointF(width * 0.6f, height)});
        // None of the eight tiles reaches the centre square from 0.45 to 0.55 on both axes, so
        // with a 1000 by 800 area the region x 450–550, y 360–440 stays uncovered.
        tiles.add(new PointF[]{new PointF(width * 0.55f, height * 0.7f), new PointF(width * 0.55f, height * 0.3f), new PointF(width, height * 0.3f), new PointF(width, height * 0.7f)});
        template = new CollageTemplate(tiles);

        tiles = addTemplate(cells, template);

        // 9个格子, 3x3
        tiles.add(new PointF[]{new PointF(0, height * 0.33333334f), new PointF(0, 0), new PointF(width * scaleX, 0), new PointF(width * scaleX, height * 0.33333334f)});
        tiles.add(new PointF[]{new PointF(width * scaleX, height * 0.33333334f), new PointF(width * (scaleX * 2), height * 0.33333334f), new PointF(width * (scaleX * 2), 0), new PointF(width * scaleX, 0)});
        tiles.add(new PointF[]{new PointF(width * (scaleX * 2), 0), new PointF(width, 0), new PointF(width, height * 0.33333334f), new PointF(width * (scaleX * 2), height * 0.33333334f)});
        tiles.add(new PointF[]{new PointF(0, height * 0.6666667f), new PointF(0, height * 0.33333334f), new PointF(width * scaleX, height * 0.33333334f), new PointF(width * scaleX, height * 0.6666667f)});
        tiles.add(new PointF[]{new PointF(0, height), new PointF(0, height * 0.6666667f), new PointF(width * scaleX, height * 0.6666667f), new PointF(width * scaleX, height)});
        tiles.add(new PointF[]{new PointF(width * scaleX, height * 0.6666667f), new PointF(width * (scaleX * 2), height * 0.6666667f), new PointF(width * (scaleX * 2), height), new PointF(width * scaleX, height)});
        tiles.add(new PointF[]{new PointF(width * (scaleX * 2), height * 0.6666667f), new PointF(width, height * 0.6666667f), new PointF(width, height), new PointF(width * (scaleX * 2), height)});
        tiles.add(new PointF[]{new PointF(width * (scaleX * 2), height * 0.6666667f), new PointF(width * (scaleX * 2), height * 0.33333334f), new PointF(width, height * 0.33333334f), new PointF(width, height * 0.6666667f)});
        // The centre cell is added last, so its index is 8; before it come the top row, the
        // middle-left cell, the bottom row and the middle-right cell.
        tiles.add(new PointF[]{new PointF(width * (scaleX * 2), height * 0.6666667f), new PointF(width * (scaleX * 2), height * 0.33333334f), new PointF(width * scaleX, height * 0.33333334f), new PointF(width * scaleX, height * 0.6666667f)});

        // 创建模板
        template = new CollageTemplate(tiles);
        // The last template is added to cells here directly. After it, tiles is no longer
        // reassigned.
        cells.add(template);

    }

}
