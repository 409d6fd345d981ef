/*
 * Turns a saved PuzzleSnapshot back into a live layout. restore creates an anonymous
 * StraightPuzzleLayout or SlantPuzzleLayout whose render replays the snapshot's operations through
 * the layout's own add and cut methods, taking split ratios from snapshot.edges. It then sets
 * bounds, renders, applies border mode, spacing and rotation, writes the saved line endpoints over
 * the edges, and finishes with applyLayout and onPrepared. The returned layout keeps a reference
 * to the snapshot, so any later render call replays the same steps again.
 */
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
            p = new StraightPuzzleLayout() {
                @Override
                public final void render() {
                    PuzzleState.PuzzleSnapshot loadState = snapshot;
                    int size = loadState.operations.size();
                    // Position in edges. It advances by each operation's step, including
                    // operations that use no point.
                    int index = 0;
                    // Example: operations with steps 1, 2, 1 read edge positions 0, 1 and 3 for
                    // their line steps; an operation of unknown type still moves index forward.
                    for (int i = 0; i < size; i++) {
                        PuzzleState.Operation operation = loadState.operations.get(i);
                        int opType = operation.opType;
                        if (opType != 0) {
                            if (opType != 1) {
                                if (opType != 2) {
                                    if (opType != 3) {
                                        if (opType == 4) {
                                            // Only this straight path handles opType 4; values
                                            // above 4 fall through with no action.
                                            cutPiece(operation.index);
                                        }
                                    } else {
                                        int pieceIndex = operation.index;
                                        int offset = operation.offset;
                                        int direction = 1;
                                        // Example: a saved direction of 5 becomes 2, and only 0
                                        // becomes 1.
                                        if (operation.direction != 0) {
                                            direction = 2;
                                        }
                                        cutEqually(pieceIndex, offset, direction);
                                    }
                                } else {
                                    cutGrid(operation.index, operation.amount, operation.extra);
                                }
                            } else {
                                // The straight cross passes the saved scale fractions; the slant
                                // path below ignores them.
                                addCross(operation.scaleX, operation.scaleY, operation.index);
                            }
                        } else {
                            int pieceIndex = operation.index;
                            int direction = 1;
                            if (operation.direction != 0) {
                                direction = 2;
                            }
                            // edges must be set on the snapshot before restore when line steps
                            // exist. Only the start ratio of the edge at the running index is
                            // passed here.
                            addLine(pieceIndex, direction, loadState.edges.get(index).getStartRatio());
                        }
                        index += operation.step;
                    }
                }
            };
        } else {
            p = new SlantPuzzleLayout() {
                @Override
                public final void render() {
                    PuzzleState.PuzzleSnapshot loadState = snapshot;
                    int size = loadState.operations.size();
                    // Unlike the mode 0 path, edges is read at the operation's own position i and
                    // step is ignored.
                    for (int i = 0; i < size; i++) {
                        PuzzleState.Operation operation = loadState.operations.get(i);
                        int opType = operation.opType;
                        if (opType != 0) {
                            if (opType != 1) {
                                // On the slant path only opTypes 0, 1 and 2 do anything.
                                if (opType == 2) {
                                    cutGrid(operation.index, operation.amount, operation.extra);
                                }
                            } else {
                                // The slant cross always places its four fractions at 0.5.
                                addCross(0.5f, 0.5f, 0.5f, 0.5f, operation.index);
                            }
                        } else {
                            int pieceIndex = operation.index;
                            int direction = 1;
                            if (operation.direction != 0) {
                                direction = 2;
                            }
                            // Both ratios come from the edge at position i, so edges must line up
                            // one to one with operations, counting the non-line ones too.
                            addLine(pieceIndex, direction, loadState.edges.get(i).getStartRatio(), loadState.edges.get(i).getEndRatio());
                        }
                    }
                }
            };
        }
        // Bounds are set before render replays the steps; border mode, spacing and rotation are
        // applied after it.
        p.setBounds(new RectF(snapshot.left, snapshot.top, snapshot.right, snapshot.bottom));
        p.render();
        p.setBorderMode(snapshot.borderMode);
        p.setSpacing(snapshot.spacing);
        p.setRotation(snapshot.rotation);
        // Saved endpoints overwrite the replayed edges by list position. getEdges must hold at
        // least as many entries as lines, or get throws.
        int lineCount = snapshot.lines.size();
        for (int i = 0; i < lineCount; i++) {
            PuzzleState.LinePoints linePoints = snapshot.lines.get(i);
            // getEdges is called again on each pass, and the cast assumes every element is a
            // PieceEdge.
            PieceEdge edge = (PieceEdge) p.getEdges().get(i);
            edge.getStartPoint().x = linePoints.x1;
            edge.getStartPoint().y = linePoints.y1;
            edge.getEndPoint().x = linePoints.x2;
            edge.getEndPoint().y = linePoints.y2;
        }
        // applyLayout runs only after every saved endpoint is written back, and onPrepared comes
        // last.
        p.applyLayout();
        p.onPrepared();
        return p;
    }
}
