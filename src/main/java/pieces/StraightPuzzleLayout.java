/*
 * A layout built by successive cuts of one rectangle. areas starts as a single piece from bounds.
 * Each cut splits the piece at a given index and inserts the second part right after it. The edge
 * and that index are both stored, so applyLayout can replay the same splits after edge end points
 * move. Public operations record a PuzzleState.Operation only at depth 0, and opStarts keeps the
 * cut count at each one, which lets getSnapshot work out how many cuts each operation made.
 * setBounds has to come before any cut, because it resets every list.
 */
package pieces;

import android.graphics.PointF;
import android.graphics.RectF;

import com.bramerel.maker.collagepro.activity.puzzle.PuzzleState;

import java.util.ArrayList;

/**
 * A puzzle layout cut by straight lines. A subclass lays out its areas in render() with the cut
 * operations; every operation is recorded, so the layout can be rebuilt from a snapshot.
 */
public abstract class StraightPuzzleLayout implements PuzzleState {
    public RectF bounds = new RectF();
    public final ArrayList<PieceItem> areas = new ArrayList<>();
    /** Inner cuts in the order they were made; each goes with the area index it cut. */
    public final ArrayList<PieceEdge> edges = new ArrayList<>();
    /**
     * Runs parallel to edges: entry i is the area index that edge i was applied to, which
     * replaying the splits requires.
     */
    public final ArrayList<Integer> edgeAreas = new ArrayList<>();
    public final ArrayList<PuzzleState.Operation> operations = new ArrayList<>();
    /** How many cuts existed when each operation began. */
    public final ArrayList<Integer> opStarts = new ArrayList<>();
    /**
     * spacing, rotation and borderMode are only stored here and copied into the snapshot.
     */
    public float spacing;
    public float rotation;
    public int borderMode;
    /** Nested operations (a cross is two lines) record only the outer one. */
    public int depth;

    public int getMode() {
        return 0;
    }

    @Override
    public void setBounds(RectF rectF) {
        // Copied so later changes to the caller's rect do not move the layout.
        bounds = new RectF(rectF);
        reset();
    }

    @Override
    public void reset() {
        areas.clear();
        edges.clear();
        edgeAreas.clear();
        operations.clear();
        opStarts.clear();
        // The whole bounds become area 0, the only piece before any cut.
        areas.add(PieceItem.of(bounds));
    }

    /** Cuts area index across (direction 1) or down (direction 2) at ratio of its size. */
    public void addLine(int index, int direction, float ratio) {
        // Records only when called from outside; a call from cutEqually, cutGrid, cutPiece or
        // addCross sees depth > 0 and adds only the cut.
        record(0, direction == 1 ? 0 : 1, index, 0, 0, 0, 0, 0);
        depth++;
        cut(index, direction, ratio, ratio);
        depth--;
    }

    public void addCross(float ratioX, float ratioY, int index) {
        // Stores ratioX and ratioY as scaleX and scaleY. The cut across uses ratioY and the two
        // cuts down use ratioX; the lower part is cut first so it is still at index + 1.
        record(1, 0, index, 0, 0, 0, ratioX, ratioY);
        depth++;
        addLine(index, 1, ratioY);
        addLine(index + 1, 2, ratioX);
        addLine(index, 2, ratioX);
        depth--;
    }

    /** Cuts area index into rows x columns equal cells, row by row. */
    public void cutGrid(int index, int rows, int columns) {
        record(2, 0, index, 0, rows, columns, 0, 0);
        depth++;
        // Rows come first, so areas index to index + rows - 1 are the rows from top to bottom.
        cutEqually(index, rows, 1);
        // Rows are split into columns from the last one upward, so inserts never shift a row still
        // waiting. E.g. rows 2 and columns 2 at index 0: row 1 becomes areas 1 and 2, then row 0
        // becomes 0 and 1 and pushes them to 2 and 3.
        for (int r = rows - 1; r >= 0; r--) {
            cutEqually(index + r, columns, 2);
        }
        depth--;
    }

    /** Cuts area index into count equal parts: rows for direction 1, columns for 2. */
    public void cutEqually(int index, int count, int direction) {
        record(3, direction == 1 ? 0 : 1, index, count, 0, 0, 0, 0);
        depth++;
        for (int k = 0; k < count - 1; k++) {
            // Each step cuts 1 / (count - k) off what remains. For count 3, k = 0 cuts at 1/3 and
            // leaves 2/3 at index + 1, then k = 1 halves that, so all three parts are equal.
            addLine(index + k, direction, 1f / (count - k));
        }
        depth--;
    }

    /** Halves area index across its longer side. */
    public void cutPiece(int index) {
        record(4, 0, index, 0, 0, 0, 0, 0);
        depth++;
        RectF r = areas.get(index).getBounds();
        // A piece taller than wide is cut across (direction 1); a wider or square piece is cut
        // down.
        addLine(index, r.height() > r.width() ? 1 : 2, 0.5f);
        depth--;
    }

