/*
 * Robolectric tests that build the home screens and the settings screen, press their buttons and
 * check the Intents, permission requests and dialogs that result. Each test sets permission state
 * on the shadow application, then builds the activity, clears any Intents it started during setup,
 * and taps views through tap(), which resets the click guard, clicks and drains the main looper.
 * The Intents are then read back in order from the activity's shadow. setUp makes AsyncTask work
 * run inline and empties the FileProvider root cache, so background results and content URIs are
 * ready within the same test.
 */
package com.bramerel.maker.collagepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.maker.collagepro.activity.ChooseFrameActivity;
import com.bramerel.maker.collagepro.activity.MainActivity;
import com.bramerel.maker.collagepro.activity.MainNewActivity;
import com.bramerel.maker.collagepro.activity.MyCreativeActivity;
import com.bramerel.maker.collagepro.activity.PhotoPickerActivity;
import com.bramerel.maker.collagepro.activity.PickImageActivity;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;
import com.bramerel.maker.collagepro.activity.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.base.BaseActivity;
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

/** Home screens (new and old), settings, rate and feedback dialogs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * Granted or denied as a group; it holds both READ_MEDIA_IMAGES and the older storage
     * permissions, so storage checks pass or fail the same way whichever of them the code asks
     * for.
     */
    static final String[] ALL = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS};

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Robolectric gives a fresh application to each test, so this is refreshed in every setUp
        // rather than kept across tests.
        app = RuntimeEnvironment.getApplication();
        // Runs each AsyncTask's work on the calling thread as soon as it is submitted, so
        // background work, such as filling the recent-creations list, is finished by the time
        // idle() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        resetFileProvider();
    }

    /** FileProvider caches its roots in a static map; each Robolectric test has a new data dir. */
    static void resetFileProvider() throws Exception {
        // Reads the private static field by reflection; without clearing it, roots cached against
        // a previous test's data directory would stay in use when URIs are built for files in this
        // test's directories.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    static void idle() {
        // Runs every task queued on the main looper, so anything posted by a click or by activity
        // setup has happened before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view as a user would, past the 400 ms double-tap guard. */
    static void tap(BaseActivity activity, int id) {
        // Zeroing the time of the last accepted click makes the guard treat this click as far from
        // any earlier one, so rapid taps in a loop are never dropped.
        activity.lastClickTime = 0;
        // performClick returns true only when a click listener is attached, so a view with no
        // handler fails here rather than later with a null Intent.
        assertTrue(activity.findViewById(id).performClick());
        idle();
    }

    static File saveFolder() {
        // Public Pictures subfolder where the home screen's recent-creations strip is expected to
        // find saved images; mkdirs returns false when the folder already exists, which is
        // ignored.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoCollageBeautiStudio");
        dir.mkdirs();
        return dir;
    }

    static File writePng(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        // Small 40x40 image filled with one colour, so each file written by a test can be told
        // apart by its colour alone.
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private MainNewActivity home() {
        // setup() takes the activity through create, start, resume and becoming visible before it
        // is returned.
        MainNewActivity a = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        idle();
        return a;
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        shadowOf(app).grantPermissions(ALL);
        MainNewActivity a = home();
        ShadowActivity sa = shadowOf(a);
        // Discards Intents started during activity setup, so the first getNextStartedActivity
        // after a tap returns the Intent that tap produced.
        sa.clearNextStartedActivities();

        tap(a, R.id.mainBtnCollage);
        Intent i = sa.getNextStartedActivity();
        assertEquals(PickImageActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("COLLAGE", i.getStringExtra("KEY_STYLE"));
        // getIntExtra falls back to 0 here, so a missing limit extra fails the assertion; collage
        // expects between 2 and 9 images, free style a minimum of 1.
        assertEquals(2, i.getIntExtra("KEY_LIMIT_MIN_IMAGE", 0));
        assertEquals(9, i.getIntExtra("KEY_LIMIT_MAX_IMAGE", 0));

        tap(a, R.id.mainBtnFreeStyle);
        i = sa.getNextStartedActivity();
        assertEquals("FREE_STYLE", i.getStringExtra("KEY_STYLE"));
        assertEquals(1, i.getIntExtra("KEY_LIMIT_MIN_IMAGE", 0));

        // ids and actions are parallel arrays paired by index; both mainBtnPhotoEdit and tvEditNow
        // map to GO_EDIT. Every one of them opens the picker for a result with request code 233
        // and MAX_COUNT 1.
        int[] ids = {R.id.mainBtnPhotoEdit, R.id.tvEditNow, R.id.mainBtnBeauty, R.id.mainBtnAdjust, R.id.mainBtnBlur, R.id.mainBtnBrush,
                R.id.mainBtnFilter, R.id.mainBtnMosaic, R.id.mainBtnOverlay, R.id.mainBtnSplash, R.id.mainBtnSticker, R.id.mainBtnMirror, R.id.mainBtnText};
        String[] actions = {"GO_EDIT", "GO_EDIT", "GO_EDIT_BEAUTY", "GO_EDIT_ADJUST", "GO_EDIT_BLUR", "GO_EDIT_BRUSH", "GO_EDIT_FILTER",
                "GO_EDIT_MOSAIC", "GO_EDIT_OVERLAY", "GO_EDIT_SPLASH", "GO_EDIT_STICKER", "GO_MIRROR", "GO_ADD_TEXT"};
        for (int k = 0; k < ids.length; k++) {
            tap(a, ids[k]);
            ShadowActivity.IntentForResult r = sa.getNextStartedActivityForResult();
            assertEquals(PhotoPickerActivity.class.getName(), r.intent.getComponent().getClassName());
            assertEquals(233, r.requestCode);
            assertEquals(actions[k], r.intent.getStringExtra("MAIN_ACTIVITY"));
            assertEquals(1, r.intent.getIntExtra("MAX_COUNT", 0));
        }

        tap(a, R.id.mainBtnFrame);
        i = sa.getNextStartedActivity();
        assertEquals(ChooseFrameActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("GO_FRAME", i.getStringExtra("action_frame"));

        tap(a, R.id.btn_setting_main);
        assertEquals(SettingActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedStorageAsksThenRunsTheQueuedAction() {
        // Only notifications are granted, so storage is missing and the collage tap must show an
        // explanation dialog instead of starting anything.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainNewActivity a = home();
        ShadowActivity sa = shadowOf(a);
        tap(a, R.id.mainBtnCollage);
        assertNull(sa.getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.dialog_permission_storage), ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        // Confirming the dialog is what triggers the system permission request; the test expects
        // request code 1111 and READ_MEDIA_IMAGES as its first permission.
        dialog.findViewById(R.id.btn_ok).performClick();
        idle();
        ShadowActivity.PermissionsRequest req = sa.getLastRequestedPermission();
        assertEquals(1111, req.requestCode);
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, req.requestedPermissions[0]);
        sa.clearNextStartedActivities();

        // The shadow grant is set before the callback, so a later permission check inside the
        // activity agrees with the result array, where 0 is PackageManager.PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Delivering the result by hand must run the tap that was queued while waiting: here the
        // collage picker with style COLLAGE.
        a.onRequestPermissionsResult(1111, req.requestedPermissions, new int[]{0});
        Intent i = sa.getNextStartedActivity();
        assertEquals(PickImageActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("COLLAGE", i.getStringExtra("KEY_STYLE"));
    }

    @Test
    public void eachDeniedButtonRunsItsActionOnceGranted() {
        // Parallel arrays paired by index; a null in opens marks the camera button, whose Intent
        // has an action instead of a component.
        int[] ids = {R.id.mainBtnFreeStyle, R.id.mainBtnPhotoEdit, R.id.mainBtnFrame, R.id.tvMyAlbumMore, R.id.mainBtnCamera};
        String[] opens = {PickImageActivity.class.getName(), PhotoPickerActivity.class.getName(),
                ChooseFrameActivity.class.getName(), MyCreativeActivity.class.getName(), null};
        for (int k = 0; k < ids.length; k++) {
            // Permissions are denied again at the start of every pass because the previous pass
            // granted them all, and a new activity is built each time so no queued action carries
            // over.
            shadowOf(app).denyPermissions(ALL);
            MainNewActivity a = home();
            ShadowActivity sa = shadowOf(a);
            sa.clearNextStartedActivities();
            tap(a, ids[k]);
            // The index as the message tells which button failed.
            assertNull("" + k, sa.getNextStartedActivity());
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            ShadowActivity.PermissionsRequest req = sa.getLastRequestedPermission();
            shadowOf(app).grantPermissions(ALL);
            // A new int array is all zeros, meaning every requested permission is reported as
            // granted, whatever the request contained.
            a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[req.requestedPermissions.length]);
            idle();
            Intent i = sa.getNextStartedActivity();
            if (opens[k] == null) {
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, i.getAction());
            } else {
                assertEquals(opens[k], i.getComponent().getClassName());
            }
        }
    }

    @Test
    public void recentCreationsStripShowsNewestFive() throws Exception {
        shadowOf(app).grantPermissions(ALL);
        File dir = saveFolder();
        File newest = null;
        for (int k = 0; k < 6; k++) {
            // Opaque black with a blue channel of k * 30, e.g. k = 5 gives blue 150, so every file
            // holds a different image.
            File f = writePng(new File(dir, "saved_" + k + ".png"), 0xFF000000 | (k * 30));
            // Timestamps rise 10,000 ms per file, from 1,000,000 for saved_0 to 1,050,000 for
            // saved_5, so saved_5 is the newest and saved_0 the oldest of the six.
            f.setLastModified(1_000_000L + k * 10_000L);
            newest = f;
        }
        MainNewActivity a = home();
        RecyclerView strip = a.findViewById(R.id.rvMyAlBum);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layoutPhotoEmpty).getVisibility());
        // Six files exist but the strip holds five, and its first entry must be saved_5, the most
        // recently modified.
        assertEquals(5, strip.getAdapter().getItemCount());
        assertEquals(newest.getAbsolutePath(), a.recentImages.get(0).path);

        // Measuring and laying out by hand makes the RecyclerView create its child views; without
        // this getChildCount stays 0 and there is no item to click.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 400);
        assertTrue(strip.getChildCount() > 0);
        strip.getChildAt(0).performClick();
        idle();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(newest.getAbsolutePath(), i.getStringExtra(DirectoryConstants.EXTRA_PATH));
        // getBooleanExtra falls back to false, so this passes only when the activity set
        // EXTRA_DIRECT to true explicitly.
        assertTrue(i.getBooleanExtra(DirectoryConstants.EXTRA_DIRECT, false));

        tap(a, R.id.tvMyAlbumMore);
        assertEquals(MyCreativeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptySaveFolderShowsEmptyState() {
        shadowOf(app).grantPermissions(ALL);
        MainNewActivity a = home();
        assertEquals(View.GONE, a.findViewById(R.id.rvMyAlBum).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutPhotoEmpty).getVisibility());
    }

    @Test
    public void backShowsExitDialogWithBanner() {
        shadowOf(app).grantPermissions(ALL);
        // Preference file and key are used as they stand; a single-entry JSON array seeds one
        // banner, so the exit dialog shows its image pager with a click listener.
        app.getSharedPreferences("my_resource_shared_prefernces", 0).edit()
                .putString("my_app_banner", "[{\"imageUrl\":\"http://127.0.0.1:9/b.png\",\"packageName\":\"com.example.other\"}]").commit();
        MainNewActivity a = home();
        // Back does not finish the activity straight away; it opens the exit dialog, which is
        // shown once the looper is drained.
        a.onBackPressed();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(View.GONE, d.findViewById(R.id.btnNo).getVisibility());
        assertTrue(d.findViewById(R.id.viewpagerImage).hasOnClickListeners());
        // Cancel only closes the dialog and leaves the activity running; the second dialog's
        // btnSave is the button that finishes it.
        d.findViewById(R.id.btnCancel).performClick();
        assertFalse(a.isFinishing());

        a.onBackPressed();
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btnSave).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void oldHomeButtonsAndBottomNavigation() {
        shadowOf(app).grantPermissions(ALL);
        // The older home screen is built directly, without home(), and uses cameraHelper, where
        // MainNewActivity uses captureHelper.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ShadowActivity sa = shadowOf(a);
        tap(a, R.id.mainBtnCollage);
        assertEquals("COLLAGE", sa.getNextStartedActivity().getStringExtra("KEY_STYLE"));
        // On this screen mainBtnCover opens the picker for result with the mosaic action.
        tap(a, R.id.mainBtnCover);
        ShadowActivity.IntentForResult r = sa.getNextStartedActivityForResult();
        assertEquals(233, r.requestCode);
        assertEquals("GO_EDIT_MOSAIC", r.intent.getStringExtra("MAIN_ACTIVITY"));
        int[] ids = {R.id.mainBtnEdit, R.id.mainBtnBeauty, R.id.mainBtnBlur, R.id.mainBtnText, R.id.mainBtnMirror};
        String[] actions = {"GO_EDIT", "GO_EDIT_BEAUTY", "GO_EDIT_BLUR", "GO_ADD_TEXT", "GO_MIRROR"};
        for (int k = 0; k < ids.length; k++) {
            tap(a, ids[k]);
            r = sa.getNextStartedActivityForResult();
            assertEquals(PhotoPickerActivity.class.getName(), r.intent.getComponent().getClassName());
            assertEquals(actions[k], r.intent.getStringExtra("MAIN_ACTIVITY"));
        }
        tap(a, R.id.mainBtnFreeStyle);
        Intent free = sa.getNextStartedActivity();
        assertEquals("FREE_STYLE", free.getStringExtra("KEY_STYLE"));
        assertEquals(1, free.getIntExtra("KEY_LIMIT_MIN_IMAGE", 0));
        tap(a, R.id.btn_setting_main);
        assertEquals(SettingActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        tap(a, R.id.mainBtnFrame);
        assertEquals("GO_FRAME", sa.getNextStartedActivity().getStringExtra("action_frame"));

        com.google.android.material.bottomnavigation.BottomNavigationView nav = a.findViewById(R.id.bottom_navigation);
        // Bottom-navigation selections pass through the same click guard, so lastClickTime is
        // zeroed before each one, as tap() does for buttons.
        a.lastClickTime = 0;
        nav.setSelectedItemId(R.id.main_menu_my_creative);
        idle();
        assertEquals(MyCreativeActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());

        a.lastClickTime = 0;
        nav.setSelectedItemId(R.id.main_menu_camera);
        idle();
        r = sa.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
        // The capture Intent must carry an output URI, which is built through FileProvider and
        // relies on the cache cleared in setUp.
        assertNotNull(r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The target file is created before the camera Intent is sent, so its path is already set
        // and the file exists on disk.
        assertTrue(new File(a.cameraHelper.currentPhotoPath).exists());

        a.lastClickTime = 0;
        nav.setSelectedItemId(R.id.main_menu_rate);
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_later));

        a.lastClickTime = 0;
        // More apps leaves the app with a plain ACTION_VIEW Intent; only the action is checked.
        nav.setSelectedItemId(R.id.main_menu_more_app);
        idle();
        Intent more = sa.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
    }

    @Test
    public void cameraResultOpensEditorWithCapturedPhoto() throws Exception {
        shadowOf(app).grantPermissions(ALL);
        MainNewActivity a = home();
        tap(a, R.id.mainBtnCamera);
        ShadowActivity sa = shadowOf(a);
        ShadowActivity.IntentForResult r = sa.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
        // Stands in for the camera by writing a real image to the path the activity prepared,
        // before RESULT_OK is delivered for the same request.
        writePng(new File(a.captureHelper.currentPhotoPath), 0xFF00FF00);
        sa.receiveResult(r.intent, Activity.RESULT_OK, new Intent());
        idle();
        Intent edit = sa.getNextStartedActivity();
        // The editor is compared by class name only, and its SELECTED_PHOTOS extra must equal the
        // captured file's path.
        assertEquals("com.bramerel.maker.collagepro.activity.EditImageActivityOld", edit.getComponent().getClassName());
        assertEquals(a.captureHelper.currentPhotoPath, edit.getStringExtra("SELECTED_PHOTOS"));
    }

    @Test
    public void settingsLinks() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowActivity ss = shadowOf(s);
        // Checked as a substring, so other text around the version name in the label does not
        // matter.
        assertTrue(((TextView) s.findViewById(R.id.tv_setting_version)).getText().toString().contains("18.6.8"));
        assertEquals(DirectoryConstants.SAVE_LOCATION, ((TextView) s.findViewById(R.id.tv_setting_save_location)).getText().toString());

        s.findViewById(R.id.settingBtnShare).performClick();
        Intent share = ss.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Share text must end with "id=" followed by the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + s.getPackageName()));

        s.findViewById(R.id.settingBtnPolicy).performClick();
        Intent policy = ss.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policy.example/home", policy.getDataString());

        s.findViewById(R.id.settingBtnMoreApp).performClick();
        assertEquals(Intent.ACTION_VIEW, ss.getNextStartedActivity().getAction());

        s.findViewById(R.id.settingBtnFeedback).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        // OK in the feedback dialog starts a chooser; the email Intent it wraps is read back from
        // the chooser's EXTRA_INTENT.
        feedback.findViewById(R.id.btn_ok).performClick();
        Intent chooser = ss.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(s.getString(R.string.title_email), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateDialogButtons() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowActivity ss = shadowOf(s);
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(s);

        s.findViewById(R.id.settingBtnRate).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        // Later closes the dialog without writing Show_rate; getBoolean falls back to false, so an
        // absent key also passes.
        rate.findViewById(R.id.btn_later).performClick();
        assertFalse(rate.isShowing());
        assertFalse(prefs.getBoolean("Show_rate", false));

        s.findViewById(R.id.settingBtnRate).performClick();
        rate = ShadowDialog.getLatestDialog();
        // Done sets Show_rate and opens a second dialog, a different instance from the rate
        // dialog, that has a btn_no.
        rate.findViewById(R.id.btn_done).performClick();
        assertTrue(prefs.getBoolean("Show_rate", false));
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback != rate && feedback.isShowing());
        assertNotNull(feedback.findViewById(R.id.btn_no));

        // Clearing preferences removes the true written by Done, so the next assertion proves that
        // OK sets Show_rate by itself.
        prefs.edit().clear().commit();
        s.findViewById(R.id.settingBtnRate).performClick();
        // OK sets Show_rate, opens a store page whose data contains the package name, and shows a
        // thank-you toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(prefs.getBoolean("Show_rate", false));
        Intent store = ss.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains(s.getPackageName()));
        assertEquals("Thanks for rate and review!", ShadowToast.getTextOfLatestToast());
    }
}
