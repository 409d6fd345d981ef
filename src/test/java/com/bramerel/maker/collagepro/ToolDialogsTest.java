/*
 * Each test opens a host screen on the photo written in setUp, works one tool through real clicks,
 * touches, seek bars and list taps, then saves and checks the bitmap the host gets back. Native
 * graphics mode gives real pixels, so getPixel and View.draw show actual colours. Loading, layout,
 * fragment commits and dismissal all finish on posted work, so every step idles the main looper,
 * and pump repeats 50 ms idles until a condition holds. shown finds a tool fragment once it is
 * added, and tests wait for it to return null to know a tool closed. Colour checks go through
 * near, which allows for the shifts that filtering, scaling and blurring cause.
 */
package com.bramerel.maker.collagepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.MirrorEffectActivity;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.CarouselPicker;
import com.bramerel.maker.collagepro.activity.edit.mosaic.MosaicFragment;
import com.velledor.views.elegantnumberbutton.ElegantNumberButton;

import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.base.BaseActivity;
import app.collage.edit.SplashDialog;
import app.filter.FilterDialogFragment;
import app.filter.FilterPresets;
import app.puzzle.tools.EditToolAdapter;
import app.puzzle.tools.ToolType;
import editor.ImageEditor;
import photo.ratio.InstaEditDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The tool dialogs (filter, crop, mosaic, splash/blur, square) opened by their host screens on a
 * real photo, worked through their controls, and the bitmap they hand back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolDialogsTest {
    /**
     * Path of the photo file written fresh in setUp for each test; both host screens receive it as
     * the SELECTED_PHOTOS extra.
     */
    private String photo;
    /**
     * Event clock for swipe: each gesture advances it by 1000 ms, so every swipe's down time is
     * later than the previous one's and no two gestures share a timestamp.
     */
    private long time = 1000;

    /** 200x100 photo: top-left red, top-right blue, bottom-left green, bottom-right yellow. */
    private static String writePhoto() throws Exception {
        return MirrorTest.writePhoto();
    }

    /**
     * Advances the main looper in 50 ms steps, at most 100 times (5 s of looper time), and stops
     * as soon as done returns true. A condition that is already true costs no idling, and one
     * still false after the last step fails the test with "condition not reached".
     */
    private static void pump(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    private static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The holder exists only after RecyclerView lays out the scrolled-to row, which happens on
        // the looper, so it is waited for rather than read straight after the scroll.
        pump(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs whatever the click posted, such as fragment transactions or listener work, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first added fragment of the given type, or null. A fragment that has been
     * removed fails isAdded, which is why a null result means the tool was dismissed.
     */
    private static <T extends Fragment> T shown(FragmentActivity a, Class<T> type) {
        // Idling first commits pending fragment transactions, so a tool opened or closed by the
        // last click is already shown in the list.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * True when red, green and blue each lie within 39 of the expected value; alpha is not
     * compared. For example, (230, 20, 10) is near Color.RED (255, 0, 0), since the differences
     * are 25, 20 and 10.
     */
    private static boolean near(int color, int expected) {
        return Math.abs(Color.red(color) - Color.red(expected)) < 40 && Math.abs(Color.green(color) - Color.green(expected)) < 40
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 40;
    }

    /**
     * Draws the view as it looks now into a new ARGB_8888 bitmap of its size, which is how tests
     * read per-pixel alpha. The view must be laid out first, because Bitmap.createBitmap rejects a
     * zero width or height.
     */
    private static Bitmap render(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private void swipe(View v, float x1, float y1, float x2, float y2) {
        long down = time += 1000;
        // Down, a move to the midpoint, a move to the end, then up, 20 ms apart and all carrying
        // one down time, so the view sees a single drag.
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_MOVE, x2, y2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** The photo editor as the picker opens it; action (e.g. GO_EDIT_MOSAIC) opens that tool. */
    private EditImageActivityOld editor(String action) {
        // The action extra is added only when non-null, so editor(null) opens the bare editor with
        // no tool shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivityOld.class);
        intent.putExtra("SELECTED_PHOTOS", photo);
        if (action != null) {
            intent.putExtra("action", action);
        }
        EditImageActivityOld a = Robolectric.buildActivity(EditImageActivityOld.class, intent).setup().get();
        // setup() has run create, start and resume, but the photo loads and the view is measured
        // later. The helper returns only once both have happened, so tests can read sizes and
        // bitmaps directly.
        pump(() -> a.photoEditorView.getCurrentBitmap() != null && a.photoEditorView.getWidth() > 0);
        return a;
    }

    /** A bottom-menu tap, past the screen's 400 ms double-tap guard. */
    private static void menu(MirrorEffectActivity a, int id) {
        // Zeroing the stored time makes the previous tap look long past, so this tap passes the
        // guard however close it comes to the last one.
        a.lastClickTime = 0;
        a.bottomMenu.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MirrorEffectActivity mirror() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MirrorEffectActivity.class);
        intent.putExtra("SELECTED_PHOTOS", photo);
        MirrorEffectActivity a = Robolectric.buildActivity(MirrorEffectActivity.class, intent).setup().get();
        // The mirror screen decodes the photo after setup(), so tools are opened only once
        // currentBitmap is set.
        pump(() -> a.currentBitmap != null);
        return a;
    }

    @Before
    public void setUp() throws Exception {
        // Runs AsyncTask background work inline on the calling thread instead of a pool, so a task
        // started by a click has done its work by the time the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Grants whatever BaseActivity.getStoragePermissions returns, so the screens' permission
        // checks succeed without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BaseActivity.getStoragePermissions());
        photo = writePhoto();
    }

    @Test
    public void filterPresetsIntensityCompareAndSaveFromMirror() throws Exception {
        MirrorEffectActivity a = mirror();
        menu(a, R.id.btn_filtter);
        FilterDialogFragment f = shown(a, FilterDialogFragment.class);
        assertNotNull(f);
        // every preset's LUT file is shipped at the path the config names
        for (FilterPresets.FilterItem item : FilterPresets.filterPresets) {
            // An empty config names no LUT, so there is nothing to open for it.
            if (!item.config.isEmpty()) {
                // The part after "@adjust lut " is opened as an asset path. open throws if no such
                // asset exists, and reading one byte shows the file is not empty.
                try (InputStream in = a.getAssets().open(item.config.substring("@adjust lut ".length()))) {
                    assertTrue(in.read() >= 0);
                }
            }
        }
        RecyclerView presets = f.getView().findViewById(R.id.rvFilterView);
        // The list shows the filterPresets entries in order, which is why row 3 below maps to
        // filterPresets[3].
        assertEquals(FilterPresets.filterPresets.length, presets.getAdapter().getItemCount());
        tapItem(presets, 3);
        assertEquals(FilterPresets.filterPresets[3].config, f.previewView.getGLSurfaceView().getImageHandler().filterConfig);
        // A newly picked preset starts at intensity 50.
        assertEquals(50, f.intensitySeekBar.getProgress());
        f.intensitySeekBar.setProgress(80);
        // The seek bar sets intensity to progress / 100, so 80 gives 0.8.
        assertEquals(0.8f, f.previewView.getGLSurfaceView().getImageHandler().filterIntensity, 1e-4);
        tapItem(presets, 3);                                                        // same preset again: ignored
        // Tapping the selected preset again keeps the 80 set above, instead of resetting to 50 as
        // a new pick does.
        assertEquals(80, f.intensitySeekBar.getProgress());
        View compare = f.getView().findViewById(R.id.compareFilter);
        // Compare works only while held: down hides the filtered GL surface with alpha 0, and up
        // restores alpha 1.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(0f, f.previewView.getGLSurfaceView().getAlpha(), 0f);
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(1f, f.previewView.getGLSurfaceView().getAlpha(), 0f);

        Bitmap before = a.currentBitmap;
        f.getView().findViewById(R.id.imgSave).performClick();
        pump(() -> shown(a, FilterDialogFragment.class) == null);
        // Save hands the host a new bitmap object. Its width stays 200, and under preset 3 the
        // top-right quadrant still reads as blue.
        assertNotSame(before, a.currentBitmap);
        assertEquals(200, a.currentBitmap.getWidth());
        assertTrue(near(a.currentBitmap.getPixel(150, 25), Color.BLUE));
    }

    @Test
    public void filterCloseOnlyDismisses() throws Exception {
        MirrorEffectActivity a = mirror();
        menu(a, R.id.btn_filtter);
        FilterDialogFragment f = shown(a, FilterDialogFragment.class);
        assertNotNull(f);
        Bitmap before = a.currentBitmap;
        // A preset is chosen before closing, which shows that close discards the choice rather
        // than applying it.
        tapItem((RecyclerView) f.getView().findViewById(R.id.rvFilterView), 5);
        f.getView().findViewById(R.id.imgClose).performClick();
        pump(() -> shown(a, FilterDialogFragment.class) == null);
        assertSame(before, a.currentBitmap);
    }

    @Test
    public void cropRatioFlipRotateApplyAndClose() throws Exception {
        MirrorEffectActivity a = mirror();
        Bitmap before = a.currentBitmap;
        menu(a, R.id.btn_crop);
        ImageEditor crop = shown(a, ImageEditor.class);
        assertNotNull(crop);
        // Closing straight after opening must leave the host holding the same bitmap object.
        crop.getView().findViewById(R.id.imgClose).performClick();
        pump(() -> shown(a, ImageEditor.class) == null);
        assertSame(before, a.currentBitmap);

        menu(a, R.id.btn_crop);
        ImageEditor crop2 = shown(a, ImageEditor.class);
        tapItem((RecyclerView) crop2.getView().findViewById(R.id.rvRatio), 0);     // 1:1
        crop2.getView().findViewById(R.id.imgFlip).performClick();                 // mirror left-right
        crop2.getView().findViewById(R.id.imgSave).performClick();
        pump(() -> shown(a, ImageEditor.class) == null);
        Bitmap out = a.currentBitmap;
        // A 1:1 crop of the 200x100 photo keeps the full height of 100 and the centre 100 columns,
        // x = 50 to 149 of the flipped image.
        assertEquals(100, out.getWidth());
        assertEquals(100, out.getHeight());
        // the centre square of the flipped photo: blue | red over yellow | green
        assertTrue(near(out.getPixel(25, 25), Color.BLUE));
        assertTrue(near(out.getPixel(75, 25), Color.RED));
        assertTrue(near(out.getPixel(25, 75), Color.YELLOW));

        menu(a, R.id.btn_crop);
        ImageEditor crop3 = shown(a, ImageEditor.class);
        // The square result of the last save, kept for comparison after rotating.
        Bitmap square = a.currentBitmap;
        crop3.getView().findViewById(R.id.imgRotate).performClick();              // 90 degrees clockwise
        crop3.getView().findViewById(R.id.imgSave).performClick();
        pump(() -> shown(a, ImageEditor.class) == null);
        // A clockwise turn moves pixel (x, y) of an n-pixel square to (n - 1 - y, x). So the
        // top-left quadrant moves to the top right and the bottom-left quadrant moves to the top
        // left, which these two checks sample.
        assertTrue(near(a.currentBitmap.getPixel(75, 25), square.getPixel(25, 25)));
        assertTrue(near(a.currentBitmap.getPixel(25, 25), square.getPixel(25, 75)));
    }

    @Test
    public void mosaicPixelateBrushUndoRedoSave() throws Exception {
        EditImageActivityOld a = editor("GO_EDIT_MOSAIC");
        MosaicFragment m = shown(a, MosaicFragment.class);
        assertNotNull(m);
        RecyclerView items = m.getView().findViewById(R.id.rvMosaic);
        assertEquals(60, items.getAdapter().getItemCount());
        tapItem(items, 1);                                                          // pixelate
        // 50 px blocks take their top-left colour: the block across the red|blue edge is all red
        int edge = m.sourceBitmap.getWidth() / 2;
        // Rounds the edge column down to the start of its 50 px block. For a source 350 wide, edge
        // is 175 and block is 150, so the block spans 150 to 199 and its top-left pixel, at x 150,
        // is red.
        int block = edge / 50 * 50;
        // block < edge means the edge lies strictly inside a block. A width whose half is a
        // multiple of 50 would put the edge on a block boundary and fail here.
        assertTrue(block < edge && near(m.sourceBitmap.getPixel(edge + 5, 5), Color.BLUE));
        assertTrue(near(m.mosaicBitmap.getPixel(edge + 5, 5), Color.RED));
        pump(() -> m.mosaicView.getWidth() > 0);
        float w = m.mosaicView.getWidth();
        float h = m.mosaicView.getHeight();
        assertEquals(2f, w / h, 0.05f);                                             // fitted to the photo
        // The first stroke runs across the right half at a quarter of the height, which is the
        // blue area.
        swipe(m.mosaicView, w * 0.6f, h * 0.25f, w * 0.9f, h * 0.25f);
        assertEquals(1, m.mosaicView.drawnPaths.size());
        // Undo takes the last stroke off drawnPaths and redo puts it back, so the count goes 1, 0,
        // 1.
        m.getView().findViewById(R.id.undo).performClick();
        assertEquals(0, m.mosaicView.drawnPaths.size());
        m.getView().findViewById(R.id.redo).performClick();
        assertEquals(1, m.mosaicView.drawnPaths.size());
        tapItem(items, 2);                                                          // a pattern brush
        swipe(m.mosaicView, w * 0.1f, h * 0.75f, w * 0.3f, h * 0.75f);
        // Changing the brush keeps the earlier strokes, so the pattern stroke becomes the second
        // path.
        assertEquals(2, m.mosaicView.drawnPaths.size());
        m.sizeSeekBar.setProgress(40);
        assertEquals(65f, m.mosaicView.brushSize, 0f);                              // 25 + progress
        tapItem(items, 45);                                                         // a texture brush
        assertEquals(3, m.mosaicView.mosaicItem.type);
        swipe(m.mosaicView, w * 0.6f, h * 0.8f, w * 0.9f, h * 0.8f);
        assertEquals(3, m.mosaicView.drawnPaths.size());

        Bitmap before = a.photoEditorView.getCurrentBitmap();
        m.getView().findViewById(R.id.imgSave).performClick();
        pump(() -> shown(a, MosaicFragment.class) == null);
        Bitmap out = a.photoEditorView.getCurrentBitmap();
        assertNotSame(before, out);
        // Saving keeps the photo's size.
        assertEquals(before.getWidth(), out.getWidth());
        assertEquals(before.getHeight(), out.getHeight());
        // (w/10, h/5) lies in the red top-left quarter, away from all three strokes.
        assertTrue(near(out.getPixel(out.getWidth() / 10, out.getHeight() / 5), Color.RED));          // untouched
        assertTrue(near(out.getPixel(out.getWidth() * 3 / 4, out.getHeight() / 4), Color.BLUE));      // pixelated blue stays blue
    }

    @Test
    public void splashShapeHintDrawUndoRedoSave() throws Exception {
        EditImageActivityOld a = editor("GO_EDIT_SPLASH");
        SplashDialog d = shown(a, SplashDialog.class);
        assertNotNull(d);
        RecyclerView shapes = d.getView().findViewById(R.id.rvSplashView);
        assertEquals(21, shapes.getAdapter().getItemCount());
        // one-time pinch hint after 1 s; done stores that it was seen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        AlertDialog hint = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        hint.findViewById(R.id.btnDone).performClick();
        assertFalse(hint.isShowing());
        // Done writes false under first_shape_splash in PHOTO_COLLAGE_PREFS. Because the read
        // defaults to true, a missing key would fail this check.
        assertFalse(a.getSharedPreferences("PHOTO_COLLAGE_PREFS", Context.MODE_PRIVATE).getBoolean("first_shape_splash", true));
        d.shapeTab.performClick();                                                  // seen once: no second hint
        // No new dialog was created, so the latest one is still the dismissed hint.
        assertSame(hint, ShadowDialog.getLatestDialog());
        tapItem(shapes, 2);
        app.collage.edit.SplashIconAdapter icons = (app.collage.edit.SplashIconAdapter) shapes.getAdapter();
        assertEquals(2, icons.selectedIndex);
        // The view takes the chosen shape's pair as its sticker only after posted work, hence the
        // wait instead of a direct check.
        pump(() -> d.splashView.getSticker() == icons.icons.get(2).pair);

        d.drawTab.performClick();
        assertEquals(1, d.splashView.mode);
        assertEquals(View.VISIBLE, d.drawLayout.getVisibility());
        // The draw tab brings its own one-time hint, dismissed the same way and recorded under
        // first_draw_splash.
        AlertDialog drawHint = (AlertDialog) ShadowDialog.getLatestDialog();
        drawHint.findViewById(R.id.btnDone).performClick();
        assertFalse(a.getSharedPreferences("PHOTO_COLLAGE_PREFS", Context.MODE_PRIVATE).getBoolean("first_draw_splash", true));
        ((SeekBar) d.getView().findViewById(R.id.brushIntensity)).setProgress(30);
        // Brush size here is also 25 + progress, so 30 gives 55.
        assertEquals(55f, d.splashView.brushSize, 0f);
        pump(() -> d.splashView.getWidth() > 0);
        // A horizontal stroke from (10, 10) to the middle of the top edge adds one path, and undo
        // then redo move the count 1, 0, 1.
        swipe(d.splashView, 10, 10, d.splashView.getWidth() / 2f, 10);
        assertEquals(1, d.splashView.drawnPaths.size());
        d.getView().findViewById(R.id.undo).performClick();
        assertEquals(0, d.splashView.drawnPaths.size());
        d.getView().findViewById(R.id.redo).performClick();
        assertEquals(1, d.splashView.drawnPaths.size());

        Bitmap before = a.photoEditorView.getCurrentBitmap();
        d.getView().findViewById(R.id.imgSave).performClick();
        pump(() -> shown(a, SplashDialog.class) == null);
        Bitmap out = a.photoEditorView.getCurrentBitmap();
        // Save hands the editor a new bitmap of the original size.
        assertNotSame(before, out);
        assertEquals(before.getWidth(), out.getWidth());
        assertEquals(before.getHeight(), out.getHeight());
    }

    @Test
    public void blurCounterReblursWithinZeroToTen() throws Exception {
        EditImageActivityOld a = editor("GO_EDIT_BLUR");
        SplashDialog d = shown(a, SplashDialog.class);
        assertNotNull(d);
        assertEquals(9, ((RecyclerView) d.getView().findViewById(R.id.rvSplashView)).getAdapter().getItemCount());
        // shape tab: the sharp photo shows only inside the mask sticker, which a drag moves
        pump(() -> d.splashView.getWidth() > 0 && d.splashView.getSticker() != null);
        int sw = d.splashView.getWidth();
        int sh = d.splashView.getHeight();
        // Alpha is 255 at the centre, where the sticker starts, and 0 near the corner, which lies
        // outside it.
        assertEquals(255, Color.alpha(render(d.splashView).getPixel(sw / 2, sh / 2)));
        assertEquals(0, Color.alpha(render(d.splashView).getPixel(2, 2)));
        // Dragging from the centre leftwards by half the view height moves the sticker by that
        // amount. The point sh/8 right of the old centre then falls outside the sticker, and the
        // new centre, sw/2 - sh/2, lies inside it.
        swipe(d.splashView, sw / 2f, sh / 2f, sw / 2f - sh / 2f, sh / 2f);
        assertEquals(0, Color.alpha(render(d.splashView).getPixel(sw / 2 + sh / 8, sh / 2)));
        assertEquals(255, Color.alpha(render(d.splashView).getPixel(sw / 2 - sh / 2, sh / 2)));
        ElegantNumberButton counter = d.blurNumber;
        Bitmap before = a.photoEditorView.getCurrentBitmap();
        Bitmap blurred = d.splashView.baseBitmap;
        // One step up re-blurs the base, which shows as a new baseBitmap object.
        counter.findViewById(R.id.add_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", counter.getNumber());
        assertNotSame(blurred, d.splashView.baseBitmap);
        // setNumber jumps straight to the upper bound, so the next add tests the limit.
        counter.setNumber("10");
        Bitmap atTen = d.splashView.baseBitmap;
        counter.findViewById(R.id.add_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10", counter.getNumber());
        assertSame(atTen, d.splashView.baseBitmap);                                 // clamped: no re-blur
        // The same check at the lower bound: subtract from 0 stays at 0.
        counter.setNumber("0");
        counter.findViewById(R.id.subtract_btn).performClick();
        assertEquals("0", counter.getNumber());
        d.getView().findViewById(R.id.imgSave).performClick();
        pump(() -> shown(a, SplashDialog.class) == null);
        assertNotSame(before, a.photoEditorView.getCurrentBitmap());
        assertEquals(before.getWidth(), a.photoEditorView.getCurrentBitmap().getWidth());
    }

    @Test
    public void instaRatioBackgroundBorderSave() throws Exception {
        EditImageActivityOld a = editor(null);
        EditToolAdapter tools = (EditToolAdapter) a.toolsRecycler.getAdapter();
        // Scans the tool list for the INSTA entry; the last match wins, and insta stays -1 if
        // there is none.
        int insta = -1;
        for (int i = 0; i < tools.items.size(); i++) {
            if (((EditToolAdapter.ToolItem) tools.items.get(i)).type == ToolType.INSTA) {
                insta = i;
            }
        }
        RecyclerView toolList = a.toolsRecycler;
        // A copy that is never reassigned, because the lambda below can capture only effectively
        // final locals and insta is assigned inside the loop.
        int pos = insta;
        toolList.scrollToPosition(pos);
        pump(() -> toolList.findViewHolderForAdapterPosition(pos) != null);
        a.lastClickTime = 0;                                                        // past the double-tap guard
        // The click goes to the row's wrapTool child, not to itemView as in tapItem.
        toolList.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.wrapTool).performClick();
        InstaEditDialog d = shown(a, InstaEditDialog.class);
        assertNotNull(d);
        // The ratio row must be laid out before its list is tapped.
        pump(() -> d.ratioLayout.getHeight() > 0);
        tapItem(d.ratioList, 6);                                                    // 4:3
        // Waits until the frame is 4:3 within rounding, |w*3 - h*4| <= 4. For example, 400x300
        // gives 0 and 401x300 gives 3, and both pass.
        pump(() -> d.instagramFrame.getWidth() > 0 && Math.abs(d.instagramFrame.getWidth() * 3 - d.instagramFrame.getHeight() * 4) <= 4);
        d.backgroundTab.performClick();
        assertEquals(View.VISIBLE, d.backgroundPanel.getVisibility());
        tapItem(d.backgroundList, 2);                                                    // a gradient
        // A gradient hides blurView, and the blur entry shows it again.
        assertEquals(View.GONE, d.blurView.getVisibility());
        tapItem(d.backgroundList, 0);                                                    // blur
        assertEquals(View.VISIBLE, d.blurView.getVisibility());
        CarouselPicker colours = d.getView().findViewById(R.id.color_picker_insta);
        pump(() -> colours.getWidth() > 0);
        colours.beginFakeDrag();                                                    // colour carousel: 2.2 swatches on
        // spacingDp is in dp, so it is scaled by the display density to get the pixel distance of
        // 2.2 swatch spacings.
        colours.fakeDragBy(-2.2f * colours.spacingDp * a.getResources().getDisplayMetrics().density);
        colours.endFakeDrag();
        assertEquals(View.GONE, d.blurView.getVisibility());
        // Landing on a swatch sets a ColorDrawable of that swatch's text parsed as a colour, and
        // hides the blur.
        assertEquals(Color.parseColor(((CarouselPicker.PickerItem) d.colors.get(2)).getText()),
                ((ColorDrawable) d.instagramFrame.getBackground()).getColor());
        d.borderTab.performClick();
        assertEquals(View.VISIBLE, d.paddingPanel.getVisibility());
        ((SeekBar) d.getView().findViewById(R.id.paddingInsta)).setProgress(10);
        // Padding progress shows as a positive left margin on photoView.
        assertTrue(((FrameLayout.LayoutParams) d.photoView.getLayoutParams()).leftMargin > 0);
        RecyclerView borderColors = d.getView().findViewById(R.id.rv_colors);
        tapItem(borderColors, 2);
        // A border colour adds padding to photoView and entry 0 removes it. Colour 2 is then
        // chosen again, so the save includes a border.
        assertTrue(d.photoView.getPaddingLeft() > 0);
        tapItem(borderColors, 0);                                                   // "no colour" drops the border
        assertEquals(0, d.photoView.getPaddingLeft());
        tapItem(borderColors, 2);
        pump(() -> d.instagramFrame.getWidth() > 0);
        // The frame's size at save time is what the output must match.
        int fw = d.instagramFrame.getWidth();
        int fh = d.instagramFrame.getHeight();
        d.getView().findViewById(R.id.imgSave).performClick();
        pump(() -> shown(a, InstaEditDialog.class) == null);
        Bitmap out = a.photoEditorView.getCurrentBitmap();
        // The saved bitmap has exactly the frame's pixel size, and the dialog's sourceBitmap is
        // null afterwards.
        assertEquals(fw, out.getWidth());
        assertEquals(fh, out.getHeight());
        assertNull(d.sourceBitmap);
    }
}
