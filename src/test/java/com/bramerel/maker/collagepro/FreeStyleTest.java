/*
 * Exercises FreeStyleActivity, which builds a template collage or a free scrapbook from the photo
 * paths in the KEY_DATA_RESULT extra. AsyncTask work is queued in background instead of running,
 * and pump drains that queue and advances the main looper in 100 ms steps, so photo decoding ends
 * only after the first layout; every test waits for a.collageView before using CollageView and its
 * PatternPieceGroup items. Touch helpers send raw MotionEvents at points mapped through each
 * item's matrix, and tapTool finds tool rows by label, so selection, dragging, scaling, rotation,
 * piece tools, saving and failures are all driven through the UI.
 */
package com.bramerel.maker.collagepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.base.DirectoryConstants;
import app.collage.CollageItem;
import app.collage.CollageView;
import app.collage.PatternPieceGroup;
import app.filter.FilterDialogFragment;
import com.bramerel.maker.collagepro.activity.FreeStyleActivity;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;
import com.google.android.material.tabs.TabLayout;
import editor.ImageEditor;
import sticker.EditController;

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
import org.robolectric.shadows.ShadowToast;

/** Free-style / scrapbook collage: FreeStyleActivity started as the multi-photo picker starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeStyleTest {

    /** Background work of AsyncTasks, run when the test lets it (decoding ends after the first layout, as on a device). */
    private final List<Runnable> background = new ArrayList<>();

    @Before
    public void setUp() {
        background.clear();
        // The executor hook is static; pointing it at this test's list means AsyncTask work runs
        // only when pump drains it.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    private void pump(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds; each round runs every queued task, including tasks queued by those in
        // the same round, then advances the looper 100 ms, so up to 20 s of looper time can pass.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            while (!background.isEmpty()) {
                // Tasks are removed from the front, so they run in the order they were submitted.
                background.remove(0).run();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A short real sleep lets work on other threads progress between rounds.
            Thread.sleep(5);
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    private static ArrayList<String> photos(int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        File dir = RuntimeEnvironment.getApplication().getExternalCacheDir();
        for (int i = 0; i < count; i++) {
            // Each photo gets its own width (160, 180, 200, …) and red channel 40·i mod 256; for
            // example i = 7 gives 280 mod 256 = 24.
            Bitmap bitmap = Bitmap.createBitmap(160 + 20 * i, 120, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(40 * i % 256, 200, 90));
            File file = new File(dir, "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Written as JPEG at quality 90 to the external cache; the activity decodes these
                // paths itself.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    private FreeStyleActivity start(int count, boolean scrapBook) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeStyleActivity.class);
        intent.putStringArrayListExtra("KEY_DATA_RESULT", photos(count));
        intent.putExtra("is_scrap_book", scrapBook);
        FreeStyleActivity a = Robolectric.buildActivity(FreeStyleActivity.class, intent).setup().get();
        // collageView stays null until the queued decoding has run and the collage is built.
        pump(() -> a.collageView != null);
        return a;
    }

    private static PatternPieceGroup group(CollageView v) {
        // The piece group of the template currently shown; currentIndex changes with the style
        // tab.
        return v.getShapeLayoutList().get(v.currentIndex);
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A single-pointer event at (x, y) with meta state 0; down time and event time are the
        // same.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
    }

    private static float[] corner(CollageItem item, float x, float y) {
        float[] p = {x, y};
        // Maps a point in the item's own bitmap space to view coordinates: (0,0) is the piece's
        // top-left corner and (width,height) its bottom-right handle.
        item.matrix.mapPoints(p);
        return p;
    }

    /** Scrolls a tool row list to the tool with the given label and taps it. */
    private void tapTool(RecyclerView list, String label) throws InterruptedException {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            final int position = i;
            // Each position is scrolled into view first, because the RecyclerView binds holders
            // only for rows it shows.
            list.scrollToPosition(position);
            pump(() -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            android.widget.TextView text = row.findViewById(R.id.txtTool);
            if (label.contentEquals(text.getText())) {
                // The click goes to wrapTool when the row has one, otherwise to the row itself.
                View target = row.findViewById(R.id.wrapTool) != null ? row.findViewById(R.id.wrapTool) : row;
                target.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tool " + label);
    }

    private static Fragment fragment(FreeStyleActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Returns the first attached fragment of the type, or null once it has been dismissed.
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    @Test
    public void scrapbookPlacesPhotosAndPieceIsSelectedDraggedResizedAndDeleted() throws Exception {
        FreeStyleActivity a = start(3, true);
        CollageView v = a.collageView;
        // A scrapbook of three photos has a single layout whose group holds all three pieces.
        assertEquals(1, v.layouts.size());
        assertEquals(3, group(v).items.length);

        CollageItem first = group(v).items[0];
        float[] c = first.mappedCenter();
        tap(v, c[0], c[1]);
        // A tap selects the piece and moves it to the end of items so it draws on top: shapeIndex
        // becomes 2, and mode 1 shows the piece tool list.
        assertEquals(2, v.shapeIndex);
        assertEquals(first, group(v).items[2]);
        assertEquals(1, a.mode);
        assertEquals(View.VISIBLE, a.pieceToolList.getVisibility());

        touch(v, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(v, MotionEvent.ACTION_MOVE, c[0] + 30, c[1] + 20);
        touch(v, MotionEvent.ACTION_UP, c[0] + 30, c[1] + 20);
        float[] moved = first.mappedCenter();
        // A drag from the centre moves the piece by the same offset, within half a pixel, and
        // keeps it selected.
        assertEquals(c[0] + 30, moved[0], 0.5f);
        assertEquals(c[1] + 20, moved[1], 0.5f);
        assertEquals(2, v.shapeIndex);

        float scale = first.getScale();
        float[] br = corner(first, first.width, first.height);
        touch(v, MotionEvent.ACTION_DOWN, br[0], br[1]);
        // The bottom-right handle is moved away from the centre by half its current distance, so
        // the scale grows by 1.5, e.g. from 100 to 150 pixels out.
        touch(v, MotionEvent.ACTION_MOVE, br[0] + (br[0] - moved[0]) * 0.5f, br[1] + (br[1] - moved[1]) * 0.5f);
        touch(v, MotionEvent.ACTION_UP, br[0], br[1]);
        assertEquals(scale * 1.5f, first.getScale(), 0.05f);
        // the same handle dragged a quarter turn round the centre turns the piece with it
        float[] mid = first.mappedCenter(), h = corner(first, first.width, first.height);
        // Turns the handle's offset from the centre by a quarter turn: (dx, dy) becomes (−dy, dx),
        // and the handle must end within a pixel of that point.
        float[] turned = {mid[0] - (h[1] - mid[1]), mid[1] + (h[0] - mid[0])};
        touch(v, MotionEvent.ACTION_DOWN, h[0], h[1]);
        touch(v, MotionEvent.ACTION_MOVE, turned[0], turned[1]);
        touch(v, MotionEvent.ACTION_UP, turned[0], turned[1]);
        float[] now = corner(first, first.width, first.height);
        assertEquals(turned[0], now[0], 1f);
        assertEquals(turned[1], now[1], 1f);

        float[] tl = corner(first, 0, 0);
        // A tap on the top-left corner asks to delete; confirming removes both the piece and its
        // bitmap, leaving two.
        tap(v, tl[0], tl[1]);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, group(v).items.length);
        assertEquals(2, v.bitmaps.length);
    }

    @Test
    public void styleTabSwitchesTemplateAndRatioTabRelaysCollage() throws Exception {
        FreeStyleActivity a = start(4, false);
        CollageView v = a.collageView;
        // Four photos outside scrapbook mode give 18 templates, with one style tab per template.
        assertEquals(18, v.layouts.size());
        assertEquals(18, a.styleTabs.getTabCount());

        a.styleTabs.getTabAt(3).select();
        assertEquals(3, v.currentIndex);
        assertEquals(4, group(v).items.length);

        TabLayout ratios = a.ratioTabs;
        assertEquals(a.ratioList.size(), ratios.getTabCount());
        float squareWidth = v.widthRatio;
        // After 3:4 is chosen, the width ratio is three quarters of the height ratio and narrower
        // than square, and all 18 groups are rebuilt with four pieces each.
        ratios.getTabAt(2).select(); // 3:4
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3f, v.aspectWidth, 0f);
        assertEquals(4f, v.aspectHeight, 0f);
        assertEquals(18, v.layouts.size());
        assertEquals(v.heightRatio * 3f / 4f, v.widthRatio, 0.001f);
        assertTrue(v.widthRatio < squareWidth);
        for (PatternPieceGroup g : v.getShapeLayoutList()) {
            assertEquals(4, g.items.length);
        }
    }

    @Test
    public void everyPhotoCountFromFiveToNineGetsItsTemplateFamily() throws Exception {
        for (int n = 5; n <= 9; n++) {
            // Nine photos are started as a scrapbook, so only one layout is expected; other counts
            // expect one layout per entry of CollageLayout.drawableIds[n − 1].
            CollageView v = start(n, n == 9).collageView;
            int templates = n == 9 ? 1 : collage.layout.CollageLayout.drawableIds[n - 1].length;
            assertEquals(templates, v.layouts.size());
            for (PatternPieceGroup g : v.getShapeLayoutList()) {
                assertEquals(n, g.items.length);
                for (CollageItem item : g.items) {
                    // Every piece of every template must get non-empty path bounds.
                    assertTrue(item.pathBounds.width() > 0 && item.pathBounds.height() > 0);
                }
            }
        }
    }

    @Test
    public void seekBarsAndBackgroundsChangeTheCollage() throws Exception {
        FreeStyleActivity a = start(2, false);
        CollageView v = a.collageView;
        CollageItem item = group(v).items[0];
        float before = item.pathBounds.width();
        ((SeekBar) a.findViewById(R.id.sb_padding)).setProgress(20);
        // Padding 20 is stored on the view and shrinks each piece's path.
        assertEquals(20f, v.pathPadding, 0f);
        assertTrue(item.pathBounds.width() < before);
        ((SeekBar) a.findViewById(R.id.sb_round)).setProgress(30);
        assertEquals(30f, v.cornerRadius, 0f);
        ((SeekBar) a.findViewById(R.id.sb_size)).setProgress(40);
        // Size progress 40 is expected to give a zoomRatio of 0.8.
        assertEquals(0.8f, v.zoomRatio, 0.001f);

        tapTool(a.toolsList, a.getString(R.string.puzzle_color));
        ViewPager carousel = a.findViewById(R.id.colorCarousel);
        pump(() -> carousel.getWidth() > 0);
        // After the jump to page 5, a one-pixel fake drag ends a scroll there; the view then uses
        // colour background mode 0 with the sixth palette colour.
        carousel.setCurrentItem(5, false);
        carousel.beginFakeDrag();
        carousel.fakeDragBy(-1);
        carousel.endFakeDrag();
        assertEquals(0, v.backgroundMode);
        assertEquals(Color.parseColor(app.collage.util.ColorPalette.buildColorHexes().get(5)), v.patternPaint.getColor());

        GridView grid = a.findViewById(R.id.gridPageFragment);
        // Choosing pattern 1 from the grid gives the pattern paint a shader.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertNotNull(v.patternPaint.getShader());

        tapTool(a.toolsList, a.getString(R.string.puzzle_blur));
        // The blur tool switches to background mode 1, and blurBitmap appears only after the
        // queued work runs.
        pump(() -> v.backgroundMode == 1 && v.blurBitmap != null);
        assertEquals(View.VISIBLE, a.blurLayout.getVisibility());
    }

    @Test
    public void pieceToolsRotateFlipFilterCropSwapDeleteAndStickersTextGoOnTop() throws Exception {
        FreeStyleActivity a = start(3, false);
        CollageView v = a.collageView;
        CollageItem item = group(v).items[1];
        // Outside scrapbook mode a tap selects a piece without reordering, so item 1 stays at
        // index 1.
        tap(v, item.pathBounds.centerX(), item.pathBounds.centerY());
        assertEquals(1, v.shapeIndex);

        float[] before = new float[9];
        item.matrix.getValues(before);
        tapTool(a.pieceToolList, "Right");
        float[] after = new float[9];
        item.matrix.getValues(after);
        // A right turn moves the old MSCALE_X into MSKEW_Y and zeroes MSCALE_X; the horizontal
        // flip then puts it into MSKEW_X.
        assertEquals(0f, after[Matrix.MSCALE_X], 0.001f);
        assertEquals(before[Matrix.MSCALE_X], after[Matrix.MSKEW_Y], 0.001f);
        tapTool(a.pieceToolList, "H Flip");
        item.matrix.getValues(after);
        assertEquals(before[Matrix.MSCALE_X], after[Matrix.MSKEW_X], 0.001f);

        Bitmap original = item.bitmap;
        tapTool(a.pieceToolList, "Filter");
        Fragment filter = fragment(a, FilterDialogFragment.class);
        filter.getView().findViewById(R.id.imgSave).performClick();
        // Filter and crop each replace item.bitmap with a new object and dismiss their fragment
        // once applied.
        pump(() -> item.bitmap != original && fragment(a, FilterDialogFragment.class) == null);
        Bitmap filtered = item.bitmap;
        tapTool(a.pieceToolList, "Crop");
        Fragment crop = fragment(a, ImageEditor.class);
        crop.getView().findViewById(R.id.imgSave).performClick();
        pump(() -> item.bitmap != filtered && fragment(a, ImageEditor.class) == null);

        Bitmap second = group(v).items[1].bitmap, third = group(v).items[2].bitmap;
        tapTool(a.pieceToolList, "Swap");
        // Swap shows the freestyle_swap toast and waits for a second piece; tapping that piece
        // exchanges the two bitmaps and leaves swap mode.
        assertEquals(a.getString(R.string.freestyle_swap), ShadowToast.getTextOfLatestToast());
        CollageItem other = group(v).items[2];
        tap(v, other.pathBounds.centerX(), other.pathBounds.centerY());
        assertFalse(v.swapMode);
        assertSame(third, group(v).items[1].bitmap);
        assertSame(second, group(v).items[2].bitmap);
        // Group 0 is the current template here, so it shows the same swapped bitmap.
        assertSame(third, v.getShapeLayoutList().get(0).items[1].bitmap);

        tap(v, item.pathBounds.centerX(), item.pathBounds.centerY());
        // The piece is selected again first, because the delete tool acts on the selected piece.
        tapTool(a.pieceToolList, "Delete");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, group(v).items.length);

        tapTool(a.toolsList, a.getString(R.string.puzzle_sticker));
        ViewPager pager = a.findViewById(R.id.sticker_collage_viewpaper);
        // Waits until the first sticker page has bound at least one sticker.
        pump(() -> pager.getChildCount() > 0 && ((RecyclerView) pager.getChildAt(0).findViewById(R.id.rv)).getChildCount() > 0);
        ((RecyclerView) pager.getChildAt(0).findViewById(R.id.rv)).getChildAt(0).performClick();
        // The sticker is added to stickerContainer as an EditController.
        assertEquals(1, a.stickerContainer.getChildCount());
        assertTrue(a.stickerContainer.getChildAt(0) instanceof EditController);
        tapTool(a.toolsList, a.getString(R.string.edit_text_name));
        View dialog = fragment(a, TextEditDialog.class).getView();
        ((android.widget.EditText) dialog.findViewById(R.id.add_text_edit_text)).setText("Hello");
        // Gives the text dialog's queued work 200 ms of looper time before saving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        dialog.findViewById(R.id.saveChange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, a.stickerContainer.getChildCount());
        // The text is added above the sticker and becomes the active sticker.
        assertSame(a.stickerContainer.getChildAt(1), a.activeSticker);
    }

    @Test
    public void saveRendersCollageAndOpensShareScreenWithItsPath() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted so the save runs instead of asking.
        shadowOf(app).grantPermissions(BaseActivity.getStoragePermissions());
        FreeStyleActivity a = start(2, true);
        a.findViewById(R.id.save).performClick();
        // Waits until the share screen has been started.
        pump(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra(DirectoryConstants.EXTRA_PATH);
        assertEquals(a.savedPath, path);
        assertTrue(a.saved);
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertNotNull(saved);
        // The scrapbook is saved as a square image, and the path sent on is the one stored in
        // savedPath.
        assertEquals(saved.getWidth(), saved.getHeight());
        assertFalse(a.messageDialog.isShowing());
    }

    @Test
    public void failedSaveLeavesTheCollageUnsaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BaseActivity.getStoragePermissions());
        FreeStyleActivity a = start(2, true);
        assertTrue(new File(a.getFilesDir(), "MyCreative").createNewFile());    // the working folder can't be made
        a.findViewById(R.id.save).performClick();
        // Waits until the save attempt has closed its message dialog.
        pump(() -> !a.messageDialog.isShowing());
        assertFalse(a.saved);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void saveWithoutPermissionAsksFirstLastPieceStaysAndBackClearsSelection() throws Exception {
        FreeStyleActivity a = start(1, true);
        a.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without permission the save shows a PermissionDialog and neither saves nor starts
        // anything.
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.dialog.PermissionDialog);
        assertFalse(a.saved);
        assertNull(shadowOf(a).getNextStartedActivity());

        CollageView v = a.collageView;
        CollageItem only = group(v).items[0];
        float[] c = only.mappedCenter();
        tap(v, c[0], c[1]);
        assertEquals(0, v.shapeIndex);
        float[] tl = corner(only, 0, 0);
        tap(v, tl[0], tl[1]);
        // Deleting the only piece is refused with the freestyle_strCanNotDel toast, and the piece
        // stays.
        assertEquals(a.getString(R.string.freestyle_strCanNotDel), ShadowToast.getTextOfLatestToast());
        assertEquals(1, group(v).items.length);

        a.onBackPressed();
        // Back with a piece selected clears the selection and returns to mode 0 instead of
        // finishing.
        assertEquals(-1, v.shapeIndex);
        assertEquals(0, a.mode);
        assertFalse(a.isFinishing());
    }

    @Test
    public void unreadablePhotosAreDroppedAndNoPhotoClosesScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeStyleActivity.class);
        ArrayList<String> paths = photos(2);
        // A missing path and a non-image file are put between two good photos; both are dropped,
        // leaving two bitmaps, two pieces and the two-photo style row.
        paths.add(1, "/nonexistent/photo.jpg");
        File notAnImage = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "notes.jpg");
        try (FileOutputStream out = new FileOutputStream(notAnImage)) {
            out.write("not a picture".getBytes());
        }
        paths.add(2, notAnImage.getPath());
        intent.putStringArrayListExtra("KEY_DATA_RESULT", paths);
        intent.putExtra("is_scrap_book", false);
        FreeStyleActivity a = Robolectric.buildActivity(FreeStyleActivity.class, intent).setup().get();
        pump(() -> a.collageView != null);
        assertEquals(2, a.collageView.bitmaps.length);
        assertEquals(2, a.pieces.length);
        assertEquals(a.collageView.layouts.size(), a.styleTabs.getTabCount());     // the 2-photo style row

        Intent unreadable = new Intent(RuntimeEnvironment.getApplication(), FreeStyleActivity.class);
        unreadable.putStringArrayListExtra("KEY_DATA_RESULT", new ArrayList<>(List.of("/nonexistent/photo.jpg")));
        FreeStyleActivity empty = Robolectric.buildActivity(FreeStyleActivity.class, unreadable).setup().get();
        ((SeekBar) empty.findViewById(R.id.sb_padding)).setProgress(10);     // before any collage exists
        // When no photo decodes, the activity finishes without building a collage.
        pump(empty::isFinishing);
        assertNull(empty.collageView);

        FreeStyleActivity none = Robolectric.buildActivity(FreeStyleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FreeStyleActivity.class)).create().get();
        assertTrue(none.isFinishing());
        assertNull(none.collageView);
        assertFalse(a.isFinishing());
        // The good activity has measured a non-zero viewWidth and is still open.
        assertNotEquals(0, a.viewWidth);
    }
}
