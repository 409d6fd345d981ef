/*
 * Holds one template's pieces under two names that share a single array.
 */
package app.collage;

/**
 * The pieces of one collage template, in drawing order. selectedIndex is the template's overlay
 * cell, or -1 for none.
 */
public final class PatternPieceGroup {

    public final CollageItem[] items;
    /** The same array as items (the name the save task uses). */
    public final CollageItem[] pieces;
    public int selectedIndex = -1;

    public PatternPieceGroup(CollageItem[] items) {
        this.items = items;
        // The same reference, not a copy, so a change made through either name shows through the
        // other.
        this.pieces = items;
    }
}
