/*
 * An immutable line segment that stores its two end points, an orientation code and the two ratios
 * that produced it. side() classifies a point against the infinite line through start and end with
 * a 2D cross product. The sign is flipped per direction so that negative always means the top or
 * left side, which PieceItem.split relies on.
 */
package pieces;

import android.graphics.PointF;

/**
 * One cut of a puzzle layout: a straight line from a point on one side of an area to a point on
 * the opposite side. Direction 1 runs across (a horizontal cut), 2 runs down (a vertical cut).
 * The ratios say where the line meets the two sides, as fractions of the area it cut.
 */
public class PieceEdge {
    public final PointF start;
    public final PointF end;
    public final int direction;
    public final float startRatio;
    public final float endRatio;

    public PieceEdge(PointF start, PointF end, int direction, float startRatio, float endRatio) {
        this.start = start;
        this.end = end;
        this.direction = direction;
        this.startRatio = startRatio;
        this.endRatio = endRatio;
    }

    public PointF getStartPoint() {
        return start;
    }

    public PointF getEndPoint() {
        return end;
    }

    public float getStartRatio() {
        return startRatio;
    }

    public float getEndRatio() {
        return endRatio;
    }

    /**
     * Which side of the line a point lies on: negative above (direction 1) or left (direction 2).
     */
    public float side(float x, float y) {
        // Example: for a cut from (0,0) to (10,0) and the point (5,-1) above it in y-down
        // coordinates, cross = 10 * -1 - 0 * 5 = -10. A point on the line gives 0.
        float cross = (end.x - start.x) * (y - start.y) - (end.y - start.y) * (x - start.x);
        // For a cut running left to right, points above it give a negative cross product; for
        // one running top to bottom, points to its left give a positive one.
        return direction == 1 ? cross : -cross;
    }
}
