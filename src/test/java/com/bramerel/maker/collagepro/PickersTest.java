/*
 * Drives the photo pickers against a fake MediaStore. Photos are written through the
 * ContentResolver into album folders, and their file paths are read back from the DATA column. The
 * multi-photo tests start PickImageActivity with a style and min/max limits, then use the album
 * grid, photo grid, selected strip, sort dialogs and Done button. They check the toasts and the
 * intent that Done starts. The single-photo test starts PhotoPickerActivity with a MAIN_ACTIVITY
 * action and checks that one tap either starts the matching screen or returns the path as a
 * result.
 */
package com.bramerel.maker.collagepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.maker.collagepro.activity.AddTextActivity;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.FreeStyleActivity;
import com.bramerel.maker.collagepro.activity.MirrorEffectActivity;
import com.bramerel.maker.collagepro.activity.PhotoPickerActivity;
import com.bramerel.maker.collagepro.activity.PickImageActivity;
import com.bramerel.maker.collagepro.activity.PuzzleActivity;

import java.io.File;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import model.ImageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Multi-photo picker (albums, photos, strip, sorting, Done) and single-photo picker routing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickersTest {

    /**
     * This is the resolver of the application, which setUp binds to the fake media provider.
     */
    private ContentResolver resolver;

    @Before
    public void setUp() {
        // Registers FakeMediaProvider under the MediaStore authority, so inserts, writes and
        // queries in addPhoto reach an in-memory store that the pickers also read.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Makes the pickers' AsyncTask loading run inline on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Writes a JPEG photo through MediaStore (Pictures/<album>/<name>) and returns its file path. */
    private String addPhoto(String album, String name, int color, int size) throws Exception {
        // Inserts the media row first and then streams the JPEG into the URI it returns.
        // RELATIVE_PATH places the file in a folder named after the album.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + album + "/");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        bitmap.setPixel(1, 1, Color.WHITE);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Reads back the DATA column to get the file path the provider assigned. Tests compare
        // this path with what the pickers pass on.
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /**
     * Each of up to 200 rounds advances simulated time by 50 ms and sleeps 10 ms of real time. The
     * test fails if the condition never holds.
     */
    private static void pump(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    /**
     * KEY_STYLE selects the screen that Done starts. The two limit extras bound how many photos
     * may be picked.
     */
    private static PickImageActivity startPicker(String style, int max, int min) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickImageActivity.class);
        intent.putExtra("KEY_STYLE", style);
        intent.putExtra("KEY_LIMIT_MAX_IMAGE", max);
        intent.putExtra("KEY_LIMIT_MIN_IMAGE", min);
        PickImageActivity a = Robolectric.buildActivity(PickImageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return a;
    }

    /**
     * Collects ImageInfo.name for every adapter item in order, for both album and photo grids.
     */
    private static List<String> names(ListAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(((ImageInfo) adapter.getItem(i)).name);
        }
        return out;
    }

    /**
     * Waits until the grid has laid out more children than the position. It then clicks layoutRoot
     * in a view freshly built by getView, which runs the click listener bound there even though
     * that view is not attached.
     */
    private static void tapGridItem(GridView grid, int position) throws InterruptedException {
        pump(() -> grid.getChildCount() > position);
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.layoutRoot).performClick();
    }

    @Test
    public void albumPhotosStripLimitAndDoneStartFreeStyle() throws Exception {
        String a1 = addPhoto("Trip", "a.jpg", Color.RED, 64);
        String a2 = addPhoto("Trip", "b.jpg", Color.GREEN, 64);
        String a3 = addPhoto("Trip", "c.jpg", Color.BLUE, 64);
        addPhoto("Pets", "d.jpg", Color.YELLOW, 64);
        PickImageActivity a = startPicker("FREE_STYLE", 2, 1);

        GridView albums = a.findViewById(R.id.pickimageGridViewAlbum);
        // Three photos in Trip and one in Pets make two albums.
        assertEquals(2, albums.getAdapter().getCount());
        // Looks up Trip by name rather than assuming where it sits in the album list.
        int trip = names(albums.getAdapter()).indexOf("Trip");
        pump(() -> albums.getChildCount() > 0);
        // Clicking an album view fills and shows the photo grid for that album.
        albums.getAdapter().getView(trip, null, albums).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        GridView photos = a.findViewById(R.id.pickimageGridViewListAlbum);
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(3, photos.getAdapter().getCount());

        // tap a.jpg then b.jpg: both reach the strip once Glide has loaded them; a third tap is refused
        List<String> shown = new ArrayList<>();
        // Records the grid's path order so each photo can be tapped by path.
        for (int i = 0; i < 3; i++) shown.add(((ImageInfo) photos.getAdapter().getItem(i)).imagePath);
        tapGridItem(photos, shown.indexOf(a1));
        // A pick reaches selectedImages only once its image has loaded, hence the wait after each
        // tap.
        pump(() -> a.selectedImages.size() == 1);
        tapGridItem(photos, shown.indexOf(a2));
        pump(() -> a.selectedImages.size() == 2);
        assertEquals(2, a.selectedLayout.getChildCount());
        tapGridItem(photos, shown.indexOf(a3));
        // With a maximum of 2, a third pick is refused with this toast and the strip keeps two
        // children.
        assertEquals("Limit 2 images", ShadowToast.getTextOfLatestToast());
        assertEquals(2, a.selectedLayout.getChildCount());

        // delete the first strip item, pick it again: order follows the picks
        a.selectedLayout.getChildAt(0).findViewById(R.id.pickimageBtnDelete).performClick();
        // The delete button on a strip child removes that photo from selectedImages.
        assertEquals(1, a.selectedImages.size());
        tapGridItem(photos, shown.indexOf(a1));
        pump(() -> a.selectedImages.size() == 2);

        a.findViewById(R.id.btnDone).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FreeStyleActivity.class.getName(), next.getComponent().getClassName());
        // a1 was deleted and picked again, so the result lists a2 before a1.
        assertEquals(Arrays.asList(a2, a1), next.getStringArrayListExtra("KEY_DATA_RESULT"));
        // FREE_STYLE sends the picks to FreeStyleActivity with is_scrap_book set, and the picker
        // finishes.
        assertTrue(next.getBooleanExtra("is_scrap_book", false));
        assertTrue(a.isFinishing());
    }

    @Test
    public void doneBelowMinimumWarnsAndCollageGoesToPuzzle() throws Exception {
        String p = addPhoto("Trip", "a.jpg", Color.RED, 64);
        PickImageActivity a = startPicker("COLLAGE", 9, 2);
        a.findViewById(R.id.btnDone).performClick();
        // With a minimum of 2 and nothing picked, Done shows this toast and starts nothing.
        assertEquals("Please select at lease 2 images", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(a).getNextStartedActivity() == null);

        // A second picker with a minimum of 1 accepts a single pick. The COLLAGE style then routes
        // Done to PuzzleActivity.
        PickImageActivity b = startPicker("COLLAGE", 9, 1);
        GridView albums = b.findViewById(R.id.pickimageGridViewAlbum);
        pump(() -> albums.getChildCount() > 0);
        // Trip is the only album here, so position 0 is safe.
        albums.getAdapter().getView(0, null, albums).performClick();
        tapGridItem(b.findViewById(R.id.pickimageGridViewListAlbum), 0);
        pump(() -> b.selectedImages.size() == 1);
        b.findViewById(R.id.btnDone).performClick();
        Intent next = shadowOf(b).getNextStartedActivity();
        assertEquals(PuzzleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList(p), next.getStringArrayListExtra("KEY_DATA_RESULT"));
    }

    @Test
    public void sortDialogsReorderAlbumsAndPhotos() throws Exception {
        // The file names, sizes and modification times disagree in order, so each sort mode gives
        // a distinct result. By name: mid, small, big. By size: small, mid, big. By date: small is
        // newest (3,000,000) and big is oldest (1,000,000).
        String small = addPhoto("Trip", "b_small.jpg", Color.RED, 40);
        String big = addPhoto("Trip", "c_big.jpg", Color.GREEN, 200);
        String mid = addPhoto("Trip", "a_mid.jpg", Color.BLUE, 100);
        new File(small).setLastModified(3_000_000L);
        new File(big).setLastModified(1_000_000L);
        new File(mid).setLastModified(2_000_000L);
        addPhoto("Zoo", "z.jpg", Color.RED, 64);
        addPhoto("Pets", "p.jpg", Color.RED, 64);
        PickImageActivity a = startPicker("COLLAGE", 9, 2);
        // Album folder times are Trip 1,000,000, Zoo 3,000,000 and Pets 2,000,000. They are set on
        // each album's folderPath after the picker has loaded its albums.
        long[] times = {1_000_000L, 3_000_000L, 2_000_000L};
        for (ImageInfo album : a.albums) {
            new File(album.folderPath).setLastModified(times[Arrays.asList("Trip", "Zoo", "Pets").indexOf(album.name)]);
        }
        GridView albums = a.findViewById(R.id.pickimageGridViewAlbum);

        a.findViewById(R.id.btn_gallery_sort).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Sort item 0 orders albums by name: Pets, Trip, Zoo.
        assertEquals(Arrays.asList("Pets", "Trip", "Zoo"), names(albums.getAdapter()));
        a.findViewById(R.id.btn_gallery_sort).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Sort item 2 orders albums by folder date, newest first: Zoo (3,000,000), Pets
        // (2,000,000), Trip (1,000,000).
        assertEquals(Arrays.asList("Zoo", "Pets", "Trip"), names(albums.getAdapter()));

        // the photo grid opens sorted by the current mode (date, newest first); then by size, then by name
        pump(() -> albums.getChildCount() > 2);
        // After the date sort, position 2 is Trip.
        albums.getAdapter().getView(2, null, albums).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView photos = a.findViewById(R.id.pickimageGridViewListAlbum);
        // The expected names come from the DATA paths, matching what ImageInfo.name holds.
        String s = new File(small).getName(), m = new File(mid).getName(), b = new File(big).getName();
        // The photo grid opens in the current date order, newest first: small (3,000,000), mid
        // (2,000,000), big (1,000,000).
        assertEquals(Arrays.asList(s, m, b), names(photos.getAdapter()));
        a.findViewById(R.id.btn_gallery_sort).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Item 1 sorts by file size, largest first, which puts the 200-pixel JPEG first and the
        // 40-pixel one last.
        assertEquals(Arrays.asList(b, m, s), names(photos.getAdapter()));
        a.findViewById(R.id.btn_gallery_sort).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Item 0 sorts by name, so a_mid, b_small, c_big.
        assertEquals(Arrays.asList(m, s, b), names(photos.getAdapter()));
    }

    private static PhotoPickerActivity startPhotoPicker(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class);
        // A limit of one photo, with no preview and no camera tile, means the first tap is the
        // final pick. MAIN_ACTIVITY then chooses where that pick goes.
        intent.putExtra("MAX_COUNT", 1);
        intent.putExtra("PREVIEW_ENABLED", false);
        intent.putExtra("SHOW_CAMERA", false);
        intent.putExtra("MAIN_ACTIVITY", action);
        return Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
    }

    /**
     * The photo RecyclerView has no holder for position 0 until it has loaded and laid out, so the
     * helper waits before clicking.
     */
    private static void pickFirst(PhotoPickerActivity a) throws InterruptedException {
        RecyclerView grid = a.findViewById(R.id.rv_photos);
        pump(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void singlePickerRoutesThePickByAction() throws Exception {
        String path = addPhoto("Camera", "one.jpg", Color.RED, 64);

        // GO_MIRROR starts MirrorEffectActivity with the path in SELECTED_PHOTOS and finishes the
        // picker.
        PhotoPickerActivity mirror = startPhotoPicker("GO_MIRROR");
        pickFirst(mirror);
        Intent next = shadowOf(mirror).getNextStartedActivity();
        assertEquals(MirrorEffectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(path, next.getStringExtra("SELECTED_PHOTOS"));
        assertTrue(mirror.isFinishing());

        // GO_EDIT_BLUR starts EditImageActivityOld and passes the action along in the action
        // extra.
        PhotoPickerActivity blur = startPhotoPicker("GO_EDIT_BLUR");
        pickFirst(blur);
        next = shadowOf(blur).getNextStartedActivity();
        assertEquals(EditImageActivityOld.class.getName(), next.getComponent().getClassName());
        assertEquals("GO_EDIT_BLUR", next.getStringExtra("action"));

        // GO_FRAME starts nothing. It sets RESULT_OK with the path, finishes, and leaves a holder
        // set in the fragment's picker options.
        PhotoPickerActivity frame = startPhotoPicker("GO_FRAME");
        pickFirst(frame);
        assertEquals(Activity.RESULT_OK, shadowOf(frame).getResultCode());
        assertEquals(path, shadowOf(frame).getResultIntent().getStringExtra("SELECTED_PHOTOS"));
        assertTrue(frame.isFinishing());
        assertNotNull(frame.pickerFragment.pickerOptions.holder);

        // GO_ADD_TEXT starts AddTextActivity with the picked path.
        PhotoPickerActivity text = startPhotoPicker("GO_ADD_TEXT");
        pickFirst(text);
        next = shadowOf(text).getNextStartedActivity();
        assertEquals(AddTextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(path, next.getStringExtra("SELECTED_PHOTOS"));
        // These actions only return the path as a RESULT_OK result and start no activity.
        for (String action : new String[]{"GO_ADD_TEXT_RESULT", "GO_COLLAGE"}) {
            PhotoPickerActivity result = startPhotoPicker(action);
            pickFirst(result);
            assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
            assertEquals(path, shadowOf(result).getResultIntent().getStringExtra("SELECTED_PHOTOS"));
            assertNull(shadowOf(result).getNextStartedActivity());
        }
    }
}
