/*
 * Callbacks from the collage view to its host screen. Each edit, filter or delete request carries
 * a callback for the host to answer through.
 */
package app.collage;

import android.graphics.Bitmap;

import app.filter.FilterDialogFragment;
import editor.ImageEditor;

/**
 * What the collage view asks of its host: piece selection changes, and the crop editor, the filter
 * dialog and the delete confirmation for the selected piece.
 */
public interface LayoutListener {

    void onPieceSelected();

    void onSelectionCleared();

    void onEditBitmap(ImageEditor.ImageEditCallback callback, Bitmap bitmap);

    void onFilterBitmap(FilterDialogFragment.FilterCallback callback, Bitmap bitmap);

    void onDeleteRequested(CollageView.LayoutCallback callback);
}
