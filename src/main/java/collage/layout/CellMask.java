/*
 * Stores a piece index and a mask id in Size's two int fields, unchanged.
 */
package collage.layout;

/**
 * A template cell entry: width is the piece index, height the mask drawable id.
 */
public final class CellMask extends Size {

    public CellMask(int pieceIndex, int maskResId) {
        super(pieceIndex, maskResId);
    }
}
