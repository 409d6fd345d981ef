/*
 * Drives the save-and-share screen and the creations list under Robolectric with native graphics,
 * writing real PNG files and then checking the files on disk, view visibility, toasts, dialogs and
 * the intents each button starts. setUp grants every permission and runs AsyncTask work inline, so
 * a save started by a click has finished before the next assertion. openFromEditor starts the
 * screen with only a path extra, and tap clears the click guard before every click. The tests
 * share the save folder and file helpers with HomeTest, and read the screens' fields savedFile,
 * lastClickTime and items directly.
 */
package com.bramerel.maker.collagepro;

import static com.bramerel.maker.collagepro.HomeTest.ALL;
import static com.bramerel.maker.collagepro.HomeTest.idle;
import static com.bramerel.maker.collagepro.HomeTest.saveFolder;
import static com.bramerel.maker.collagepro.HomeTest.writePng;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.maker.collagepro.activity.MainNewActivity;
import com.bramerel.maker.collagepro.activity.MyCreativeActivity;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;

import java.io.File;
import java.nio.file.Files;

import app.base.DirectoryConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Save & share screen and My creations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {

    @Before
    public void setUp() throws Exception {
        // Grants the permissions in HomeTest.ALL before any activity is built, so the screens
        // start as if the user had already accepted them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL);
        // The paused AsyncTask shadow would otherwise queue background work; with Runnable::run
        // that work runs on the calling thread, so the save has completed by the time a click
        // returns and idle() drains the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        HomeTest.resetFileProvider();
    }

    /** The editors' working copy (filesDir/MyCreative) opened as the editors open it. */
    private SaveAndShareActivity openFromEditor(File photo) {
        // Only EXTRA_PATH is set and EXTRA_DIRECT is absent;
        // directModeSharesTheGivenFileWithoutSaving adds that flag for the other route.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SaveAndShareActivity.class)
                .putExtra(DirectoryConstants.EXTRA_PATH, photo.getAbsolutePath());
        // setup() takes the activity through create, start and resume; idle() then runs the
        // main-thread work posted during start-up.
        SaveAndShareActivity a = Robolectric.buildActivity(SaveAndShareActivity.class, start).setup().get();
        idle();
        return a;
    }

    private void tap(SaveAndShareActivity a, int id) {
        // Setting lastClickTime to 0 before each click keeps a time-based click guard from
        // rejecting taps fired back to back within one test.
        a.lastClickTime = 0;
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void saveToPhotosCopiesIntoTheSaveFolder() throws Exception {
        File photo = writePng(new File(RuntimeEnvironment.getApplication().getFilesDir(), "MyCreative/work.png"), 0xFF112233);
        SaveAndShareActivity a = openFromEditor(photo);
        assertFalse(a.isFinishing());
        ImageView preview = a.findViewById(R.id.preview);
        // The preview drawable is not set synchronously, so the test polls until it exists before
        // saving.
        FramesTest.waitFor(() -> preview.getDrawable() != null);

        tap(a, R.id.btn_save_to_photo);
        File saved = a.savedFile;
        // Canonical paths are compared so that differently spelled paths to the same folder (for
        // example through a symlinked temp directory) still match.
        assertEquals(saveFolder().getCanonicalPath(), saved.getParentFile().getCanonicalPath());
        assertTrue(saved.exists());
        // The saved file must be a byte-for-byte copy of the working copy.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(saved.toPath()));
        // After a successful save the save button is GONE, so it cannot be tapped again.
        assertEquals(View.GONE, a.findViewById(R.id.btn_save_to_photo).getVisibility());
        // Only the prefix is checked, so any text that follows the success string in the toast
        // does not matter.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(a.getString(R.string.share_save_photo_success)));
    }

    @Test
    public void shareViewAndWallpaperIntents() throws Exception {
        File photo = writePng(new File(RuntimeEnvironment.getApplication().getFilesDir(), "MyCreative/share.png"), 0xFF445566);
        // Robolectric's MimeTypeMap starts with no mappings; without this one the email intent
        // could not be typed image/png.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        SaveAndShareActivity a = openFromEditor(photo);
        ShadowActivity sa = shadowOf(a);

        tap(a, R.id.btnMore);
        // The generic share must be ACTION_SEND with a content URI under the app's provider
        // authority rather than a file path.
        Intent send = unwrap(sa.getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.bramerel.maker.collagepro.provider", stream.getAuthority());

        tap(a, R.id.btnFace);
        Intent face = unwrap(sa.getNextStartedActivity());
        // Each platform button sets the package named by its DirectoryConstants value; unwrap
        // copes whether or not a chooser wraps it.
        assertEquals(DirectoryConstants.PLATFORM_FACEBOOK, face.getPackage());
        tap(a, R.id.btnInta);
        assertEquals(DirectoryConstants.PLATFORM_INSTAGRAM, unwrap(sa.getNextStartedActivity()).getPackage());
        tap(a, R.id.btnTwitter);
        assertEquals(DirectoryConstants.PLATFORM_TWITTER, unwrap(sa.getNextStartedActivity()).getPackage());

        tap(a, R.id.btnEmail);
        Intent mail = unwrap(sa.getNextStartedActivity());
        // The email intent carries the same content URI as the generic share.
        assertEquals("image/png", mail.getType());
        assertEquals(stream, mail.getParcelableExtra(Intent.EXTRA_STREAM));

        tap(a, R.id.preview);
        // Tapping the preview starts ACTION_VIEW directly, so no unwrap is applied.
        Intent view = sa.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(stream, view.getData());

        tap(a, R.id.btn_set_wallpaper);
        Intent wall = unwrap(sa.getNextStartedActivity());
        // This literal is the value of Intent.ACTION_ATTACH_DATA, the "use as" action; the data is
        // the same content URI.
        assertEquals("android.intent.action.ATTACH_DATA", wall.getAction());
        assertEquals(stream, wall.getData());
    }

    private static Intent unwrap(Intent i) {
        // When the started intent is a chooser, the intent to check is in EXTRA_INTENT; anything
        // else is returned unchanged.
        return Intent.ACTION_CHOOSER.equals(i.getAction()) ? (Intent) i.getParcelableExtra(Intent.EXTRA_INTENT) : i;
    }

    @Test
    public void homeAsksThenSavesAndGoesHome() throws Exception {
        File photo = writePng(new File(RuntimeEnvironment.getApplication().getFilesDir(), "MyCreative/home.png"), 0xFF778899);
        SaveAndShareActivity a = openFromEditor(photo);
        tap(a, R.id.btn_home_share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Save in the home sheet writes savedFile and then starts home with
        // FLAG_ACTIVITY_CLEAR_TOP.
        sheet.findViewById(R.id.btnSave).performClick();
        idle();
        assertTrue(a.savedFile.exists());
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        tap(a, R.id.btn_home_share);
        // No skips the save and still starts home.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
        assertEquals(MainNewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutPathTheScreenCloses() {
        // Built with no extras at all: the screen finishes during setup because it has no path.
        SaveAndShareActivity a = Robolectric.buildActivity(SaveAndShareActivity.class).setup().get();
        assertTrue(a.isFinishing());
    }

    @Test
    public void myCreationsListOpenAndDelete() throws Exception {
        File dir = saveFolder();
        File old = writePng(new File(dir, "old.png"), 0xFF000001);
        // Distinct modification times (1,000,000 ms for old, 2,000,000 ms for recent) make the
        // order fixed: the list is newest first, so recent is item 0.
        old.setLastModified(1_000_000L);
        File recent = writePng(new File(dir, "recent.png"), 0xFF000002);
        recent.setLastModified(2_000_000L);
        MyCreativeActivity a = Robolectric.buildActivity(MyCreativeActivity.class).setup().get();
        idle();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(recent.getAbsolutePath(), a.items.get(0).path);
        // Measuring and laying out the list at 1080x1920 makes sure view holders exist for both
        // positions before findViewHolderForAdapterPosition is called.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(recent.getAbsolutePath(), open.getStringExtra(DirectoryConstants.EXTRA_PATH));
        // Opening an item reuses the share screen in direct mode with the file's saved path.
        assertTrue(open.getBooleanExtra(DirectoryConstants.EXTRA_DIRECT, false));

        // Position 1 is old.png given the newest-first order; delete first shows a confirmation
        // dialog and removes nothing until OK.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_delete_creative).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.btn_ok).performClick();
        idle();
        assertFalse(old.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(recent.getAbsolutePath(), a.items.get(0).path);

        // deleting the last one leaves the empty text ("No photos yet") uncovered
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete_creative).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void directModeSharesTheGivenFileWithoutSaving() throws Exception {
        File saved = writePng(new File(saveFolder(), "direct.png"), 0xFF000003);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SaveAndShareActivity.class)
                .putExtra(DirectoryConstants.EXTRA_PATH, saved.getAbsolutePath())
                .putExtra(DirectoryConstants.EXTRA_DIRECT, true);
        // The file already sits in the save folder and EXTRA_DIRECT is true, so the screen adopts
        // it as savedFile.
        SaveAndShareActivity a = Robolectric.buildActivity(SaveAndShareActivity.class, start).setup().get();
        // INVISIBLE rather than GONE keeps the button's space in the layout while hiding it.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btn_home_share).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_home_share).getVisibility()); // its word goes with it
        assertEquals(saved, a.savedFile);
        // Counting the folder's entries before and after proves the save button adds no copy in
        // direct mode.
        int before = saveFolder().list().length;
        a.lastClickTime = 0;
        a.findViewById(R.id.btn_save_to_photo).performClick();
        idle();
        assertEquals(before, saveFolder().list().length);
    }

    @Test
    public void emptyFolderHidesTheGrid() {
        // No file is written first, so the list starts with zero items.
        MyCreativeActivity a = Robolectric.buildActivity(MyCreativeActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, a.findViewById(R.id.recycler_view).getVisibility());
    }
}
