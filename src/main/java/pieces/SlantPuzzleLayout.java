/*
 * A variant of StraightPuzzleLayout whose addLine and addCross take separate start and end ratios,
 * so each cut can slant. The work still runs through the parent's record, cut and depth
 * bookkeeping, and getMode reports 1 instead of 0.
 */
package pieces;

/**
 * A puzzle layout whose cuts may slant: each line meets the two sides it joins at its own ratio.
 */
public abstract class SlantPuzzleLayout extends StraightPuzzleLayout {

    @Override
    public int getMode() {
        return 1;
    }

    /** Cuts area index from startRatio on one side to endRatio on the opposite side. */
    public void addLine(int index, int direction, float startRatio, float endRatio) {
        // Records opType 0 without storing either ratio in the operation; the cut's end points
        // live in edges instead.
        record(0, direction == 1 ? 0 : 1, index, 0, 0, 0, 0, 0);
        depth++;
        cut(index, direction, startRatio, endRatio);
        depth--;
    }

    /** A slanted cross: the cut across runs from ratio1 to ratio2, the cut down from ratio3 to ratio4. */
    public void addCross(float ratio1, float ratio2, float ratio3, float ratio4, int index) {
        // The cut across makes areas index and index + 1. Cutting the lower one down first keeps
        // it at index + 1, and the final order is top-left, top-right, bottom-left, bottom-right.
        record(1, 0, index, 0, 0, 0, 0, 0);
        depth++;
        addLine(index, 1, ratio1, ratio2);
        addLine(index + 1, 2, ratio3, ratio4);
        addLine(index, 2, ratio3, ratio4);
        depth--;
    }
}
