/*
 * Turns each collage template for n photos into a puzzle snapshot by finding straight cuts that
 * split its rectangles. forCount builds the templates in a square of SIZE units, rectangles checks
 * that every cell is upright, and cut/cutAt recursively try a cut along each cell's bottom or
 * right edge, recording one operation and one edge per cut. Cuts are recorded depth first, the
 * first part before the second, and area indexes follow that order. Templates that produce the
 * same cut sequence are added only once, using a string key.
 */
package com.bramerel.maker.collagepro.activity.puzzle;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import collage.layout.CollageLayout;
import collage.layout.CollageTemplate;
import pieces.PieceEdge;

/**
 * The grid collage's layouts for a number of photos: the collage templates for that count whose
 * cells are plain rectangles that straight cuts can make, each written as a snapshot of its cuts
 * and rebuilt by PuzzleStateRestorer. Masked and overlapping templates are free-style frames and
 * are left out.
 */
public final class PuzzleLayouts {
    /**
     * Side of the square the templates are built in; the recorded ratios do not depend on it.
     */
    public static final int SIZE = 1000;
    /**
     * Tolerance, in those units, for comparing cell edges.
     */
    public static final float EPS = 0.5f;

    public static List<PuzzleState> forCount(final int n) {
        List<PuzzleState> layouts = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        CollageLayout source = CollageLayout.create(n, SIZE, SIZE, false);
        for (CollageTemplate template : source.cells) {
            List<RectF> cells = rectangles(template);
            PuzzleState.PuzzleSnapshot snapshot = new PuzzleState.PuzzleSnapshot();
            snapshot.operations = new ArrayList<>();
            snapshot.edges = new ArrayList<>();
            snapshot.lines = new ArrayList<>();
            snapshot.right = SIZE;
            snapshot.bottom = SIZE;
            // Skips templates that have nested cells, a cell that is not an upright rectangle, or
            // no complete set of straight cuts.
            if (!template.cells.isEmpty() || cells == null || !cut(cells, new RectF(0, 0, SIZE, SIZE), 0, snapshot)) {
                continue;
            }
            StringBuilder key = new StringBuilder();
            for (int i = 0; i < snapshot.operations.size(); i++) {
                // Each cut adds index, direction and ratio to the nearest thousandth; a first
                // horizontal cut halfway at area 0 adds "00500;".
                key.append(snapshot.operations.get(i).index).append(snapshot.operations.get(i).direction)
                        .append(Math.round(snapshot.edges.get(i).getStartRatio() * 1000)).append(';');
            }
            if (seen.add(key.toString())) {
                layouts.add(PuzzleStateRestorer.restore(snapshot));
            }
        }
        return layouts;
    }

    /** The template's cells as rectangles, or null when a cell is not an upright rectangle. */
    public static List<RectF> rectangles(CollageTemplate template) {
        List<RectF> cells = new ArrayList<>();
        for (Object o : template.rects) {
            PointF[] p = (PointF[]) o;
            // Starts as the empty rectangle at the first corner and grows by union over all the
            // corners.
            RectF r = new RectF(p[0].x, p[0].y, p[0].x, p[0].y);
            for (int i = 0; i < p.length; i++) {
                PointF q = p[(i + 1) % p.length];
                // Exactly four corners, and each edge, including the one from the last corner back
                // to the first, must change only x or only y within EPS; otherwise the whole
                // template is rejected.
                if (p.length != 4 || (Math.abs(p[i].x - q.x) > EPS && Math.abs(p[i].y - q.y) > EPS)) {
                    return null;
                }
                r.union(p[i].x, p[i].y);
            }
            cells.add(r);
        }
        return cells;
    }

    /** Records the straight cuts that split region (area index) into cells; false if there are none. */
    public static boolean cut(List<RectF> cells, RectF region, int index, PuzzleState.PuzzleSnapshot s) {
        // A single cell needs no more cuts. An empty list falls through and returns false.
        if (cells.size() == 1) {
            return true;
        }
        for (RectF c : cells) {
            // Tries every cell's bottom as a horizontal cut and its right as a vertical cut;
            // positions on the region's outer border are rejected in cutAt.
            if (cutAt(cells, region, index, s, c.bottom, true) || cutAt(cells, region, index, s, c.right, false)) {
                return true;
            }
        }
        return false;
    }

    public static boolean cutAt(List<RectF> cells, RectF region, int index, PuzzleState.PuzzleSnapshot s, float at, boolean across) {
        float lo = across ? region.top : region.left;
        float hi = across ? region.bottom : region.right;
        // The cut must lie strictly inside the region, or one side would be empty.
        if (at <= lo + EPS || at >= hi - EPS) {
            return false;
        }
        List<RectF> first = new ArrayList<>();
        List<RectF> second = new ArrayList<>();
        for (RectF c : cells) {
            // Every cell must lie wholly on one side; a cell that straddles the line rules this
            // position out.
            if ((across ? c.bottom : c.right) <= at + EPS) {
                first.add(c);
            } else if ((across ? c.top : c.left) >= at - EPS) {
                second.add(c);
            } else {
                return false;
            }
        }
        // Records how many cuts existed before this one, so a failed attempt can be rolled back.
        int mark = s.operations.size();
        PuzzleState.Operation op = new PuzzleState.Operation();
        op.direction = across ? 0 : 1;
        op.index = index;
        // Position within the region, from 0 to 1. For a region from 0 to 1000 cut at 400 this
        // gives 0.4; for the lower part, 400 to 1000, cut at 700 it gives 0.5.
        float ratio = (at - lo) / (hi - lo);
        s.operations.add(op);
        // Type 1 for a horizontal cut and 2 for a vertical one, with the same start and end ratio.
        s.edges.add(new PieceEdge(new PointF(), new PointF(), across ? 1 : 2, ratio, ratio));
        RectF r1 = across ? new RectF(region.left, region.top, region.right, at) : new RectF(region.left, region.top, at, region.bottom);
        RectF r2 = across ? new RectF(region.left, at, region.right, region.bottom) : new RectF(at, region.top, region.right, region.bottom);
        // The second part's areas are numbered after the first part's, so its index is offset by
        // the first part's cell count.
        if (cut(first, r1, index, s) && cut(second, r2, index + first.size(), s)) {
            return true;
        }
        // Removes everything recorded by this attempt, including deeper cuts, so the caller can
        // try another position from a clean state.
        while (s.operations.size() > mark) {
            s.operations.remove(s.operations.size() - 1);
            s.edges.remove(s.edges.size() - 1);
        }
        return false;
    }
}
