/*
 * One-method callback; implementers receive the tapped photo's grid position as an int.
 */
package selection;

/** Reports a tap on a photo of the picker's photo grid, by position. */
public interface ImageSelectCallback {
    void onImageSelect(int pos);
}
