/*
 * Exercises the grid collage screen, PuzzleActivity, started with a list of photo paths in
 * KEY_DATA_RESULT. start() waits until every load callback has arrived and the puzzle view holds
 * pieces. Tests then drive the tool lists by label, touch pieces with synthetic MotionEvents, and
 * open dialog fragments found through the fragment manager. They check layout, piece matrix,
 * filter, sticker and save results. The last test uses only the layout classes: it builds every
 * layout for 2 to 9 photos plus a slanted one, and checks that each rebuilds from its snapshot.
 */
package com.bramerel.maker.collagepro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.DirectoryConstants;
import app.callback.PuzzleBitmapCallback;
import app.filter.FilterDialogFragment;
import app.puzzle.PuzzlePiece;
import app.puzzle.tools.ToolType;
import app.sticker.TextSticker;
import com.bramerel.maker.collagepro.activity.PhotoPickerActivity;
import com.bramerel.maker.collagepro.activity.PuzzleActivity;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;
import com.bramerel.maker.collagepro.activity.puzzle.PuzzleLayouts;
import com.bramerel.maker.collagepro.activity.puzzle.PuzzleState;
import com.bramerel.maker.collagepro.activity.puzzle.PuzzleStateRestorer;
import com.bramerel.maker.collagepro.activity.puzzle.PuzzleView;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;
import pieces.SlantPuzzleLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Grid collage: PuzzleActivity started as the multi-photo picker (COLLAGE style) starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleTest {

    /**
     * Runs AsyncTask work, such as rendering for the save, inline on the calling thread.
     */
    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Allows up to 300 rounds of 50 ms simulated time each, 15 s in total, with a 10 ms real sleep
     * per round so loader threads can deliver.
     */
    private static void pump(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    /**
     * Writes a solid-colour JPEG whose red channel varies with i, wrapping at 256; for example, i
     * = 5 gives 300 % 256 = 44. The file name includes the width so photos with the same index but
     * different sizes don't overwrite each other.
     */
    private static String photo(int i, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(60 * i % 256, 120, 200));
        File f = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "p" + i + "_" + w + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }

    /** As PickImageResultListener (style 1) starts it; waits until Glide has laid every photo in. */
    private static PuzzleActivity start(ArrayList<String> paths) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzleActivity.class);
        intent.putStringArrayListExtra("KEY_DATA_RESULT", paths);
        PuzzleActivity a = Robolectric.buildActivity(PuzzleActivity.class, intent).setup().get();
        pump(() -> a.targets.isEmpty() && !a.puzzleView.getPuzzlePieces().isEmpty());
        return a;
    }

    /**
     * Photo i is (160 + 20i) x 120, so n = 3 gives 160, 180 and 200 pixels wide, all landscape.
     */
    private static PuzzleActivity start(int n) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) paths.add(photo(i, 160 + 20 * i, 120));
        return start(paths);
    }

    /**
     * Scrolling first makes the list bind a holder for off-screen positions. The final idle runs
     * any work the click posted.
     */
    private static void tapItem(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        pump(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tool row whose label is the given one (main tools or piece tools). */
    private static void tapTool(RecyclerView list, String label) throws InterruptedException {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            final int p = i;
            list.scrollToPosition(p);
            pump(() -> list.findViewHolderForAdapterPosition(p) != null);
            View row = list.findViewHolderForAdapterPosition(p).itemView;
            if (label.contentEquals(((TextView) row.findViewById(R.id.txtTool)).getText())) {
                (row.findViewById(R.id.wrapTool) != null ? row.findViewById(R.id.wrapTool) : row).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tool " + label);
    }

    /**
     * Builds a single-pointer event with down time and event time set to now, dispatches it
     * through the view's normal touch path, then recycles it.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Returns the bounds of the piece's area, which tests compare with the view bounds and use as
     * touch targets.
     */
    private static RectF box(PuzzlePiece p) { return p.area.getBounds(); }

    /**
     * Idles first so pending fragment transactions commit. It returns the first added fragment of
     * the type, or null when none is showing.
     */
    private static <T extends Fragment> T shown(PuzzleActivity a, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        }
        return null;
    }

    @Test
    public void photosAreLoadedScaledAndLaidIntoThePiecesOfALayoutForTheirCount() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo(0, 160, 120));
        paths.add(photo(1, 2400, 2000));
        paths.add(photo(2, 200, 300));
        PuzzleActivity a = start(paths);
        PuzzleView v = a.puzzleView;
        // Three photos select a layout with three areas, and every area gets a piece.
        assertEquals(3, a.puzzleLayout.getCount());
        assertEquals(3, v.getPuzzlePieces().size());
        assertEquals(View.GONE, a.loadingView.getVisibility());
        int big = 0;
        for (PuzzlePiece p : v.getPuzzlePieces()) {
            Bitmap b = p.getBitmap();
            if (b.getWidth() > 1000 && b.getWidth() == 2304 && b.getHeight() == 1920) big++; // short side 1920, proportions kept
            // Every piece area must lie inside the view bounds and be wider than 10 pixels.
            assertTrue(v.bounds.contains(box(p)) && box(p).width() > 10);
        }
        assertEquals(1, big);
    }

    @Test
    public void fewerPhotosThanAreasCycleThroughThePhotos() throws Exception {
        PuzzleActivity a = start(2);
        PuzzleView v = a.puzzleView;
        // Empties pieces and loaded photos and installs a five-area layout, so the callbacks below
        // start from nothing.
        v.pieces.clear();
        a.loadedPhotos.clear();
        a.puzzleLayout = PuzzleLayouts.forCount(5).get(0);
        v.setPuzzleLayout(a.puzzleLayout);
        ArrayList<Bitmap> loaded = new ArrayList<>();
        Bitmap b0 = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Bitmap b1 = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        // Each callback is told 2 photos are expected and shares the loaded list. After the first,
        // nothing is placed yet.
        new PuzzleBitmapCallback(a, loaded, 2).onResourceReady(b0, null);
        assertTrue(v.getPuzzlePieces().isEmpty());
        new PuzzleBitmapCallback(a, loaded, 2).onResourceReady(b1, null);
        // The second completes the set, so all five areas fill, cycling through the photos in load
        // order: area i gets photo i % 2.
        assertEquals(5, v.getPuzzlePieces().size());
        Bitmap[] expected = {b0, b1, b0, b1, b0};
        for (int i = 0; i < 5; i++) assertSame(expected[i], v.getPuzzlePieces().get(i).getBitmap());
    }

    @Test
    public void layoutToolChangesLayoutBorderCornerRatioAndBackgroundAndCloseKeepsThem() throws Exception {
        PuzzleActivity a = start(4);
        PuzzleView v = a.puzzleView;
        tapTool(a.toolsList, a.getString(R.string.puzzle_layout));
        assertEquals(View.VISIBLE, a.bottomPanel.getVisibility());
        RectF before = box(v.getPuzzlePieces().get(0));
        // Picking the second layout for four photos keeps four areas but moves the first piece's
        // area.
        tapItem(a.layoutList, 1);
        assertEquals(4, v.getPuzzleLayout().getCount());
        assertNotEquals(before, box(v.getPuzzlePieces().get(0)));
        a.paddingSeekBar.setProgress(12);
        a.radianSeekBar.setProgress(20);
        tapItem(a.ratioList, 4); // 9:16
        assertEquals(9f / 16f, v.bounds.width() / v.bounds.height(), 0.02f);

        // Closing the layout panel returns to the main tools, resets currentTool to NONE, and
        // keeps the layout, padding, radius and ratio in the activity's fields.
        a.findViewById(R.id.imgCloseLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.toolsLayout.getVisibility());
        assertSame(a.layouts.get(1), a.puzzleLayout);
        assertEquals(12f, a.piecePadding, 0f);
        assertEquals(20f, a.pieceRadian, 0f);
        assertEquals(9, a.aspectRatio.width);
        assertEquals(ToolType.NONE, a.currentTool);

        tapTool(a.toolsList, a.getString(R.string.puzzle_bg));
        tapItem(a.backgroundList, 1); // a photo
        // Background mode 2 means a photo, 1 a gradient and 0 a plain colour, as the three checks
        // below show.
        assertEquals(2, v.getBackgroundResourceMode());
        tapItem(a.backgroundList, a.backgroundList.getAdapter().getItemCount() - 1); // a gradient
        assertEquals(1, v.getBackgroundResourceMode());
        tapItem(a.backgroundList, 5); // after the 4 photos: white, black
        assertEquals(0, v.getBackgroundResourceMode());
        a.findViewById(R.id.imgCloseBackground).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the background panel records the last choice, here the black colour, in
        // backgroundItem.
        assertTrue(a.backgroundItem.isColor);
        assertEquals(Color.BLACK, a.backgroundItem.color);
    }

    @Test
    public void pieceModeRotatesFlipsFiltersReplacesAndSwapsAPhoto() throws Exception {
        // Portrait photos in portrait areas let the rotate check below require the turned photo to
        // still cover its area.
        PuzzleActivity a = start(new ArrayList<>(List.of(photo(0, 120, 160), photo(1, 140, 180)))); // portrait photos in tall areas
        PuzzleView v = a.puzzleView;
        PuzzlePiece first = v.getPuzzlePieces().get(0);
        PuzzlePiece second = v.getPuzzlePieces().get(1);
        RectF r = box(first);
        // A down and up at the centre of a piece selects it as handlingPiece and shows the piece
        // tool row.
        touch(v, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
        touch(v, MotionEvent.ACTION_UP, r.centerX(), r.centerY());
        assertSame(first, v.handlingPiece);
        assertEquals(View.VISIBLE, a.pieceToolsLayout.getVisibility());
        RecyclerView tools = (RecyclerView) a.pieceToolsLayout;

        // Maps the bitmap origin through the piece matrix before and after the flip. A horizontal
        // flip about the area centre cx moves x to 2cx - x; for example, cx = 100 and x = 30 gives
        // 170.
        float[] p = {0, 0};
        first.matrix.mapPoints(p);
        tapTool(tools, "H Flip");
        float[] q = {0, 0};
        first.matrix.mapPoints(q);
        assertEquals(2 * r.centerX() - p[0], q[0], 1f);
        tapTool(tools, "Rotate");
        float[] m = new float[9];
        first.matrix.getValues(m);
        // A zero scale-x entry in the matrix means the image was turned by a quarter turn.
        assertEquals(0f, m[0], 1e-3f);
        RectF shown = new RectF(0, 0, first.getBitmap().getWidth(), first.getBitmap().getHeight());
        first.matrix.mapRect(shown);
        shown.inset(-0.01f, -0.01f); // float rounding
        assertTrue("the turned photo covers its area", shown.contains(r));

        // Saving in the filter dialog with filter 3 chosen gives the piece a different bitmap
        // object.
        Bitmap original = first.getBitmap();
        tapTool(tools, "Filter");
        FilterDialogFragment f = shown(a, FilterDialogFragment.class);
        assertNotNull(f);
        tapItem(f.getView().findViewById(R.id.rvFilterView), 3);
        f.getView().findViewById(R.id.imgSave).performClick();
        pump(() -> shown(a, FilterDialogFragment.class) == null);
        assertNotSame(original, first.getBitmap());

        // Granting storage and READ_MEDIA_IMAGES lets "Change" open the picker directly instead of
        // asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BaseActivity.getStoragePermissions());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        tapTool(tools, "Change");
        // Change opens PhotoPickerActivity for a result with the GO_COLLAGE action, the action
        // that returns the path as a result.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("GO_COLLAGE", pick.getStringExtra("MAIN_ACTIVITY"));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SELECTED_PHOTOS", photo(7, 90, 70)));
        // The replacement photo is 90 pixels wide, so that width marks it wherever it moves.
        assertEquals(90, first.getBitmap().getWidth());

        // dragging a photo onto another swaps them
        RectF r2 = box(second);
        Bitmap other = second.getBitmap();
        // Pressing on the first piece and releasing over the second swaps their bitmaps.
        touch(v, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
        touch(v, MotionEvent.ACTION_MOVE, r2.centerX(), r2.centerY());
        touch(v, MotionEvent.ACTION_UP, r2.centerX(), r2.centerY());
        assertSame(other, first.getBitmap());
        assertEquals(90, second.getBitmap().getWidth());

        tapTool(tools, "Close");
        // Close clears the selected piece and brings back the main tools.
        assertNull(v.handlingPiece);
        assertEquals(View.VISIBLE, a.toolsLayout.getVisibility());

        // the filter tool starts from each piece's own photo: the swap and the replacement stay
        tapTool(a.toolsList, a.getString(R.string.puzzle_filter));
        // Applying filter 2 to every photo must keep the swapped and replaced bitmaps where they
        // now are.
        tapItem(a.filterList, 2);
        assertEquals(other.getWidth(), first.getBitmap().getWidth());
        assertEquals(90, second.getBitmap().getWidth());
    }

    @Test
    public void stickersAndTextGoOverTheGrid() throws Exception {
        // Three photos give three pieces, with no stickers at first.
        PuzzleActivity a = start(3);
        PuzzleView v = a.puzzleView;
        // an empty text is discarded and the screen stays
        tapTool(a.toolsList, a.getString(R.string.edit_text_name));
        // Saving the text dialog with an empty editor closes it, adds no sticker and leaves the
        // activity running.
        shown(a, TextEditDialog.class).saveButton.performClick();
        assertNull(shown(a, TextEditDialog.class));
        assertFalse(a.isFinishing());
        tapTool(a.toolsList, a.getString(R.string.puzzle_sticker));
        assertEquals(View.VISIBLE, a.stickerLayout.getVisibility());
        // The sticker panel unlocks the view so stickers can be edited; closing the panel locks it
        // again and hides the panel.
        assertFalse(v.locked);
        tapItem(a.findViewById(R.id.rvSticker), 0);
        assertEquals(1, v.getStickers().size());
        a.findViewById(R.id.imgCloseSticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(v.locked);
        assertEquals(View.GONE, a.stickerLayout.getVisibility());

        // filter tool: every photo from its loaded copy; back closes the tool and keeps the choice
        tapTool(a.toolsList, a.getString(R.string.puzzle_filter));
        tapItem(a.filterList, 2);
        // The filter tool draws each piece from a filtered copy, so the piece drawable is no
        // longer the loaded photo.
        assertNotSame(a.loadedPhotos.get(0), v.getPuzzlePieces().get(0).drawable);
        // Back closes only the filter panel and keeps filter 2 selected.
        a.onBackPressed();
        assertEquals(2, a.selectedFilter);
        assertEquals(View.GONE, a.filterLayout.getVisibility());

        tapTool(a.toolsList, a.getString(R.string.edit_text_name));
        TextEditDialog d = shown(a, TextEditDialog.class);
        assertNotNull(d);
        d.textEditor.setText("Grid");
        d.saveButton.performClick();
        // The text sticker is added after the dialog closes, so the test waits for it. It joins
        // the image sticker, making two stickers.
        pump(() -> v.getTextStickers().size() == 1);
        assertEquals("Grid", ((TextSticker) v.getTextStickers().get(0)).style.text);
        assertEquals(2, v.getStickers().size());

        // the layout tool warns that stickers keep their place
        tapTool(a.toolsList, a.getString(R.string.puzzle_layout));
        a.findViewById(R.id.imgCloseLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the layout panel while stickers exist shows a notice that stickers keep their
        // position.
        assertEquals(View.VISIBLE, a.noticeView.getVisibility());
        assertEquals(a.getString(R.string.puzzle_notice_sticker_changed_postion), a.noticeView.getText().toString());
    }

    @Test
    public void saveAsksForStorageThenRendersSavesAndOpensShareScreen() throws Exception {
        PuzzleActivity a = start(2);
        // Without storage permission, save shows a dialog and starts nothing.
        a.findViewById(R.id.imgSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BaseActivity.getStoragePermissions());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Peeking leaves the intent in the queue, so the get below still returns it.
        pump(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra(DirectoryConstants.EXTRA_PATH);
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertNotNull(saved);
        // The saved image matches the view bounds, truncated to whole pixels.
        assertEquals((int) a.puzzleView.bounds.width(), saved.getWidth());
        assertEquals((int) a.puzzleView.bounds.height(), saved.getHeight());
    }

    @Test
    public void everyLayoutAndASlantedOneAreRebuiltFromTheirSnapshots() {
        List<PuzzleState> all = new ArrayList<>();
        all.add(new SlantPuzzleLayout() {
            @Override
            public void render() {
                addLine(0, 2, 0.6f, 0.4f);
                addLine(1, 1, 0.55f, 0.45f);
            }
        });
        for (int n = 2; n <= 9; n++) {
            List<PuzzleState> layouts = PuzzleLayouts.forCount(n);
            assertTrue(layouts.size() > 3);
            for (PuzzleState l : layouts) {
                l.setBounds(new RectF(0, 0, 600, 800));
                l.render();
                assertEquals(n, l.getCount());
            }
            all.addAll(layouts);
        }
        // Each layout is rendered at 600x800 with spacing 6, then rebuilt from its snapshot. The
        // copy must have the same count, the same points for every piece, and keep spacing 6.
        for (PuzzleState layout : all) {
            layout.setBounds(new RectF(0, 0, 600, 800));
            layout.render();
            layout.setSpacing(6);
            PuzzleState copy = PuzzleStateRestorer.restore(layout.getSnapshot());
            assertEquals(layout.getCount(), copy.getCount());
            for (int i = 0; i < layout.getCount(); i++) {
                assertEquals(layout.getPiece(i).points, copy.getPiece(i).points);
            }
            assertEquals(6f, copy.getSnapshot().spacing, 0f);
        }
    }
}
