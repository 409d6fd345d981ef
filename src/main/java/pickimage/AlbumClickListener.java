/*
 * Opens an album when its row is tapped. It reads the album at the stored position from the
 * activity and sets the title to the folder's last path segment. It then shows a fresh photo grid
 * bound to the activity's photo list and starts a scan of that folder.
 */
package pickimage;

import android.view.View;

import com.bramerel.maker.collagepro.activity.PickImageActivity;

import java.io.File;

import selection.AlbumSelectCallback;
import model.ImageInfo;

public final class AlbumClickListener implements View.OnClickListener {
    public final int position;
    public final AlbumAdapter adapter;

    public AlbumClickListener(AlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlbumSelectCallback albumSelectCallback = this.adapter.listener;
        if (albumSelectCallback != null) {
            // The callback is taken to be the PickImageActivity itself, and the position is looked
            // up in that activity's albums list.
            ImageInfo imageInfo = ((PickImageActivity) albumSelectCallback).albums.get(this.position);
            String folder = imageInfo.folderPath;
            ((PickImageActivity) albumSelectCallback).setTitleText("../" + new File(folder).getName());
            PickImageActivity pickImageActivity = (PickImageActivity) albumSelectCallback;
            pickImageActivity.photoAdapter = new PhotoAdapter(pickImageActivity, pickImageActivity.albumPhotos);
            pickImageActivity.photoAdapter.listener = pickImageActivity;
            pickImageActivity.photoGridView.setAdapter(pickImageActivity.photoAdapter);
            pickImageActivity.photoGridView.setVisibility(View.VISIBLE);
            pickImageActivity.new ScanAlbumTask(folder).execute(new Void[0]);
        }
    }
}
