package pickimage;

import android.view.View;

import com.bramerel.maker.collagepro.activity.PickImageActivity;

import java.io.File;

import selection.ImageSelectCallback;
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
        // Clicks do nothing until a listener is set, and the listener must be a PickImageActivity
        // or the casts throw.
        ImageSelectCallback imageSelectCallback = this.adapter.listener;
        if (imageSelectCallback != null) {
            ImageInfo imageInfo = ((PickImageActivity) imageSelectCallback).albums.get(this.position);
            // The title shows the last folder segment: "/sdcard/DCIM/Camera" becomes "../Camera".
            String folder = imageInfo.folderPath;
            ((PickImageActivity) imageSelectCallback).setTitleText("../" + new File(folder).getName());
            PickImageActivity pickImageActivity = (PickImageActivity) imageSelectCallback;
            // A new adapter over the activity's albumPhotos list is bound before the load task for
            // this folder starts.
            pickImageActivity.photoAdapter = new PhotoAdapter(pickImageActivity, pickImageActivity.albumPhotos);
            pickImageActivity.photoAdapter.listener = pickImageActivity;
            pickImageActivity.photoGridView.setAdapter(pickImageActivity.photoAdapter);
            pickImageActivity.photoGridView.setVisibility(View.VISIBLE);
            pickImageActivity.new ScanAlbumTask(folder).execute(new Void[0]);
        }
    }
}
