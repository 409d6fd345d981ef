/*
 * A fragment that queries MediaStore once its view exists, keeps the resulting file paths in
 * photos, and shows them through the inner RecyclerView adapter with Glide thumbnails. Each cell's
 * click calls onPhotoPicked. That method passes the activity from pickerOptions.holder and a
 * PickedPhotoRouter carrying the path to the ad manager's interstitial call. The host has to set
 * pickerOptions.holder before the first tap, since onPhotoPicked reads its activity field. The
 * list is filled during onViewCreated, on the main thread.
 */
package photopicker;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.maker.collagepro.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import app.admanager.NativeAdManager;
import app.callback.PickedPhotoRouter;
import app.callback.PhotoPickerHolder;
import app.picker.PickResult;

/**
 * Grid of the device's photos (MediaStore, newest first) for the single-photo picker. A tap picks
 * that photo: after the ad gate, PickedPhotoRouter routes it on the host's MAIN_ACTIVITY action.
 * Arguments: "column" (grid columns), "gif" (whether GIF files are listed).
 */
public class PhotoPickerFragment extends Fragment {

    /** Set by the host activity on every onCreate. */
    public static final class PickerOptions {
        /**
         * Supplies the activity used both for the ad and for routing the pick.
         */
        public PhotoPickerHolder holder;
    }

    public final PickerOptions pickerOptions = new PickerOptions();
    /**
     * File paths in query order and the backing list of PhotoGridAdapter; loadPhotos rebuilds it.
     */
    public final ArrayList<String> photos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.photo_picker_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing arguments fall back to 4 columns with GIFs hidden.
        int column = args != null ? args.getInt("column", 4) : 4;
        boolean gif = args != null && args.getBoolean("gif", false);
        // The list is loaded before the adapter is attached, so the first layout already sees
        // every photo without a change notification.
        loadPhotos(gif);
        RecyclerView recyclerView = view.findViewById(R.id.rv_photos);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), column));
        recyclerView.setAdapter(new PhotoGridAdapter());
    }

    /** Lists existing image files from MediaStore, newest first. */
    public final void loadPhotos(boolean gif) {
        // Cleared first so a repeated call replaces the list rather than appending to it. Nothing
        // notifies the adapter here, so a reload after attachment needs a notify from the caller.
        photos.clear();
        // Only the file path and MIME type columns are read, sorted by DATE_ADDED descending so
        // the newest photo comes first.
        Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE}, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
        // ContentResolver.query may return null; the list then stays empty.
        if (cursor == null) {
            return;
        }
        try {
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // getColumnIndex gives -1 for a missing column, so the MIME type is read only when
            // that column exists; without it no row counts as a GIF.
            int mimeIndex = cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataIndex);
                String mime = mimeIndex >= 0 ? cursor.getString(mimeIndex) : null;
                // Rows whose path is null, or whose file is no longer on disk, are skipped, so
                // stale MediaStore rows never reach the grid.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                // With gif false, rows typed image/gif are dropped; a row with no MIME type is
                // kept.
                if (!gif && "image/gif".equals(mime)) {
                    continue;
                }
                photos.add(path);
            }
        } finally {
            // Closed in finally so an exception while reading rows does not leave the cursor open.
            cursor.close();
        }
    }

    /** One pick: the ad gate first, then the host routes the photo. */
    public final void onPhotoPicked(String path) {
        PhotoPickerHolder holder = pickerOptions.holder;
        // The pick is not routed directly. The router, holding the path wrapped in a PickResult,
        // is handed to the ad manager as its callback, with 20000L as the last argument.
        NativeAdManager.getInstance().showInterstitialAd(holder.activity,
                new PickedPhotoRouter(holder.activity, new PickResult(path)), 20000L);
    }

    /**
     * Reads the fragment's photos list directly, so its item count always follows that list's
     * current size.
     */
    public final class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoHolder> {

        public final class PhotoHolder extends RecyclerView.ViewHolder {
            public final ImageView image;

            public PhotoHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_photo);
            }
        }

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_picker_item_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            String path = photos.get(position);
            // Glide loads the file into the cell asynchronously and shows the placeholder until it
            // arrives; a new load into a recycled view replaces the earlier request for that view.
            Glide.with(holder.image).load(path).placeholder(R.drawable.pickimage_ic_adapter_noimage).into(holder.image);
            // The path is captured at each bind, so a recycled holder always picks the photo it
            // currently shows.
            holder.itemView.setOnClickListener(v -> onPhotoPicked(path));
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
