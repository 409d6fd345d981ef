/*
 * Tests the single-photo editor (EditImageActivityOld), opened the way the photo picker opens it:
 * a path in SELECTED_PHOTOS plus an optional "action" that jumps to one tool. The static helpers
 * are shared with BeautyTest. writePhoto makes a fixture JPEG and open starts the editor and waits
 * for its bitmap and layout. pump advances the paused main looper until a condition holds, and
 * saveAndShare checks the whole save path. Each tool test follows the same pattern: open the
 * tool's panel, change the preview, then apply or close. Apply adds one entry to
 * photoEditorView.history and close adds none. Tool-row positions are fixed indices into
 * toolsRecycler.
 */
package com.bramerel.maker.collagepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.edit.mosaic.MosaicFragment;
import com.bramerel.maker.collagepro.activity.edit.splash.SplashView;
import com.bramerel.maker.collagepro.activity.MainNewActivity;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.base.BaseActivity;
import app.base.DirectoryConstants;
import app.brush.BrushDrawingView;
import app.collage.edit.SplashDialog;
import app.filter.FilterPresets;
import app.puzzle.tools.ToolType;
import app.sticker.Sticker;

import editor.ImageEditor;
import photo.ratio.InstaEditDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The photo editor, started as the single-photo picker starts it (SELECTED_PHOTOS + action). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Path of the red fixture photo that setUp writes before each test.
     */
    private String photo;
    /**
     * Time base for the synthetic gestures; swipe moves it forward one second per call.
     */
    private long time = SystemClock.uptimeMillis();

    /**
     * Writes a 300x200 solid-colour JPEG at quality 95 into Pictures/Camera and returns its
     * absolute path. Because the photo is uniform, any sampled pixel of an unedited copy should
     * carry that colour.
     */
    static String writePhoto(String name, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(color);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Camera");
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return f.getAbsolutePath();
    }

    /**
     * Idles the main looper in 50 ms steps, at most 100 times (5 s of looper time). The condition
     * is checked again afterwards, so a timeout fails with "condition not reached" rather than
     * passing silently.
     */
    static void pump(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    static void tapItem(RecyclerView list, int position) {
        // Scrolling first and then waiting for the view holder is needed because a RecyclerView
        // only binds views for visible positions, so a far index would otherwise have no holder to
        // click.
        list.scrollToPosition(position);
        pump(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static EditImageActivityOld open(String path, String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivityOld.class);
        intent.putExtra("SELECTED_PHOTOS", path);
        if (action != null) {
            intent.putExtra("action", action);
        }
        // Building with setup() runs the activity through resume. The photo loads asynchronously,
        // so open waits for both a current bitmap and a non-zero view width.
        EditImageActivityOld a = Robolectric.buildActivity(EditImageActivityOld.class, intent).setup().get();
        pump(() -> a.photoEditorView.getCurrentBitmap() != null && a.photoEditorView.getWidth() > 0);
        // lastClickTime is zeroed here and before each later tap of the tool row, so an earlier
        // click's time does not hold back the next tap.
        a.lastClickTime = 0;
        return a;
    }

    private void swipe(View v, float x1, float y1, float x2, float y2) {
        // Every swipe starts 1000 ms after the previous one, so separate gestures never share a
        // down time. The MOVE events are at the midpoint and then the end point. For example,
        // swipe(v, 400, 20, 100, 20) moves through (250, 20) to (100, 20).
        long down = time += 1000;
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_MOVE, x2, y2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** Save: the edited photo is written and, after the ad gate, the share screen opens with its path. */
    static Bitmap saveAndShare(EditImageActivityOld a) {
        a.lastClickTime = 0;
        a.findViewById(R.id.imgSave).performClick();
        // The share screen opens only after the ad gate, so the test waits for a started activity
        // instead of checking straight away.
        pump(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), share.getComponent().getClassName());
        // The share intent carries the saved file's path under DirectoryConstants.EXTRA_PATH. The
        // decoded file must match the current bitmap's width, and it is returned so callers can
        // check pixels.
        File saved = new File(share.getStringExtra(DirectoryConstants.EXTRA_PATH));
        assertTrue(saved.exists());
        Bitmap file = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(a.photoEditorView.getCurrentBitmap().getWidth(), file.getWidth());
        return file;
    }

    private static String glConfig(EditImageActivityOld a) {
        // The filter config string held by the GL preview; an empty string means no filter preview
        // is pending.
        return a.photoEditorView.getGLSurfaceView().getImageHandler().filterConfig;
    }

    private static <T extends Fragment> T shown(EditImageActivityOld a, Class<T> type) {
        // Pending fragment transactions only run when the looper is idled, so a newly opened
        // dialog would not be listed without this step.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BaseActivity.getStoragePermissions());
        photo = writePhoto("red.jpg", Color.RED);
    }

    @Test
    public void adjustActionOpensRulerWhoseChangeIsRenderedAndKeptOnApply() {
        EditImageActivityOld a = open(photo, "GO_EDIT_ADJUST");
        // Opening with GO_EDIT_ADJUST shows the adjust panel and hides the tool row.
        pump(() -> a.topPanel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.toolsLayout.getVisibility());
        Bitmap before = a.photoEditorView.getCurrentBitmap();
        tapItem(a.adjustList, 2);
        assertEquals(2, a.adjustFilter.currentIndex);
        // Dragging the rotate ruler 300 px to the left gives a positive value. That value shows up
        // in the preview config as a saturation entry starting with 1.
        swipe(a.rotateView, 400, 20, 100, 20);
        assertTrue(a.rotateView.getCurrentDegrees() > 0);
        assertTrue(glConfig(a), glConfig(a).contains("@adjust saturation 1."));
        a.findViewById(R.id.adjustApply).performClick();
        pump(() -> a.photoEditorView.history.size() == 2);
        assertNotSame(before, a.photoEditorView.getCurrentBitmap());
        // Applying moves the preview into a new bitmap and history entry, clears the GL config and
        // returns to the tool row with no current tool.
        assertEquals("", glConfig(a));
        assertEquals(View.GONE, a.topPanel.getVisibility());
        assertEquals(View.VISIBLE, a.toolsLayout.getVisibility());
        assertEquals(ToolType.NONE, a.currentTool);
        saveAndShare(a);
    }

    @Test
    public void overlayThenUndoRedoResetAndSaveOpensShareScreen() throws Exception {
        EditImageActivityOld a = open(photo, "GO_EDIT_OVERLAY");
        pump(() -> a.overlayPanel.getVisibility() == View.VISIBLE);
        tapItem((RecyclerView) a.findViewById(R.id.rvOverlay), 3);
        // Overlay preset 3 puts both its config into the preview and its label into infoView.
        assertEquals(FilterPresets.overlayPresets[3].config, glConfig(a));
        assertEquals(FilterPresets.overlayPresets[3].label, a.infoView.getText().toString());
        a.intensitySeekBar.setProgress(40);
        // A seek bar progress of 40 gives an intensity of 0.4.
        assertEquals(0.4f, a.photoEditorView.getGLSurfaceView().getImageHandler().filterIntensity, 0.001f);
        a.findViewById(R.id.overlayApply).performClick();
        pump(() -> a.photoEditorView.history.size() == 2);
        Bitmap edited = a.photoEditorView.getCurrentBitmap();
        assertEquals(View.GONE, a.overlayPanel.getVisibility());
        assertEquals(View.GONE, a.infoView.getVisibility());

        a.findViewById(R.id.imgUndo).performClick();
        // Undo makes history entry 0 current again; redo brings back the edited bitmap instance,
        // and reset goes back to originalBitmap itself.
        assertSame(a.photoEditorView.history.get(0), a.photoEditorView.getCurrentBitmap());
        a.findViewById(R.id.imgRedo).performClick();
        assertSame(edited, a.photoEditorView.getCurrentBitmap());
        a.findViewById(R.id.imgReset).performClick();
        assertSame(a.originalBitmap, a.photoEditorView.getCurrentBitmap());

        saveAndShare(a);
    }

    @Test
    public void brushStrokesSizeUndoRedoMagicEraseAndApply() {
        EditImageActivityOld a = open(photo, "GO_EDIT_BRUSH");
        pump(() -> a.brushLayout.getVisibility() == View.VISIBLE);
        BrushDrawingView brush = a.brushController.brushView;
        pump(() -> brush.getWidth() > 0);
        a.brushSizeSeekBar.setProgress(30);
        // A brush size progress of 30 gives a stroke width of 40.
        assertEquals(40f, brush.drawPaint.getStrokeWidth(), 0.01f);
        swipe(brush, 10, 10, 120, 60);
        // Each swipe adds one drawn path, which brushUndo removes and brushRedo puts back.
        assertEquals(1, brush.drawnPaths.size());
        a.findViewById(R.id.brushUndo).performClick();
        assertEquals(0, brush.drawnPaths.size());
        a.findViewById(R.id.brushRedo).performClick();
        assertEquals(1, brush.drawnPaths.size());

        a.neonTab.performClick();
        assertEquals(3, brush.drawMode);
        swipe(brush, 20, 80, 200, 80);
        // In neon mode (drawMode 3) the path just drawn carries a bitmapItem. The erase tab
        // switches to drawMode 2 with its own stroke width of 15.
        assertNotNull(brush.drawnPaths.peek().bitmapItem);
        a.eraseTab.performClick();
        assertEquals(2, brush.drawMode);
        assertEquals(15f, brush.drawPaint.getStrokeWidth(), 0.01f);

        a.findViewById(R.id.brushApply).performClick();
        pump(() -> a.photoEditorView.history.size() == 2);
        // The applied bitmap takes the brush view's width, and the stroke list is emptied
        // afterwards.
        assertEquals(brush.getWidth(), a.photoEditorView.getCurrentBitmap().getWidth());
        assertEquals(0, brush.drawnPaths.size());
        assertEquals(View.GONE, a.brushLayout.getVisibility());
        saveAndShare(a);
    }

    /** The sticker's centre as fractions of the photo shown. */
    private static float[] placeOnPhoto(EditImageActivityOld a, Sticker s) {
        // Worked example: a sticker centred at photo.getLeft() + photo.getWidth() / 2 gives an x
        // fraction of 0.5. Using fractions lets positions be compared across relayouts and against
        // the saved file's size.
        View photo = a.photoEditorView.getImageSource();
        PointF c = s.getMappedCenterPoint();
        return new float[]{(c.x - photo.getLeft()) / photo.getWidth(), (c.y - photo.getTop()) / photo.getHeight()};
    }

    @Test
    public void stickerWithAlphaAndTextGoOnThePhoto() {
        EditImageActivityOld a = open(photo, "GO_EDIT_STICKER");
        pump(() -> a.stickerLayout.getVisibility() == View.VISIBLE);
        ViewPager pager = a.findViewById(R.id.stickerViewpaper);
        pump(() -> pager.getChildCount() > 0);
        // Taps the first sticker on the first page of the sticker pager.
        tapItem(pager.getChildAt(0).findViewById(R.id.rv), 0);
        pump(() -> a.photoEditorView.getDrawableStickers().size() == 1);
        Sticker s = a.photoEditorView.getStickers().get(0);
        a.alphaSeekBar.setProgress(100);
        assertEquals(100, s.getAlpha());
        float[] onPhoto = placeOnPhoto(a, s);
        a.findViewById(R.id.imgSaveSticker).performClick();
        assertEquals(View.VISIBLE, a.toolsLayout.getVisibility());
        // After the sticker panel closes, the test waits until the editor has laid out again at
        // the image view's height. The sticker's vertical fraction must then be unchanged within
        // 0.01, so the relayout did not shift it on the photo.
        pump(() -> a.photoEditorView.getHeight() == a.photoEditorView.imageView.getHeight());
        assertEquals(onPhoto[1], placeOnPhoto(a, s)[1], 0.01f);

        a.lastClickTime = 0;
        // Tool-row positions shift when the row changes; each index used here must match the
        // editor's current row order.
        tapItem(a.toolsRecycler, 7); // the text tool of the photo-editor row
        // TextEditDialog opens as a fragment, so shown() runs the pending transaction before
        // looking it up.
        TextEditDialog d = shown(a, TextEditDialog.class);
        assertNotNull(d);
        d.textEditor.setText("Hi");
        d.saveButton.performClick();
        pump(() -> a.photoEditorView.getTextStickers().size() == 1);
        assertEquals("Hi", a.photoEditorView.getTextStickers().get(0).style.text);

        // the stickers are drawn into the saved photo, where they were put
        Bitmap photo = a.photoEditorView.getCurrentBitmap();
        Bitmap saved = saveAndShare(a);
        // The fixture is uniform red, so a saved pixel at the sticker's recorded centre that
        // differs from pixel (0,0) shows the sticker was drawn there.
        assertFalse(saved.sameAs(photo.copy(Bitmap.Config.ARGB_8888, false)));
        assertFalse(saved.getPixel((int) (onPhoto[0] * saved.getWidth()), (int) (onPhoto[1] * saved.getHeight())) == photo.getPixel(0, 0));
    }

    @Test
    public void filterToolPreviewsOnThePhotoCancelRestoresAndApplyKeeps() {
        EditImageActivityOld a = open(photo, "GO_EDIT_FILTER");
        pump(() -> a.overlayPanel.getVisibility() == View.VISIBLE);
        Bitmap before = a.photoEditorView.getCurrentBitmap();
        // Opening the filter tool takes backupBitmap from the current bitmap, which is what close
        // restores.
        assertSame(before, a.backupBitmap);
        tapItem(a.overlayRecycler, 2);
        assertEquals(FilterPresets.filterPresets[2].config, glConfig(a));
        a.findViewById(R.id.overlayClose).performClick();
        // Closing removes the preview config and leaves the current bitmap unchanged.
        assertEquals("", glConfig(a));
        assertSame(before, a.photoEditorView.getCurrentBitmap());
        assertEquals(View.GONE, a.overlayPanel.getVisibility());
        assertEquals(View.VISIBLE, a.toolsLayout.getVisibility());

        a.lastClickTime = 0;
        tapItem(a.toolsRecycler, 2); // the filter tool of the editor's row
        tapItem(a.overlayRecycler, 3);
        a.intensitySeekBar.setProgress(60);
        assertEquals(0.6f, a.photoEditorView.getGLSurfaceView().getImageHandler().filterIntensity, 0.001f);
        int entries = a.photoEditorView.history.size();
        a.findViewById(R.id.overlayApply).performClick();
        // The history size is taken before applying, so the check asks for exactly one new entry
        // whatever came before.
        pump(() -> a.photoEditorView.history.size() == entries + 1);
        assertEquals("", glConfig(a));
        assertEquals(View.GONE, a.overlayPanel.getVisibility());
        assertEquals(ToolType.NONE, a.currentTool);
        saveAndShare(a);
    }

    @Test
    public void brushCloseDropsTheStrokes() {
        EditImageActivityOld a = open(photo, "GO_EDIT_BRUSH");
        pump(() -> a.brushController.brushView.getWidth() > 0);
        swipe(a.brushController.brushView, 10, 10, 120, 60);
        a.findViewById(R.id.brushClose).performClick();
        // Closing the brush tool discards its strokes without adding to history.
        assertEquals(0, a.brushController.brushView.drawnPaths.size());
        assertEquals(View.GONE, a.brushLayout.getVisibility());
        assertEquals(View.VISIBLE, a.toolsLayout.getVisibility());
        assertEquals(1, a.photoEditorView.history.size());
    }

    @Test
    public void otherDialogToolsOpenOnTheCurrentPhoto() {
        EditImageActivityOld a = open(photo, null);
        Bitmap current = a.photoEditorView.getCurrentBitmap();
        int[] rows = {5, 8, 9, 10, 12}; // crop, square, splash, blur, mosaic in the editor's tool row
        Class<?>[] dialogs = {ImageEditor.class, InstaEditDialog.class, SplashDialog.class, SplashDialog.class, MosaicFragment.class};
        for (int i = 0; i < rows.length; i++) {
            a.lastClickTime = 0;
            tapItem(a.toolsRecycler, rows[i]);
            // Each tool-row tap must open the matching dialog fragment; asSubclass lets shown()
            // take the dialog class as a Fragment type.
            DialogFragment d = (DialogFragment) shown(a, dialogs[i].asSubclass(Fragment.class));
            assertNotNull(dialogs[i].getSimpleName(), d);
            if (d instanceof ImageEditor) {
                // Crop and square dialogs get the editor's bitmap instance itself, and square also
                // uses the activity as its callback.
                assertSame(current, ((ImageEditor) d).sourceBitmap);
            } else if (d instanceof InstaEditDialog) {
                assertSame(current, ((InstaEditDialog) d).sourceBitmap);
                assertSame(a, ((InstaEditDialog) d).callback);
            } else if (d instanceof MosaicFragment) {
                // Mosaic gets a bitmap with the same pixels and width, so this checks content and
                // not identity.
                assertEquals(current.getPixel(3, 3), ((MosaicFragment) d).sourceBitmap.getPixel(3, 3));
                assertEquals(current.getWidth(), ((MosaicFragment) d).sourceBitmap.getWidth());
            } else {
                assertEquals(current.getWidth(), ((SplashDialog) d).backgroundBitmap.getWidth());
                SplashView view = ((SplashDialog) d).splashView;
                pump(() -> view.getSticker() != null && view.getHeight() > 0);
                float[] centre = {view.getSticker().getWidth() / 2f, view.getSticker().getHeight() / 2f};
                view.getSticker().matrix.mapPoints(centre);
                // In the splash and blur dialogs, the sticker's centre is mapped through its
                // matrix and must sit at half the view height within 1 px.
                assertEquals(view.getHeight() / 2f, centre[1], 1f);
            }
            // Each dialog is dismissed and the looper idled, so the next shown() lookup does not
            // find this one.
            d.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void skinPreviewIsKeptOnlyWhenApplied() {
        EditImageActivityOld a = open(photo, null);
        tapItem(a.toolsRecycler, 0);
        assertEquals(View.VISIBLE, a.skinPanel.getVisibility());
        pump(() -> a.skinSeekBar.getWidth() > 0);
        // A tap in the middle of the skin seek bar gives a strength above 1, and the preview is
        // built into skinBitmap.
        swipe(a.skinSeekBar, a.skinSeekBar.getWidth() / 2f, 10, a.skinSeekBar.getWidth() / 2f, 10);
        pump(() -> a.skinBitmap != null);
        assertTrue(a.skinStrength > 1f);
        // Closing the skin tool keeps the single history entry.
        a.findViewById(R.id.skinClose).performClick();
        assertEquals(1, a.photoEditorView.history.size());
        a.lastClickTime = 0;
        tapItem(a.toolsRecycler, 0);
        // A tap at x=0 gives a strength of exactly 1. Applying puts that preview bitmap instance
        // into the editor as a second history entry.
        swipe(a.skinSeekBar, 0, 10, 0, 10);
        pump(() -> a.skinBitmap != null);
        assertEquals(1f, a.skinStrength, 0f);
        Bitmap preview = a.skinBitmap;
        a.findViewById(R.id.skinApply).performClick();
        assertSame(preview, a.photoEditorView.getCurrentBitmap());
        assertEquals(2, a.photoEditorView.history.size());
    }

    @Test
    public void cameraCaptureFromHomeOpensEditorOnTheCapturedPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(HomeTest.ALL);
        MainNewActivity home = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        // The camera button starts an ACTION_IMAGE_CAPTURE request for a result.
        HomeTest.tap(home, R.id.mainBtnCamera);
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // A blue image is written where captureHelper expects the capture, and then RESULT_OK is
        // delivered, as a camera would do.
        HomeTest.writePng(new File(home.captureHelper.currentPhotoPath), Color.BLUE);
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(home).getNextStartedActivity();
        // The editor is built from the intent that the home screen started after the capture, so
        // this tests the real hand-off.
        EditImageActivityOld a = Robolectric.buildActivity(EditImageActivityOld.class, edit).setup().get();
        pump(() -> a.photoEditorView.getCurrentBitmap() != null);
        assertEquals(Color.BLUE, a.photoEditorView.getCurrentBitmap().getPixel(5, 5));
        assertEquals(View.VISIBLE, a.toolsLayout.getVisibility());
    }

    @Test
    public void cropToContentKeepsTheLastRowAndColumn() {
        EditImageActivityOld a = open(photo, null);
        Bitmap[] out = new Bitmap[1];
        // cropToContent passes the cropped bitmap to the callback. The loops that follow find the
        // inclusive box of non-transparent pixels in the drawing cache.
        a.brushController.cropToContent(b -> out[0] = b);
        Bitmap cache = a.photoEditorView.getDrawingCache();
        int minX = cache.getWidth(), minY = cache.getHeight(), maxX = -1, maxY = -1;
        for (int y = 0; y < cache.getHeight(); y++) {
            for (int x = 0; x < cache.getWidth(); x++) {
                if (cache.getPixel(x, y) != Color.TRANSPARENT) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        assertTrue(maxX > minX);
        // Both ends of the box are included. For example, minX 10 and maxX 19 give a width of 19 -
        // 10 + 1 = 10.
        assertEquals(maxX - minX + 1, out[0].getWidth());
        assertEquals(maxY - minY + 1, out[0].getHeight());

        // nothing drawn at all: the whole drawing comes back
        a.photoEditorView.setImageSource(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        a.brushController.cropToContent(b -> out[0] = b);
        assertEquals(a.photoEditorView.getDrawingCache().getWidth(), out[0].getWidth());
    }

    @Test
    public void unreadablePhotoClosesEditor() {
        EditImageActivityOld a = Robolectric.buildActivity(EditImageActivityOld.class,
                new Intent(RuntimeEnvironment.getApplication(), EditImageActivityOld.class)
                        .putExtra("SELECTED_PHOTOS", "/nope/missing.jpg")).setup().get();
        // A path that cannot be read must make the activity finish within pump's 5 s limit.
        pump(a::isFinishing);
    }
}
