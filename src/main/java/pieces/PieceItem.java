/*
 * A polygon area of a layout, kept as a closed list of points where the last point joins the
 * first. The layout splits it with PieceEdge cuts, tests touches with contains, and draws it as an
 * inset Path. split clips the polygon against the two half-planes of an edge; contains uses
 * even-odd ray crossing; getPath shifts each side inward and rejoins neighbours by line
 * intersection.
 */
package pieces;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * One area of a puzzle layout: a convex polygon, clockwise from its top-left corner.
 */
public class PieceItem {
    public final List<PointF> points;

    public PieceItem(List<PointF> points) {
        this.points = points;
    }

    /**
     * Corners run top-left, top-right, bottom-right, bottom-left, which is clockwise on a screen
     * where y grows downward.
     */
    public static PieceItem of(RectF r) {
        List<PointF> p = new ArrayList<>();
        p.add(new PointF(r.left, r.top));
        p.add(new PointF(r.right, r.top));
        p.add(new PointF(r.right, r.bottom));
        p.add(new PointF(r.left, r.bottom));
        return new PieceItem(p);
    }

    public RectF getBounds() {
        // Starts as an empty rect at the first point and grows with union, so the polygon needs at
        // least one point.
        RectF r = new RectF(points.get(0).x, points.get(0).y, points.get(0).x, points.get(0).y);
        for (PointF p : points) {
            r.union(p.x, p.y);
        }
        return r;
    }

    /**
     * Cuts this area along the edge's line. Element 0 is the part above (or left of) the line,
     * element 1 the rest; a part is null when the line misses the area.
     */
    public PieceItem[] split(PieceEdge edge) {
        List<PointF> first = new ArrayList<>();
        List<PointF> second = new ArrayList<>();
        int n = points.size();
        for (int i = 0; i < n; i++) {
            PointF a = points.get(i);
            PointF b = points.get((i + 1) % n);
            float sa = edge.side(a.x, a.y);
            float sb = edge.side(b.x, b.y);
            // A vertex exactly on the line (side 0) goes into both parts, so shared corners are
            // kept.
            if (sa <= 0) first.add(new PointF(a.x, a.y));
            if (sa >= 0) second.add(new PointF(a.x, a.y));
            // Only a strict sign change between a and b adds an intersection point; a side that
            // merely touches the line at a vertex was already handled above.
            if ((sa < 0 && sb > 0) || (sa > 0 && sb < 0)) {
                // t is the fraction of the way from a to b where the line crosses; e.g. sa = -2
                // and sb = 6 give t = -2 / -8 = 0.25.
                float t = sa / (sa - sb);
                PointF cut = new PointF(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t);
                first.add(cut);
                // Each part gets its own PointF, so moving a vertex of one part never moves the
                // other.
                second.add(new PointF(cut.x, cut.y));
            }
        }
        // Fewer than three points means that side holds no area, e.g. when the line misses the
        // polygon entirely.
        return new PieceItem[]{first.size() < 3 ? null : new PieceItem(first), second.size() < 3 ? null : new PieceItem(second)};
    }

    /**
     * Even-odd test: a ray runs rightward from (x, y), and inside flips at each side it crosses.
     * The (a.y > y) != (b.y > y) guard also keeps b.y - a.y from being zero in the division.
     */
    public boolean contains(float x, float y) {
        int n = points.size();
        boolean inside = false;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            PointF a = points.get(i);
            PointF b = points.get(j);
            if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * The outline moved inwards by padding on every side (each side shifted along its normal,
     * neighbours intersected).
     */
    public Path getPath(float padding) {
        int n = points.size();
        // The winding sign turns the normal inward whichever way the points run. For the square
        // (0,0),(10,0),(10,10),(0,10), the area is +100, so the top side moves down to y =
        // padding.
        float sign = signedArea() > 0 ? 1f : -1f;
        float[][] lines = new float[n][4];
        for (int i = 0; i < n; i++) {
            PointF a = points.get(i);
            PointF b = points.get((i + 1) % n);
            float dx = b.x - a.x;
            float dy = b.y - a.y;
            float len = (float) Math.hypot(dx, dy);
            // A zero-length side gets no offset instead of a division by zero.
            float nx = len == 0 ? 0 : -dy / len * padding * sign;
            float ny = len == 0 ? 0 : dx / len * padding * sign;
            lines[i] = new float[]{a.x + nx, a.y + ny, b.x + nx, b.y + ny};
        }
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            // Vertex i of the new outline is where the shifted sides before and after original
            // vertex i meet.
            float[] l1 = lines[(i + n - 1) % n];
            float[] l2 = lines[i];
            PointF p = intersect(l1, l2);
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        path.close();
        return path;
    }

    /**
     * Shoelace formula: positive for points running clockwise on a y-down screen, as of()
     * produces.
     */
    private float signedArea() {
        float s = 0;
        int n = points.size();
        for (int i = 0; i < n; i++) {
            PointF a = points.get(i);
            PointF b = points.get((i + 1) % n);
            s += a.x * b.y - b.x * a.y;
        }
        return s / 2f;
    }

    /**
     * Intersects the infinite lines through l1 and l2, each given as x1, y1, x2, y2, with the
     * determinant formula. Near-parallel lines (|d| below 1e-4) fall back to the start of l2; for
     * two collinear neighbours shifted by the same normal, that start is their shared shifted
     * vertex.
     */
    private static PointF intersect(float[] l1, float[] l2) {
        float d = (l1[0] - l1[2]) * (l2[1] - l2[3]) - (l1[1] - l1[3]) * (l2[0] - l2[2]);
        if (Math.abs(d) < 1e-4f) {
            return new PointF(l2[0], l2[1]);
        }
        float a = l1[0] * l1[3] - l1[1] * l1[2];
        float b = l2[0] * l2[3] - l2[1] * l2[2];
        return new PointF((a * (l2[0] - l2[2]) - (l1[0] - l1[2]) * b) / d, (a * (l2[1] - l2[3]) - (l1[1] - l1[3]) * b) / d);
    }
}
