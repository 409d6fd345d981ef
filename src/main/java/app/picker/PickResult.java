package app.picker;

/**
 * The photo chosen in the single-photo picker; its path travels on as the SELECTED_PHOTOS extra.
 */
public final class PickResult {
    public final String selectedPhotos;

    public PickResult(String selectedPhotos) {
        this.selectedPhotos = selectedPhotos;
    }
}
