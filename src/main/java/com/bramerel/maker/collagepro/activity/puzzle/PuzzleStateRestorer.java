package com.bramerel.maker.collagepro.activity.puzzle;

import android.graphics.RectF;

import pieces.PieceEdge;
import pieces.SlantPuzzleLayout;
import pieces.StraightPuzzleLayout;

public final class PuzzleStateRestorer {
    /**
     * Rebuilds a layout from a snapshot. Mode 0 selects StraightPuzzleLayout; any other mode selects
     * SlantPuzzleLayout.
     */
    public static PuzzleState restore(PuzzleState.PuzzleSnapshot snapshot) {
        PuzzleState p;
        if (snapshot.mode == 0) {
            // Replays the recorded operations in order. opType 0 adds a line, 1 a cross, 2 a grid
            // cut, 3 an equal cut and 4 a piece cut; other values are skipped.
            p = new StraightPuzzleLayout() {
                @Override
                public final void render() {
                    PuzzleState.PuzzleSnapshot loadState = snapshot;
                    int size = loadState.operations.size();
                    // Position in points. It advances by each operation's step, including
                    // operations that use no point.
                    int index = 0;
                    for (int i = 0; i < size; i++) {
                        PuzzleState.PieceState pieceState = loadState.operations.get(i);
                        int i2 = pieceState.opType;
                        if (i2 != 0) {
                            if (i2 != 1) {
                                if (i2 != 2) {
                                    if (i2 != 3) {
                                        if (i2 == 4) {
                                            cutPiece(pieceState.index);
                                        }
                                    } else {
                                        int i3 = pieceState.index;
                                        int i4 = pieceState.offset;
                                        int i5 = 1;
                                        // Direction 0 maps to 1; any non-zero direction maps to 2.
                                        if (pieceState.direction != 0) {
                                            i5 = 2;
                                        }
                                        cutEqually(i3, i4, i5);
                                    }
                                } else {
                                    cutGrid(pieceState.index, pieceState.amount, pieceState.extra);
                                }
                            } else {
                                addCross(pieceState.scaleX, pieceState.scaleY, pieceState.index);
                            }
                        } else {
                            int i6 = pieceState.index;
                            int i7 = 1;
                            if (pieceState.direction != 0) {
                                i7 = 2;
                            }
                            addLine(i6, i7, loadState.points.get(index).getStartRatio());
                        }
                        index += pieceState.step;
                    }
                }
            };
        } else {
            p = new SlantPuzzleLayout() {
                @Override
                public final void render() {
                    PuzzleState.PuzzleSnapshot loadState = snapshot;
                    int size = loadState.operations.size();
                    // Unlike the mode 0 path, points is read at the operation's own position i and
                    // step is ignored.
                    for (int i = 0; i < size; i++) {
                        PuzzleState.PieceState pieceState = loadState.operations.get(i);
                        int i2 = pieceState.opType;
                        if (i2 != 0) {
                            if (i2 != 1) {
                                if (i2 == 2) {
                                    cutGrid(pieceState.index, pieceState.amount, pieceState.extra);
                                }
                            } else {
                                // Crosses always use 0.5 fractions here; the recorded scaleX and
                                // scaleY are not used.
                                addCross(0.5f, 0.5f, 0.5f, 0.5f, pieceState.index);
                            }
                        } else {
                            int i3 = pieceState.index;
                            int i4 = 1;
                            if (pieceState.direction != 0) {
                                i4 = 2;
                            }
                            addLine(i3, i4, loadState.points.get(i).getStartRatio(), loadState.points.get(i).getEndRatio());
                        }
                    }
                }
            };
        }
        // Bounds are set before the replay, and border mode, spacing and rotation after it.
        p.setBounds(new RectF(snapshot.left, snapshot.top, snapshot.right, snapshot.bottom));
        p.render();
        p.setBorderMode(snapshot.borderMode);
        p.setSpacing(snapshot.spacing);
        p.setRotation(snapshot.rotation);
        // Saved endpoints overwrite the replayed edges by list position. getPieces must hold at
        // least as many entries as lines, or get throws.
        int size2 = snapshot.lines.size();
        for (int i2 = 0; i2 < size2; i2++) {
            PuzzleState.LinePoints linePoints = snapshot.lines.get(i2);
            PieceEdge edge = (PieceEdge) p.getPieces().get(i2);
            edge.getStartPoint().x = linePoints.x1;
            edge.getStartPoint().y = linePoints.y1;
            edge.getEndPoint().x = linePoints.x2;
            edge.getEndPoint().y = linePoints.y2;
        }
        // Runs only after every endpoint has been overwritten.
        p.applyLayout();
        p.onPrepared();
        return p;
    }
}
