/*
 * Drives the add-text screen end to end. Each test starts the activity on a freshly written
 * 300x200 blue JPEG and waits for the editor canvas to lay out. It then clicks, drags and taps
 * real views and checks the activity's and the dialog's public fields. pump advances the main
 * looper in 50 ms steps until a condition holds, and tapItem waits for list rows before clicking.
 * tap and swipe build MotionEvents on a clock that jumps 1 s between gestures. The
 * RealMediaBitmaps shadow and native graphics give the bitmaps real pixels and sizes.
 */
package com.bramerel.maker.collagepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.maker.collagepro.activity.AddTextActivity;
import com.bramerel.maker.collagepro.activity.PhotoPickerActivity;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.base.BaseActivity;
import app.base.DirectoryConstants;
import app.sticker.DrawableSticker;
import app.sticker.ImageEditorLayout;
import app.sticker.Sticker;
import app.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Text and stickers on one photo, started as the single-photo picker starts it (SELECTED_PHOTOS). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AddTextTest.RealMediaBitmaps.class)
public class AddTextTest {
    /** Robolectric's MediaStore shadow hands back a blank 100x100 bitmap; this one decodes the file as Android does. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMediaBitmaps {
        /**
         * The try-with-resources block closes the stream even when decoding throws.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
            try (InputStream in = cr.openInputStream(url)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    private AddTextActivity a;
    private String photo;

    /**
     * Writes where a camera photo would sit, so the activity loads it by path like a picked photo;
     * the returned absolute path is what the tests pass as SELECTED_PHOTOS.
     */
    private static String writePhoto(String name, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(color);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Camera");
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // JPEG is lossy, which is why the later colour checks use thresholds (>200, <60)
            // instead of exact values.
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return f.getAbsolutePath();
    }

    private static void pump(BooleanSupplier done) {
        // At most 100 rounds of 50 ms, so 5 s of looper time; idleFor also runs any delayed posts
        // that fall due.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Fails the test if the condition never held within that budget.
        assertTrue("condition not reached", done.getAsBoolean());
    }

