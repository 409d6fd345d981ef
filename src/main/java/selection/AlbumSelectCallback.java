/*
 * One-method callback; implementers receive the tapped album's folder path string.
 */
package selection;

/** Reports a tap on an album of the picker's album grid, by folder path. */
public interface AlbumSelectCallback {
    void onAlbumSelect(String album);
}
