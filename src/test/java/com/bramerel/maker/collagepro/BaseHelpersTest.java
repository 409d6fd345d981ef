/*
 * Checks three shared helpers, each through one test. The first test checks that BitmapSaver
 * writes a readable working copy under the app's files folder, and only picks (never creates) a
 * gallery file. The second checks that ExitConfirmBottomSheet sends its buttons to a MenuListener.
 * The third checks that BaseActivity.runWithPermissions holds a callable until a matching
 * permission result arrives. Robolectric with native graphics provides real bitmap encoding and
 * decoding, so pixel values survive the round trip through a file.
 */
package com.bramerel.maker.collagepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import app.base.BaseActivity;
import app.dialog.ExitConfirmBottomSheet;
import app.dialog.MenuListener;
import app.util.BitmapSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.bramerel.maker.collagepro.activity.SettingActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseHelpersTest {

    /** An editor's save is a working copy; "save to photo" targets a new file in Pictures/PhotoCollageBeautiStudio. */
    @Test
    public void editorSaveIsWorkingCopyAndGalleryTargetIsSaveFolder() {
        Context ctx = RuntimeEnvironment.getApplication();
        // A 40x30 solid red bitmap, so both the decoded width and any sampled pixel have a known
        // expected value.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);

        String path = BitmapSaver.save(ctx, bitmap);
        // The working copy must land directly inside filesDir/MyCreative, not in any public
        // folder.
        assertEquals(new File(ctx.getFilesDir(), "MyCreative"), new File(path).getParentFile());
        Bitmap back = BitmapFactory.decodeFile(path);
        assertEquals(40, back.getWidth());
        assertEquals(Color.RED, back.getPixel(5, 5));
        // A null bitmap gives a null path instead of a file.
        assertNull(BitmapSaver.save(ctx, null));

        // With true, the album directory is created as a side effect, but the returned file itself
        // is only a name to write to later.
        File target = BitmapSaver.createSaveFile(ctx, true);
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoCollageBeautiStudio");
        assertEquals(album, target.getParentFile());
        assertTrue(album.isDirectory());
        assertFalse(target.exists());
    }

    /** A reused sheet offers No again in save-warning mode; Save and No reach the listener, Cancel only closes. */
    @Test
    public void exitSheetRoutesButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        List<String> calls = new ArrayList<>();
        ExitConfirmBottomSheet sheet = new ExitConfirmBottomSheet(activity);
        sheet.listener = new MenuListener() {
            @Override
            public void onSaveClicked() {
                calls.add("save");
            }

            @Override
            public void onNoClicked() {
                calls.add("no");
            }
        };
        // Switching exit mode on and then off on the same sheet must restore the No button, which
        // is what the visibility check below confirms.
        sheet.setExitMode(true);
        sheet.setExitMode(false);
        sheet.show();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.btnNo).getVisibility());
        // Cancel is clicked first and adds nothing to calls, so the expected list only holds the
        // No and Save routes.
        sheet.findViewById(R.id.btnCancel).performClick();
        sheet.findViewById(R.id.btnNo).performClick();
        sheet.findViewById(R.id.btnSave).performClick();
        // Idling the main looper lets the dismissal finish before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("no", "save"), calls);
        assertFalse(sheet.isShowing());
    }

    /** A permission-gated action waits for the 1111 grant and then runs once; a denial drops it. */
    @Test
    public void permissionGateRunsQueuedActionOnGrantOnly() {
        String[] perms = {"android.permission.CAMERA"};
        List<String> runs = new ArrayList<>();
        Callable<Void> action = () -> {
            runs.add("run");
            return null;
        };

        BaseActivity denied = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With the permission not yet granted, the action is queued and a request is sent with
        // code 1111 instead of the action running.
        denied.runWithPermissions(action, perms);
        assertEquals(1111, shadowOf(denied).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED; the denial drops the queued action, so the grant
        // (0) that follows finds nothing to run.
        denied.onRequestPermissionsResult(1111, perms, new int[]{-1});
        denied.onRequestPermissionsResult(1111, perms, new int[]{0});
        assertTrue(runs.isEmpty());

        // A fresh activity is needed so that the queue emptied by the denial case above does not
        // carry over.
        BaseActivity granted = Robolectric.buildActivity(SettingActivity.class).setup().get();
        granted.runWithPermissions(action, perms);
        assertTrue(runs.isEmpty());
        granted.onRequestPermissionsResult(1111, perms, new int[]{0});
        assertEquals(List.of("run"), runs);

        // Once the permission is actually held, runWithPermissions runs the action at once with no
        // request, taking runs from 1 to 2.
        shadowOf(granted.getApplication()).grantPermissions(perms);
        granted.runWithPermissions(action, perms);
        assertEquals(2, runs.size());
    }
}