    private static void tapItem(RecyclerView list, int position) {
        // A row exists only after the list lays it out, so the helper waits for its holder before
        // clicking.
        pump(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Shared event clock; each gesture adds 1000 ms, so separate gestures never read as one double
     * tap.
     */
    private long time = SystemClock.uptimeMillis();

    /** One finger: down at (x1,y1), a move and up at (x2,y2), dispatched to the canvas. */
    private void swipe(View v, float x1, float y1, float x2, float y2) {
        long down = time += 1000;
        // The move lands 20 ms after the down, directly at the end point, in a single step.
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, x2, y2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /**
     * The caller picks the time: two taps 100 ms apart at one spot make a double tap, and taps 1 s
     * apart make two single taps.
     */
    private void tap(View v, float x, float y, long at) {
        v.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(at, at + 30, MotionEvent.ACTION_UP, x, y, 0));
    }

    private TextEditDialog dialog() {
        // Idles first so pending fragment transactions commit; the result is null when the dialog
        // is not showing.
        shadowOf(Looper.getMainLooper()).idle();
        return (TextEditDialog) a.getSupportFragmentManager().findFragmentByTag("e");
    }

    @Before
    public void start() throws Exception {
        // AsyncTasks run inline on the calling thread, so loading work finishes inside the looper
        // pumps.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Storage permissions are granted up front so the activity can read the photo without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BaseActivity.getStoragePermissions());
        photo = writePhoto("blue.jpg", Color.BLUE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTextActivity.class);
        intent.putExtra("SELECTED_PHOTOS", photo);
        a = Robolectric.buildActivity(AddTextActivity.class, intent).setup().get();
        // Waits until the canvas is shown and has a width, meaning it has been laid out around the
        // photo.
        pump(() -> a.photoEditor.getVisibility() == View.VISIBLE && a.photoEditor.getWidth() > 0);
        // A width of 300 matches the written file, which shows the real decoder ran.
        assertEquals(300, a.resultBitmap.getWidth());
        // Zeroed here and again before repeated clicks below, so the activity's lastClickTime
        // check does not swallow the next click.
        a.lastClickTime = 0;
    }

    @Test
    public void textDialogAddsTextStickerAndDoubleTapEditsIt() {
        // Choosing the text tab shows the text controls and opens the dialog under the tag "e".
        a.bottomNavigationView.setSelectedItemId(R.id.btn_text);
        assertEquals(View.VISIBLE, a.textControlLayout.getVisibility());
        TextEditDialog d = dialog();
        assertNotNull(d);
        assertEquals("", d.previewText.getText().toString());
        d.textEditor.setText("Hello");
        assertEquals("Hello", d.previewText.getText().toString());
        // The default size is 30 sp, compared in pixels to within half a pixel.
        assertEquals(30f * a.getResources().getDisplayMetrics().scaledDensity, d.previewText.getTextSize(), 0.5f);
        d.fontButton.performClick();
        assertEquals(View.VISIBLE, d.fontLayout.getVisibility());
        // Font row 2 selects 2.ttf; shadow row 3 then gives radius 8.
        tapItem(d.fontList, 2);
        assertEquals("2.ttf", d.style.fontPath);
        tapItem(d.shadowList, 3);
        assertEquals(8f, d.previewText.getShadowRadius(), 0.01f);
        // The seek bar's progress is taken as the font size unchanged.
        d.textSizeSeekBar.setProgress(50);
        assertEquals(50, d.style.fontSize);
        // Transparency progress 55 must give the text alpha 200.
        d.transparencySeekBar.setProgress(55);
        assertEquals(200, Color.alpha(d.previewText.getCurrentTextColor()));
        d.backgroundTextureSwitch.setChecked(true);
        assertNotNull(d.previewText.getBackground());
        d.widthSeekBar.setProgress(10);
        // Width progress 10 becomes 10 dp of padding, rounded to pixels.
        assertEquals(Math.round(10 * a.getResources().getDisplayMetrics().density), d.previewText.getPaddingLeft());
        d.alignButton.performClick();
        // One click on align moves it to TEXT_END, in both the stored style and the preview.
        assertEquals(View.TEXT_ALIGNMENT_TEXT_END, d.style.textAlignment);
        assertEquals(View.TEXT_ALIGNMENT_TEXT_END, d.previewText.getTextAlignment());
        d.saveButton.performClick();
        // Save adds the sticker asynchronously, so the test waits for it; the dialog is gone
        // afterwards.
        pump(() -> a.photoEditor.getTextStickers().size() == 1);
        TextSticker sticker = a.photoEditor.getTextStickers().get(0);
        assertEquals("Hello", sticker.style.text);
        assertNull(dialog());

        // double tap on the sticker opens the dialog on its style; saving replaces the sticker
        PointF c = sticker.getMappedCenterPoint();
        // Two taps 100 ms apart on the sticker's centre form the double tap that opens the editor.
        long t = time += 1000;
        tap(a.photoEditor, c.x, c.y, t);
        tap(a.photoEditor, c.x, c.y, t + 100);
        TextEditDialog edit = dialog();
        assertNotNull(edit);
        assertEquals("Hello", edit.textEditor.getText().toString());
        edit.textEditor.setText("Bye");
        edit.saveButton.performClick();
        // Waiting for a different instance checks that saving replaces the sticker rather than
        // editing it in place.
        pump(() -> a.photoEditor.getTextStickers().size() == 1 && a.photoEditor.getTextStickers().get(0) != sticker);
        TextSticker bye = a.photoEditor.getTextStickers().get(0);
        assertEquals("Bye", bye.style.text);

        // editing again and leaving with the back key keeps the sticker, shown again
        PointF c2 = bye.getMappedCenterPoint();
        t = time += 1000;
        tap(a.photoEditor, c2.x, c2.y, t);
        tap(a.photoEditor, c2.x, c2.y, t + 100);
        TextEditDialog again = dialog();
        // The sticker under edit is hidden while the dialog is open.
        assertFalse(bye.visible);
        // Back through onKeyPreIme closes the dialog without saving; the same sticker instance
        // comes back visible.
        again.textEditor.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(dialog());
        assertSame(bye, a.photoEditor.getTextStickers().get(0));
        assertTrue(bye.visible);
    }

    @Test
    public void colourAndTextureCarouselsPaintThePreview() {
        // The add-text button opens the same dialog.
        a.findViewById(R.id.tv_add_text).performClick();
        TextEditDialog d = dialog();
        // Transparency is set first so the colour check can see alpha 200 kept.
        d.transparencySeekBar.setProgress(55);
        d.colorButton.performClick();
        pump(() -> d.colorCarousel.getWidth() > 0);
        // a finger drag of about two and a half swatches
        float step = 40 * a.getResources().getDisplayMetrics().density;
        // A fake drag left by 2.6 swatch widths of 40 dp settles on index 3; the texture drag of
        // 1.2 widths settles on 1.
        d.colorCarousel.beginFakeDrag();
        d.colorCarousel.fakeDragBy(-2.6f * step);
        assertEquals(3, d.style.colorIndex);
        int expected = Color.parseColor(d.colorItems.get(3).getText());
        assertEquals(expected, d.style.color);
        // 0xC8 is 200, so the expected colour is the picked colour's RGB with the alpha from the
        // transparency setting.
        assertEquals((expected & 0xFFFFFF) | 0xC8000000, d.previewText.getCurrentTextColor());     // alpha 200 kept
        // The colour drag ends before the texture carousel starts its own.
        d.colorCarousel.endFakeDrag();

        // the texture carousel paints the text with the picked texture instead
        d.textureCarousel.beginFakeDrag();
        d.textureCarousel.fakeDragBy(-1.2f * step);
        assertEquals(1, d.style.shaderIndex);
        // The preview's paint holds the very shader stored in the style.
        assertSame(d.style.shader, d.previewText.getPaint().getShader());
    }

    @Test
    public void unreadablePhotoEndsTheScreenWithAToast() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTextActivity.class);
        intent.putExtra("SELECTED_PHOTOS", "/nowhere/missing.jpg");
        AddTextActivity b = Robolectric.buildActivity(AddTextActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Loading a path that doesn't exist makes the screen finish itself with the image error
        // toast.
        assertTrue(b.isFinishing());
        assertEquals(b.getString(R.string.puzzle_image_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesAnOpenPanelBeforeOfferingToLeave() {
        // Opening the sticker panel hides the bottom panel; back then reverses that instead of
        // leaving the screen.
        a.bottomNavigationView.setSelectedItemId(R.id.btn_sticker);
        assertEquals(View.GONE, a.bottomPanel.getVisibility());
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.bottomPanel.getVisibility());
        assertEquals(View.GONE, a.stickerLayout.getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyTextIsDiscarded() {
        a.findViewById(R.id.tv_add_text).performClick();
        TextEditDialog d = dialog();
        d.saveButton.performClick();
        // 200 ms lets any delayed close run; no sticker may appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(dialog());
        assertTrue(a.photoEditor.getStickers().isEmpty());
    }

    @Test
    public void stickerPagerAddsStickerThatMovesScalesFlipsFadesAndDeletes() {
        a.bottomNavigationView.setSelectedItemId(R.id.btn_sticker);
        assertEquals(View.VISIBLE, a.linSticker.getVisibility());
        ViewPager pager = a.findViewById(R.id.sticker_frame_viewpaper);
        // Pager pages exist only after layout, so the test waits for at least one.
        pump(() -> pager.getChildCount() > 0);
        RecyclerView tabs = a.findViewById(R.id.recycler_sticker_add_text);
        tapItem(tabs, 1);                                                          // a tab per asset sticker group
        assertEquals(1, pager.getCurrentItem());
        tapItem(tabs, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = pager.getChildAt(0).findViewById(R.id.rv);
        tapItem(grid, 0);
        // Tapping the first cell adds a drawable sticker and closes the sticker panel.
        pump(() -> a.photoEditor.getDrawableStickers().size() == 1);
        Sticker s = a.photoEditor.getStickers().get(0);
        assertTrue(s instanceof DrawableSticker);
        assertEquals(View.GONE, a.linSticker.getVisibility());
        ImageEditorLayout canvas = a.photoEditor;

        // a tap selects it and shows the alpha slider at its alpha
        PointF c = s.getMappedCenterPoint();
        // One tap selects the sticker, and the alpha slider shows full opacity, 255.
        tap(canvas, c.x, c.y, time += 1000);
        assertEquals(View.VISIBLE, a.stickerAlpha.getVisibility());
        assertEquals(255, a.stickerAlpha.getProgress());
        // A drag from the centre by (40, 20) moves the sticker by the same amount, to within 1 px.
        swipe(canvas, c.x, c.y, c.x + 40, c.y + 20);
        PointF moved = s.getMappedCenterPoint();
        assertEquals(c.x + 40, moved.x, 1f);
        assertEquals(c.y + 20, moved.y, 1f);

        // zoom icon (right-bottom corner): drag it outwards doubles the distance to the centre
        float scale = s.getCurrentScale();
        float[] p = s.getMappedBoundPoints();
        // The target is centre + 2 × (corner − centre): a corner 50, 30 from the centre is dragged
        // to 100, 60 from it, which doubles the distance and so the scale.
        swipe(canvas, p[6], p[7], moved.x + 2 * (p[6] - moved.x), moved.y + 2 * (p[7] - moved.y));
        assertEquals(2 * scale, s.getCurrentScale(), 0.05f);

        // rotate icon (same corner): dragging it a quarter turn about the centre turns the sticker 90 degrees
        float angle = s.getCurrentAngle();
        p = s.getMappedBoundPoints();
        PointF m = s.getMappedCenterPoint();
        // The vector (dx, dy) from the centre to the corner becomes (−dy, dx): same length, turned
        // 90°, so the scale stays and the angle grows by 90.
        swipe(canvas, p[6], p[7], m.x - (p[7] - m.y), m.y + (p[6] - m.x));
        // The change is normalised into 0..360, so −270 reads as 90.
        assertEquals(90f, ((s.getCurrentAngle() - angle) % 360 + 360) % 360, 1f);
        assertEquals(2 * scale, s.getCurrentScale(), 0.05f);

        // flip icon (right-top corner)
        p = s.getMappedBoundPoints();
        // A tap on the right-top corner icon flips the sticker.
        tap(canvas, p[2], p[3], time += 1000);
        assertTrue(s.flippedHorizontally);

        a.stickerAlpha.setProgress(100);
        // The slider sets the sticker's alpha directly.
        assertEquals(100, s.getAlpha());

        // delete icon (left-top corner)
        p = s.getMappedBoundPoints();
        // A tap on the left-top corner icon deletes the sticker; with nothing selected, the slider
        // hides.
        tap(canvas, p[0], p[1], time += 1000);
        assertTrue(canvas.getStickers().isEmpty());
        assertEquals(View.GONE, a.stickerAlpha.getVisibility());

        // the tick closes the panel (after the ad gate) and locks the canvas
        a.findViewById(R.id.imgSaveSticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.bottomPanel.getVisibility());
        assertEquals(View.GONE, a.stickerLayout.getVisibility());
        assertTrue(canvas.locked);
    }

    @Test
    public void changePhotoOpensPickerAndLoadsThePickedPhoto() throws Exception {
        a.bottomNavigationView.setSelectedItemId(R.id.btn_change);
        // The change tab launches the picker, with the return marker in MAIN_ACTIVITY.
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("GO_ADD_TEXT_RESULT", pick.getStringExtra("MAIN_ACTIVITY"));
        String other = writePhoto("red.jpg", Color.RED);
        // Simulated picker result carrying a red photo's path.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SELECTED_PHOTOS", other));
        // Red above 200 at the centre (150, 100) shows the new photo loaded, allowing for JPEG
        // loss.
        pump(() -> a.resultBitmap != null && Color.red(a.resultBitmap.getPixel(150, 100)) > 200);
        // The canvas shows the very bitmap the activity holds.
        assertSame(a.resultBitmap, a.photoEditor.getCurrentBitmap());
    }

    @Test
    public void saveWritesTheCanvasAndOpensShareScreen() throws Exception {
        File work = new File(a.getFilesDir(), "MyCreative");
        assertTrue(work.createNewFile());       // the working folder can't be made: the save fails
        a.findViewById(R.id.save).performClick();
        // Waits for the progress dialog to close; isSaved stays false after the failure.
        pump(() -> !a.messageDialog.isShowing());
        assertFalse(a.isSaved);
        // Removing the file lets the second save create the folder and succeed.
        assertTrue(work.delete());
        a.lastClickTime = 0;
        a.findViewById(R.id.save).performClick();
        // Success shows up as a started activity, whose EXTRA_PATH names the written image.
        pump(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertFalse(a.messageDialog.isShowing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), next.getComponent().getClassName());
        String saved = next.getStringExtra(DirectoryConstants.EXTRA_PATH);
        assertTrue(new File(saved).isFile());
        Bitmap out = BitmapFactory.decodeFile(saved);
        assertEquals(a.photoEditor.getWidth(), out.getWidth());
        // The saved image spans the canvas width with the photo's 3:2 aspect: 900 wide gives 600
        // tall.
        assertEquals(out.getWidth() * 2 / 3f, out.getHeight(), 1f); // the 300x200 photo, no band
        int px = out.getPixel(out.getWidth() / 2, out.getHeight() / 2);
        // The centre stays blue within the JPEG tolerance.
        assertTrue(Color.blue(px) > 200 && Color.red(px) < 60);
    }

    @Test
    public void filterAndCropHandTheirResultBackToThePhoto() {
        Bitmap first = a.photoEditor.getCurrentBitmap();
        a.bottomNavigationView.setSelectedItemId(R.id.btn_filtter);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment filter = a.getSupportFragmentManager().findFragmentByTag("FilterDialogFragment");
        filter.getView().findViewById(R.id.imgSave).performClick();                // the filtered photo comes back
        // Filter save hands back a new bitmap and removes the fragment.
        pump(() -> a.photoEditor.getCurrentBitmap() != first && !filter.isAdded());
        a.lastClickTime = 0;
        a.bottomNavigationView.setSelectedItemId(R.id.btn_crop);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment crop = a.getSupportFragmentManager().findFragmentByTag("ImageEditor");
        tapItem(crop.getView().findViewById(R.id.rvRatio), 0);                     // 1:1, applied
        crop.getView().findViewById(R.id.imgSave).performClick();
        // 1:1 on the 300x200 photo keeps the short side, giving 200x200.
        pump(() -> a.photoEditor.getCurrentBitmap().getWidth() == 200 && a.photoEditor.getCurrentBitmap().getHeight() == 200);
    }
}
