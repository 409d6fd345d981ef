/*
 * Lets the user choose between minImages and maxImages gallery photos, from a two-level album then
 * photo view. ScanGalleryTask queries MediaStore off the main thread and builds one album entry
 * per folder. Choosing an album runs ScanAlbumTask, which fills albumPhotos for the photo grid.
 * Taps on photos toggle entries in selectedImages, which survives switching albums. Done hands the
 * chosen paths to PickImageResultListener through a rewarded ad. The albums, albumDirs,
 * albumPhotos, selectedImages and sortMode fields are shared state between the tasks, the
 * adapters, the sort dialogs and Back, which first hides the photo grid before closing.
 */
package com.bramerel.maker.collagepro.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.callback.PickImageSortModeListener;
import app.callback.PickImageLoadListener;
import app.callback.PickImageResultListener;
import app.callback.PickImageSortListener;
import app.callback.StyleUtils;
import androidx.core.content.ContextCompat;
import logging.DebugLog;
import model.ImageExtensions;
import model.ImageInfo;
import pickimage.AlbumAdapter;
import pickimage.PhotoAdapter;
import selection.AlbumSelectCallback;
import selection.ImageSelectCallback;
import app.storage.SortByModeTask;

import com.bramerel.maker.collagepro.R;

import java.io.File;
import java.util.ArrayList;

