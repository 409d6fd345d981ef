/*
 * Holds a final reference to a PhotoPickerActivity and has no behaviour of its own.
 */
package app.callback;

import com.bramerel.maker.collagepro.activity.PhotoPickerActivity;

public final class PhotoPickerHolder {
    public final PhotoPickerActivity activity;

    public PhotoPickerHolder(PhotoPickerActivity photoPickerActivity) {
        this.activity = photoPickerActivity;
    }
}
