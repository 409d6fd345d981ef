/*
 * Exercises the mirror screen under Robolectric with native graphics, so drawing yields real
 * pixels. Each test writes a four-colour photo, starts MirrorEffectActivity with its path in
 * SELECTED_PHOTOS, and advances the main looper by hand. The tests then read back pixels from
 * rendered views or from the saved file. They cover the mode dropdown, the ratio popup, a save
 * that fails and one that succeeds, the crop and filter dialogs with the back-press exit dialog,
 * and a save that waits for a storage grant. Two tests run AsyncTask work inline so that saving
 * finishes inside the looper idling.
 */
package com.bramerel.maker.collagepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.maker.collagepro.activity.MirrorEffectActivity;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.base.BaseActivity;
import mirror.MirrorView;
import app.base.DirectoryConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Mirror screen, started as the single-photo picker starts it (SELECTED_PHOTOS). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorTest {

    /** 200x100 PNG: top-left red, top-right blue, bottom-left green, bottom-right yellow. */
    static String writePhoto() throws Exception {
        // The 200x100 size makes each quadrant 100x50, and the loop fills one quadrant per colour.
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        int[] colors = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW};
        Paint p = new Paint();
        for (int i = 0; i < 4; i++) {
            p.setColor(colors[i]);
            // i % 2 picks the column and i / 2 picks the row. For example, i = 3 gives the rect
            // (100, 50, 200, 100), the bottom-right yellow quadrant.
            c.drawRect((i % 2) * 100, (i / 2) * 50, (i % 2) * 100 + 100, (i / 2) * 50 + 50, p);
        }
        // The absolute path returned here is passed as the SELECTED_PHOTOS extra.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Camera");
        dir.mkdirs();
        File f = new File(dir, "quad.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /**
     * Runs up to 200 rounds. Each round advances simulated time by 50 ms and sleeps 10 ms of real
     * time so other threads can progress, which allows at most 10 s of simulated time. The test
     * fails with "condition not reached" if the condition is still false at the end.
     */
    private static void pump(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    /**
     * A RecyclerView has no holder for a position until layout has run, so the helper waits for
     * one before clicking its item view.
     */
    private static void tapItem(RecyclerView list, int position) throws InterruptedException {
        pump(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Compares only the red, green and blue channels, each within 39, and ignores alpha. This
     * absorbs blending at edges and scaling, so a pixel of (230, 20, 20) still counts as red.
     */
    private static boolean near(int color, int expected) {
        return Math.abs(Color.red(color) - Color.red(expected)) < 40 && Math.abs(Color.green(color) - Color.green(expected)) < 40
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 40;
    }

    /**
     * setup() drives the activity through create, start and resume. The 500 ms idle then lets
     * posted loading work run before the test touches the views.
     */
    private static MirrorEffectActivity start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MirrorEffectActivity.class);
        intent.putExtra("SELECTED_PHOTOS", writePhoto());
        MirrorEffectActivity a = Robolectric.buildActivity(MirrorEffectActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return a;
    }

    /**
     * Draws the view into a bitmap of its own size. The view must already be laid out, because a
     * zero width or height makes createBitmap throw.
     */
    private static Bitmap render(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    public void modeRatioSaveAndShare() throws Exception {
        // Runs AsyncTask bodies on the calling thread, so the save completes during the looper
        // idle that follows the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // With storage already granted, the save button saves directly instead of asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BaseActivity.getStoragePermissions());
        MirrorEffectActivity a = start();
        assertNotNull(a.mirrorView);
        assertEquals(0, a.mirrorView.currentModeIndex);
        // default mode: the left half (red over green) shows on both sides
        Bitmap shown = render(a.contentRoot);
        // Samples the centres of the top-left, top-right and bottom-right quarters. The red and
        // green found on the right side show that the left half was mirrored.
        assertTrue(near(shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 4), Color.RED));
        assertTrue(near(shown.getPixel(3 * shown.getWidth() / 4, shown.getHeight() / 4), Color.RED));
        assertTrue(near(shown.getPixel(3 * shown.getWidth() / 4, 3 * shown.getHeight() / 4), Color.GREEN));

        // mode dropdown: "Right" (index 1) mirrors the right half into the left
        a.styleView.performClick();
        // Clicking the style view opens its dropdown of modes.
        assertTrue(a.styleView.dropdown.isShowing());
        tapItem(a.styleView.modeList, 1);
        assertTrue(!a.styleView.dropdown.isShowing());
        // Choosing a mode updates both the activity's mirrorMode and the view's current mode
        // index.
        assertEquals(1, a.mirrorMode);
        assertEquals(1, a.mirrorView.currentModeIndex);

        // ratio panel, then 2:3 (index 3 of the presets)
        a.lastClickTime = 0; // the double-tap guard reads the wall clock, which idleFor does not move
        // The ratio button swaps the bottom panel: ratioView becomes visible and styleView is
        // hidden.
        a.bottomMenu.findViewById(R.id.btn_mirror_ratio).performClick();
        assertEquals(View.VISIBLE, a.ratioView.getVisibility());
        assertEquals(View.GONE, a.styleView.getVisibility());
        a.ratioView.performClick();
        tapItem(a.ratioView.ratioList, 3);
        assertTrue(!a.ratioView.popup.isShowing());
        // Waits for the relayout to reach 2:3, allowing |3w - 2h| <= 3. For example, w = 400 and h
        // = 600 gives 0, and w = 401 gives 3, which still passes.
        pump(() -> a.contentRoot.getWidth() > 0 && Math.abs(a.contentRoot.getWidth() * 3 - a.contentRoot.getHeight() * 2) <= 3);
        // Changing the ratio keeps the chosen mirror mode.
        assertEquals(1, a.mirrorView.currentModeIndex);

        // A plain file named MyCreative in the files directory sits where the save needs a
        // directory.
        File work = new File(a.getFilesDir(), "MyCreative");
        assertTrue(work.createNewFile());       // the working folder can't be made: the save fails
        a.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // A failed save leaves the message dialog closed, keeps imageSaved false and starts no
        // activity.
        assertFalse(a.messageDialog.isShowing());
        assertFalse(a.imageSaved);
        assertNull(shadowOf(a).getNextStartedActivity());
        // Removing the blocking file lets the second click save.
        assertTrue(work.delete());

        a.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(a.messageDialog.isShowing());
        // A successful save starts SaveAndShareActivity and passes the saved file's path, the same
        // value the activity keeps in savedPath.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), next.getComponent().getClassName());
        String saved = next.getStringExtra(DirectoryConstants.EXTRA_PATH);
        assertEquals(a.savedPath, saved);
        assertTrue(a.imageSaved);

        Bitmap out = BitmapFactory.decodeFile(saved);
        int w = out.getWidth(), h = out.getHeight();
        // The saved image keeps the 2:3 ratio chosen above, within 0.02.
        assertEquals(2f / 3f, (float) w / h, 0.02f);
        // In mode 1 the right half is copied to the left, so both top quarters show blue and the
        // bottom-left shows yellow.
        assertTrue(near(out.getPixel(w / 4, h / 4), Color.BLUE));
        assertTrue(near(out.getPixel(3 * w / 4, h / 4), Color.BLUE));
        assertTrue(near(out.getPixel(w / 4, 3 * h / 4), Color.YELLOW));
        // Checks every 7th column of the left half against its mirror column w - 1 - x on the same
        // row.
        for (int x = 0; x < w / 2; x += 7) {
            assertTrue(near(out.getPixel(x, h / 4), out.getPixel(w - 1 - x, h / 4)));
        }
    }

    @Test
    public void cropAndFilterResultsComeBackAndBackAsks() throws Exception {
        // This test neither overrides the AsyncTask executor nor grants storage, because it never
        // saves.
        MirrorEffectActivity a = start();
        // Keeps the original view so the test can see when crop and filter results install a new
        // MirrorView.
        MirrorView before = a.mirrorView;

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        a.lastClickTime = 0; // the double-tap guard reads the wall clock, which idleFor does not move
        a.bottomMenu.findViewById(R.id.btn_crop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The crop editor is a DialogFragment added under the tag "ImageEditor".
        DialogFragment crop = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ImageEditor");
        assertNotNull(crop);
        crop.requireView().findViewById(R.id.imgSave).performClick();
        // Saving in the crop dialog replaces mirrorView with a new instance and removes the
        // dialog.
        pump(() -> a.mirrorView != before && !crop.isAdded());
        MirrorView cropped = a.mirrorView;

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        a.lastClickTime = 0; // the double-tap guard reads the wall clock, which idleFor does not move
        a.bottomMenu.findViewById(R.id.btn_filtter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment filter = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("FilterDialogFragment");
        assertNotNull(filter);
        filter.requireView().findViewById(R.id.imgSave).performClick();
        // The filter dialog's save also installs a new MirrorView.
        pump(() -> a.mirrorView != cropped);

        a.onBackPressed();
        // Back does not finish at once; it opens the exit dialog, and that dialog's no button
        // finishes the activity.
        assertTrue(a.exitDialog.isShowing());
        a.exitDialog.noButton.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveWithoutStorageAsksThenSavesOnGrant() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MirrorEffectActivity a = start();
        // Without storage permission, save shows a dialog and nothing is saved yet.
        a.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!a.imageSaved);
        // The dialog's OK button triggers the runtime permission request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        // The test expects the activity to use request code 1111 and feeds the same code back
        // below.
        assertEquals(1111, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so every
        // permission reads as granted.
        int[] granted = new int[asked.length];
        // The test delivers the permission result itself. The activity then saves and moves on to
        // the share screen.
        a.onRequestPermissionsResult(1111, asked, granted);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(a.imageSaved);
        assertTrue(new File(a.savedPath).isFile());
        assertEquals(SaveAndShareActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