public class PickImageActivity extends BaseActivity implements View.OnClickListener, ImageSelectCallback, AlbumSelectCallback {
    /**
     * One ImageInfo per folder, filled by ScanGalleryTask and read by both album adapters.
     */
    public final ArrayList<ImageInfo> albums = new ArrayList<>();
    /**
     * Photos of the open album; it is bound to photoAdapter and cleared by Back.
     */
    public final ArrayList<ImageInfo> albumPhotos = new ArrayList<>();
    public final boolean allowMultiple = true;
    public AlbumAdapter albumAdapter;
    /**
     * The field default is replaced by 9 whenever the Intent has extras without
     * KEY_LIMIT_MAX_IMAGE.
     */
    public int maxImages = 30;
    public int minImages = 2;
    /**
     * Chooses only the wording of the limit toast in onImageSelect; the limit check itself is the
     * same for every style.
     */
    public int style = 1;
    public PhotoAdapter photoAdapter;
    public int scrollHeight;
    public GridView photoGridView;
    public GridView albumGridView;
    public TextView totalImageText;
    public HorizontalScrollView selectedScrollView;
    public final ArrayList<ImageInfo> selectedImages = new ArrayList<>();
    public LinearLayout selectedLayout;
    /**
     * Folders that already have an album entry, so each folder is listed once however many of its
     * images the cursor returns.
     */
    public final ArrayList<String> albumDirs = new ArrayList<>();
    /**
     * Passed as the preselected item index of both sort dialogs and to SortByModeTask.
     */
    public int sortMode = 2;
    public AlertDialog sortDialog;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pickimage;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText(getString(R.string.pickimage_name));
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            maxImages = extras.getInt("KEY_LIMIT_MAX_IMAGE", 9);
            minImages = extras.getInt("KEY_LIMIT_MIN_IMAGE", 2);
            style = StyleUtils.parseStyle(extras.getString("KEY_STYLE"));
            // finish() only schedules closing, so the rest of onCreate still runs with the
            // rejected limits.
            if (minImages > maxImages) {
                finish();
            }
            if (minImages < 1) {
                finish();
            }
        }

        final DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().
                getMetrics(metrics);

        // 80% of a quarter of the screen height
        scrollHeight = (int) (metrics.heightPixels / 100f * 25f) / 100 * 80;

        photoGridView = findViewById(R.id.pickimageGridViewListAlbum);
        totalImageText = findViewById(R.id.txtTotalImage);
        findViewById(R.id.btnDone).setOnClickListener(this);

        selectedLayout = findViewById(R.id.layoutListItemSelect);
        selectedScrollView = findViewById(R.id.horizontalScrollView);
        selectedScrollView.getLayoutParams().height = scrollHeight;

        albumGridView = findViewById(R.id.pickimageGridViewAlbum);

        findViewById(R.id.btn_gallery_sort).setOnClickListener(this);

        albumAdapter = new AlbumAdapter(this, albums);
        albumAdapter.listener = this;

        new ScanGalleryTask().execute();

        // Shows the count of zero before any scan has finished.
        updateSelectedCount();

        NativeAdManager.getInstance().showNativeSmallAd(this, ContextCompat.getDrawable(this, R.drawable.bg_main_accent_ads));
    }

    /**
     * Returns true for anything that is not a regular file, directories and missing paths
     * included. Files are rejected if hidden (name starting with a dot) or empty. Otherwise they
     * are accepted only if the name ends with an entry of ImageExtensions.IMAGE_EXTENSIONS,
     * compared case-sensitively.
     */
    public static boolean isImageFile(PickImageActivity pickImageActivity, File file) {
        if (file.isFile()) {

            String name = file.getName();
            if (name.startsWith(".")) {
                return false;
            }
            if (file.length() == 0) {
                return false;
            }
            for (int i = 0; i < ImageExtensions.IMAGE_EXTENSIONS.size(); ++i) {
                if (name.endsWith(ImageExtensions.IMAGE_EXTENSIONS.get(i))) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public final void updateSelectedCount() {
        totalImageText.setText(String.format(getResources().getString(R.string.pickimage_count_image), selectedImages.size()));
    }

    public final class ScanGalleryTask extends AsyncTask<Void, Void, String> {

        @Override
        public final void onPreExecute() {
            showWaitDialog();
        }

        @Override
        public final String doInBackground(Void... params) {
            ContentResolver contentResolver = getContentResolver();
            // The cursor is sorted newest-added first, so the first image met in a folder, whose
            // path becomes the album's second ImageInfo argument, is that folder's most recently
            // added one.
            Cursor cursorImages = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                    null,
                    null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            // A null cursor leaves albums empty, and the grid is then bound to an empty adapter.
            if (cursorImages != null) {
                int pathIndex = cursorImages.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                while (cursorImages.moveToNext()) {
                    String path = cursorImages.getString(pathIndex);
                    File file = new File(path);
                    // Rows whose file is gone or is no larger than 100 bytes are skipped before
                    // any folder work.
                    if (!file.exists() || file.length() <= 100) {
                        continue;
                    }

                    final boolean isImageFile = isImageFile(PickImageActivity.this, file);
                    boolean addItem = true;
                    if ((allowMultiple && albumDirs != null && !albumDirs.isEmpty() && albumDirs.contains(file.getParent())) || !isImageFile) {
                        addItem = false;
                    }
                    if (addItem) {

                        int count = 0;
                        // The album's count checks only .png, .jpg and .jpeg, in lower case, so it
                        // can differ from the photos ScanAlbumTask later shows, which use
                        // isImageFile.
                        File[] siblings = new File(file.getParent()).listFiles();
                        if (siblings != null) {
                            for (File sibling : siblings) {
                                if (sibling.isFile()) {
                                    String name = sibling.getName().toLowerCase();
                                    if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")) {
                                        count++;
                                    }
                                }
                            }
                        }
                        albumDirs.add(file.getParent());
                        if (path != null || file.getParentFile() != null) {
                            albums.add(new ImageInfo(file.getParentFile().getName(), path,
                                    file.getParent(), count));
                        }
                    }
                }
                cursorImages.close();

            }
            return "";
        }

        @Override
        public final void onProgressUpdate(Void... progress) {
        }

        @Override
        public final void onPostExecute(String result) {
            dismissWaitDialog();
            // albumAdapter wraps the same albums list that the background thread filled, so
            // binding it now shows the finished scan.
            albumGridView.setAdapter(albumAdapter);
        }
    }

    /**
     * Creates a new adapter over the current albums list and rebinds it, so later changes to
     * albums show in the grid.
     */
    public final void showAlbums() {
        albumAdapter = new AlbumAdapter(this, albums);
        albumAdapter.listener = this;
        albumGridView.setAdapter(albumAdapter);
        albumGridView.setVisibility(View.GONE);
        albumGridView.setVisibility(View.VISIBLE);
    }

    /**
     * Lists a single folder without recursing into subfolders. It collects image files larger than
     * 100 bytes off the main thread, then, on the main thread, adds them to albumPhotos and hands
     * albumPhotos to SortByModeTask with the current sortMode.
     */
    public final class ScanAlbumTask extends AsyncTask<Void, Void, String> {
        public final String directory;
        /**
         * Filled on the background thread and merged into albumPhotos only in onPostExecute, so
         * the list bound to photoAdapter changes only on the main thread.
         */
        public final ArrayList<ImageInfo> found = new ArrayList<>();

        public ScanAlbumTask(String directory) {
            this.directory = directory;
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(Void... params) {

            final File file = new File(directory);
            if (file.isDirectory()) {
                final File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File imagefile : listFiles) {
                        // Same size floor as the gallery scan: entries of 100 bytes or less are
                        // skipped.
                        if (!imagefile.exists() || imagefile.length() <= 100) {
                            continue;
                        }
                        final boolean isImageFile = isImageFile(PickImageActivity.this, imagefile);
                        if (!imagefile.isDirectory() && isImageFile) {
                            if (imagefile.getAbsolutePath() != null)
                                found.add(new ImageInfo(imagefile.getName(), imagefile.getAbsolutePath(), imagefile.getAbsolutePath()));
                            // Triggers onProgressUpdate, which does nothing here.
                            publishProgress();
                        }
                    }
                }
            }
            return "";
        }

        @Override
        public final void onProgressUpdate(Void... progress) {
        }

        @Override
        public final void onPostExecute(String result) {
            albumPhotos.addAll(found);
            photoAdapter.notifyDataSetChanged();
            new SortByModeTask(albumPhotos, new PickImageLoadListener(PickImageActivity.this), sortMode).execute();
        }
    }

    @Override
    public void onAlbumSelect(String album) {
        new ScanAlbumTask(album).execute();
        // albumPhotos is not cleared here; Back clears it when the photo grid is closed.
        photoAdapter = new PhotoAdapter(this, albumPhotos);
        photoAdapter.listener = this;
        photoGridView.setAdapter(photoAdapter);
        photoGridView.setVisibility(View.GONE);
        // The title changes only when at least one album was found.
        if (albums.size() > 0) {
            setTitleText(new File(album).getName());
        }
        photoGridView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onImageSelect(int pos) {
        int i;
        // A photo rebuilt by a new album scan starts unselected; it counts as selected while its
        // path is in selectedImages.
        for (ImageInfo selected : selectedImages) {
            if (selected.imagePath.equals(albumPhotos.get(pos).imagePath)) {
                albumPhotos.get(pos).isSelected = true;
            }
        }
        // An unselected photo is added only while selectedImages holds fewer than maxImages. With
        // maxImages 9 and 9 chosen, a tap shows the toast and changes nothing. A selected photo is
        // removed from selectedImages by its path and its flag is cleared.
        boolean isSelected = albumPhotos.get(pos).isSelected;
        boolean add;
        if (!isSelected) {
            if (allowMultiple) {
                if (style == 1) {
                    if (selectedImages.size() < maxImages) {
                        add = true;
                    } else {
                        Toast.makeText(this,
                                "Maximum " + maxImages + " images can be picked.", Toast.LENGTH_SHORT).show();
                        add = false;
                    }
                } else {
                    if (selectedImages.size() < maxImages) {
                        add = true;
                    } else {
                        Toast.makeText(this,
                                "You can not select more than " + maxImages + " images", Toast.LENGTH_SHORT).show();
                        add = false;
                    }
                }
            } else {
                add = false;
            }
            if (!allowMultiple) {
                selectedImages.clear();
                add = true;
            }
            if (add) {
                selectedImages.add(albumPhotos.get(pos));
            }
        } else {
            add = true;
        }
        // The search compares paths and removes the first match only, because ImageInfo objects
        // from an earlier scan of the album are different instances.
        if (isSelected && allowMultiple) {
            int selectedIndex = 0;
            while (true) {
                if (selectedIndex >= selectedImages.size()) {
                    selectedIndex = -1;
                    break;
                } else if (selectedImages.get(selectedIndex).imagePath.equals(albumPhotos.get(pos).imagePath)) {
                    break;
                } else {
                    selectedIndex++;
                }
            }
            if (selectedIndex != -1) {
                selectedImages.remove(selectedIndex);
            }
        }
        if (add) {
            if (isSelected && allowMultiple) {
                albumPhotos.get(pos).isSelected = !albumPhotos.get(pos).isSelected;
            } else if (allowMultiple) {
                // Marks the photo selected only when it was actually added; at the limit add is
                // false, so the flag is left unchanged.
                albumPhotos.get(pos).isSelected = !albumPhotos.get(pos).isSelected;
            } else {
                i = 0;
                if (i < albumPhotos.size()) {
                    if (i != pos) {
                        albumPhotos.get(i).isSelected = false;
                    }
                    i++;
                    while (true) {
                        if (i < albumPhotos.size()) {
                            if (i == pos) {
                                albumPhotos.get(i).isSelected = !albumPhotos.get(i).isSelected;
                            }
                            i++;
                        } else {
                            return;
                        }
                    }
                }
            }
        }
        // Runs for every tap that reaches this point, including a rejected one, so the count text
        // and grid are refreshed either way.
        updateSelectedCount();
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnDone) {
            // Paths are taken in the order the photos were selected.
            ArrayList<ImageInfo> selected = selectedImages;
            ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < selected.size(); i++) {
                paths.add(selected.get(i).imagePath);
            }
            // The result is delivered only through the rewarded ad call, which receives the
            // listener holding the paths.
            if (paths.size() >= minImages) {
                NativeAdManager.getInstance().showRewardedAd(this, new PickImageResultListener(this, paths), 20000L);
            } else {
                Toast.makeText(this, "Please select at lease " + minImages + " images", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.btn_gallery_sort) {
            // With the photo grid hidden, the dialog sorts albums through PickImageSortListener.
            // Otherwise it sorts photos through PickImageSortModeListener. Both preselect the
            // current sortMode.
            if (photoGridView.getVisibility() == View.GONE) {
                DebugLog.info("1");
                final String[] items = getResources().getStringArray(R.array.array_sort_value);

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.pickimage_sort_by_album));
                builder.setSingleChoiceItems(items, sortMode, new PickImageSortListener(this));

                sortDialog = builder.create();
                sortDialog.show();
            } else {

                final String[] items = getResources().getStringArray(R.array.array_sort_value);

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.pickimage_sort_by_photo));
                builder.setSingleChoiceItems(items, sortMode, new PickImageSortModeListener(this));

                sortDialog = builder.create();
                sortDialog.show();
                DebugLog.info("2");
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first closes an open album. It clears albumPhotos so the next album starts empty,
        // while selectedImages is kept; only from the album list does it close the activity.
        if (photoGridView.getVisibility() == View.VISIBLE) {
            albumPhotos.clear();
            photoAdapter.notifyDataSetChanged();
            photoGridView.setVisibility(View.GONE);
            setTitleText(getResources().getString(R.string.pickimage_name));
        } else {
            finish();
        }
    }
}
