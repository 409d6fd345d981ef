/*
 * Empty marker with no state: instances differ only by identity.
 */
package app.collage;

/**
 * Marks one picked photo of the collage; the view keeps these in step with its bitmaps when pieces
 * are reordered or swapped.
 */
public final class CollagePiece {

    public CollagePiece() {
    }
}