    /**
     * Makes the cut through area index: direction 1 from its left side at startRatio of its height
     * to its right side at endRatio; direction 2 from its top at startRatio of its width to its
     * bottom at endRatio. The part above or left stays at index, the other follows it.
     */
    public void cut(int index, int direction, float startRatio, float endRatio) {
        // Ratios are fractions of the area's bounding box, not of the whole layout, so on a
        // slanted area the line spans that box.
        RectF r = areas.get(index).getBounds();
        PieceEdge edge = direction == 1
                ? new PieceEdge(new PointF(r.left, r.top + r.height() * startRatio), new PointF(r.right, r.top + r.height() * endRatio), 1, startRatio, endRatio)
                : new PieceEdge(new PointF(r.left + r.width() * startRatio, r.top), new PointF(r.left + r.width() * endRatio, r.bottom), 2, startRatio, endRatio);
        edges.add(edge);
        edgeAreas.add(index);
        split(index, edge);
    }

    public void split(int index, PieceEdge edge) {
        PieceItem[] parts = areas.get(index).split(edge);
        // When the line misses the area, one part is null and areas stay unchanged, though the
        // edge remains recorded.
        if (parts[0] == null || parts[1] == null) {
            return;
        }
        areas.set(index, parts[0]);
        // Inserting right after index shifts every later area up by one, which is why the cut
        // order in cutGrid and addCross matters.
        areas.add(index + 1, parts[1]);
    }

    public void record(int opType, int direction, int index, int offset, int amount, int extra, float scaleX, float scaleY) {
        // Nested calls return here, so only the outermost operation is stored.
        if (depth > 0) {
            return;
        }
        PuzzleState.Operation s = new PuzzleState.Operation();
        s.opType = opType;
        s.direction = direction;
        s.index = index;
        s.offset = offset;
        s.amount = amount;
        s.extra = extra;
        s.scaleX = scaleX;
        s.scaleY = scaleY;
        operations.add(s);
        // The cut count before this operation's own cuts run.
        opStarts.add(edges.size());
    }

    /** Rebuilds the areas from the bounds by replaying the cuts with their current end points. */
    @Override
    public void applyLayout() {
        // Replays the cuts in their original order against the same area indices, starting again
        // from a single piece.
        areas.clear();
        areas.add(PieceItem.of(bounds));
        for (int i = 0; i < edges.size(); i++) {
            split(edgeAreas.get(i), edges.get(i));
        }
    }

    @Override
    public ArrayList getEdges() {
        return edges;
    }

    /** The inner cuts followed by the four outer sides. */
    @Override
    public ArrayList getLines() {
        // Copied so the outer sides never enter edges. The outer sides carry ratio 0 for top and
        // left, and 1 for bottom and right.
        ArrayList<PieceEdge> lines = new ArrayList<>(edges);
        PointF lt = new PointF(bounds.left, bounds.top);
        PointF rt = new PointF(bounds.right, bounds.top);
        PointF lb = new PointF(bounds.left, bounds.bottom);
        PointF rb = new PointF(bounds.right, bounds.bottom);
        lines.add(new PieceEdge(lt, rt, 1, 0, 0));
        lines.add(new PieceEdge(lb, rb, 1, 1, 1));
        lines.add(new PieceEdge(lt, lb, 2, 0, 0));
        lines.add(new PieceEdge(rt, rb, 2, 1, 1));
        return lines;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public PieceItem getPiece(int i) {
        return areas.get(i);
    }

    @Override
    public PuzzleSnapshot getSnapshot() {
        PuzzleSnapshot s = new PuzzleSnapshot();
        s.mode = getMode();
        // Shallow copies: the Operation and PieceEdge objects are shared with this layout.
        s.operations = new ArrayList<>(operations);
        s.edges = new ArrayList<>(edges);
        s.lines = new ArrayList<>();
        for (PieceEdge edge : edges) {
            s.lines.add(new PuzzleState.LinePoints(edge));
        }
        // Each operation advances the restorer's point index by the cuts it made.
        for (int i = 0; i < operations.size(); i++) {
            // The last operation runs to the current edge count. E.g. opStarts [0, 1] with 4 edges
            // gives steps 1 and 3, written on the shared Operation objects.
            int next = i + 1 < opStarts.size() ? opStarts.get(i + 1) : edges.size();
            operations.get(i).step = next - opStarts.get(i);
        }
        s.rotation = rotation;
        s.spacing = spacing;
        s.borderMode = borderMode;
        s.left = bounds.left;
        s.top = bounds.top;
        s.right = bounds.right;
        s.bottom = bounds.bottom;
        return s;
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void setBorderMode(int i) {
        borderMode = i;
    }

    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @Override
    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }
}
