/*
 * Drives the frame chooser, the home screen's frame strip and the frame editor under Robolectric,
 * with frame files served by a RemoteServerStub on a free loopback port. The server's base URL
 * reaches RemoteDataSource through a system property. setUp grants permissions, makes paused
 * AsyncTasks run inline and starts the server before each test; tearDown clears the static reward
 * flag and the property and stops the server, so every test starts with no reward and a fresh
 * server. Catalogue loads and downloads still finish on other threads, so tests poll with waitFor,
 * and they measure views by hand with layout so that RecyclerViews bind their view holders.
 */
package com.bramerel.maker.collagepro;

import static com.bramerel.maker.collagepro.HomeTest.ALL;
import static com.bramerel.maker.collagepro.HomeTest.idle;
import static com.bramerel.maker.collagepro.HomeTest.writePng;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.maker.collagepro.activity.ChooseFrameActivity;
import com.bramerel.maker.collagepro.activity.FrameActivity;
import com.bramerel.maker.collagepro.activity.MainNewActivity;
import com.bramerel.maker.collagepro.activity.PhotoPickerActivity;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.base.DirectoryConstants;
import app.remote.RemoteDataSource;
import server.RemoteServerStub;

import org.junit.After;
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

/** Frame chooser, frame downloads (stand-in server on loopback), home frame strip, frame editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramesTest {
    /**
     * The Application from Robolectric; downloaded and pre-seeded frames live under its files
     * directory (see frameFile).
     */
    private Application app;
    /**
     * One test stops this server and assigns a new instance, so tearDown always stops whichever
     * instance is current.
     */
    private RemoteServerStub server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // ALL comes from HomeTest; granting everything up front keeps permission prompts out of
        // the flows under test.
        shadowOf(app).grantPermissions(ALL);
        // AsyncTask bodies run synchronously on the calling thread, so only work on real threads
        // needs waitFor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        HomeTest.resetFileProvider();
        // Port 0 lets the system pick a free port; baseUrl then reports the address actually
        // bound.
        server = new RemoteServerStub(RemoteServerStub.DEFAULT_ROOT).start(0);
        // Set only after start so the URL carries the real port; the offline test relies on the
        // property being read again on each load.
        System.setProperty(RemoteDataSource.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void tearDown() {
        // rewardForTest is static, so leaving it true would grant rewards in every later test.
        RewardedAd.rewardForTest = false;
        System.clearProperty(RemoteDataSource.BASE_URL_PROPERTY);
        server.stop();
    }

    /** Lets background threads (catalogue, downloads) finish and their results reach the main thread. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep plus a main-looper drain, so at least five seconds
        // of real time pass before the test gives up.
        for (int k = 0; k < 500 && !done.getAsBoolean(); k++) {
            Thread.sleep(10);
            idle();
        }
        // The condition is checked once more after the loop, so work finished during the last idle
        // still counts.
        assertTrue("timed out", done.getAsBoolean());
    }

    static void layout(View v, int w, int h) {
        // EXACTLY specs force the given size whatever the layout params; without a measure and
        // layout pass the RecyclerView binds no rows and findViewHolderForAdapterPosition returns
        // null.
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    private File frameFile(String name) {
        // Frames are stored as files in a Frame folder under the files directory; tests both
        // pre-seed and check this location.
        return new File(app.getFilesDir(), "Frame/" + name);
    }

    private ChooseFrameActivity chooser(String action) {
        // action_frame selects how the chooser ends: in these tests, GO_FRAME starts FrameActivity
        // and GO_FRAME_RESULT returns the path as the activity result.
        Intent start = new Intent(app, ChooseFrameActivity.class).putExtra("action_frame", action);
        return Robolectric.buildActivity(ChooseFrameActivity.class, start).setup().get();
    }

    /** The frames grid of the first (expanded) category. */
    private RecyclerView firstGrid(ChooseFrameActivity a) {
        RecyclerView categories = a.findViewById(R.id.rc_category_frame);
        // The category list is laid out first so that position 0 has a holder; the nested grid
        // inside it is then laid out so its frames bind.
        layout(categories, 1080, 1920);
        // This throws if the catalogue has not reached the adapter yet, so callers wait for the
        // adapter or use a cached catalogue.
        RecyclerView grid = categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerViewItem);
        layout(grid, 1000, 1000);
        return grid;
    }

    @Test
    public void chooseFrameDownloadsThenOpensFrameEditor() throws Exception {
        ChooseFrameActivity a = chooser("GO_FRAME");
        RecyclerView categories = a.findViewById(R.id.rc_category_frame);
        waitFor(() -> categories.getAdapter() != null);
        // The default server root lists two categories, and a successful load also caches the
        // catalogue JSON in shared preferences under my_app_resource.
        assertEquals(2, categories.getAdapter().getItemCount());
        assertNotNull(app.getSharedPreferences("my_resource_shared_prefernces", 0).getString("my_app_resource", null));

        RecyclerView grid = firstGrid(a);
        assertEquals(2, grid.getAdapter().getItemCount());
        View second = categories.findViewHolderForAdapterPosition(1).itemView;
        // Only the first category starts expanded; opening the second collapses the first, so one
        // is open at a time.
        assertEquals(View.GONE, second.findViewById(R.id.expandable_layout).getVisibility());
        second.findViewById(R.id.expand_button).performClick();
        // Advances the main looper clock by 500 ms so delayed work from the expand runs before
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, second.findViewById(R.id.expandable_layout).getVisibility());
        assertEquals(View.GONE, categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.expandable_layout).getVisibility());
        // Re-opens the first category; its grid is laid out again because it was hidden while
        // collapsed.
        categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.expand_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        grid = firstGrid(a);
        // The frame is not on disk yet, so the tap below has to download it.
        assertFalse(frameFile("frame_1.png").exists());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity sa = shadowOf(a);
        // The download writes frame_1.png, then the chooser starts the editor and finishes; both
        // must hold before the started intent is read.
        waitFor(() -> frameFile("frame_1.png").exists() && a.isFinishing());
        Intent open = sa.getNextStartedActivity();
        assertEquals(FrameActivity.class.getName(), open.getComponent().getClassName());
        // name_frame carries the local file path, not the server URL.
        assertEquals(frameFile("frame_1.png").getPath(), open.getStringExtra("name_frame"));
        assertNotNull(BitmapFactory.decodeFile(frameFile("frame_1.png").getPath()));
    }

    @Test
    public void cachedCatalogueAndFrameReturnedAsResult() throws Exception {
        // A one-category catalogue pointing at frame_2.png; once cached in preferences, the
        // chooser reads it instead of fetching.
        String json = "[{\"title\":\"Cached\",\"items\":[{\"name\":\"frame_2.png\",\"url\":\"" + server.baseUrl() + "frames/frame_2.png\"}]}]";
        app.getSharedPreferences("my_resource_shared_prefernces", 0).edit().putString("my_app_resource", json).commit();
        // The frame is already on disk (half-transparent red ARGB), so tapping it needs no
        // download.
        writePng(frameFile("frame_2.png"), 0x80FF0000);
        // With the server stopped, the chooser can only work from the cache; the adapter is filled
        // at once, so no waitFor is needed.
        server.stop();
        ChooseFrameActivity a = chooser("GO_FRAME_RESULT");
        RecyclerView categories = a.findViewById(R.id.rc_category_frame);
        assertEquals(1, categories.getAdapter().getItemCount());
        firstGrid(a).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(frameFile("frame_2.png").getPath(), shadowOf(a).getResultIntent().getStringExtra("name_frame"));
        // A new server so that tearDown has a running instance to stop.
        server = new RemoteServerStub(RemoteServerStub.DEFAULT_ROOT).start(0);
    }

    @Test
    public void offlineShowsRetryWhichLoadsAgain() throws Exception {
        int port;
        // The socket is opened and closed to get a port that is free right now, so connections
        // there are refused and the load fails.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty(RemoteDataSource.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        ChooseFrameActivity a = chooser("GO_FRAME");
        View error = a.findViewById(R.id.view_error_connect);
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        // The URL points back to the live server before the retry; the retry hides the error view
        // at once and then loads again.
        System.setProperty(RemoteDataSource.BASE_URL_PROPERTY, server.baseUrl());
        a.findViewById(R.id.tv_retry_connect).performClick();
        assertEquals(View.GONE, error.getVisibility());
        RecyclerView categories = a.findViewById(R.id.rc_category_frame);
        waitFor(() -> categories.getAdapter() != null);
        assertEquals(2, categories.getAdapter().getItemCount());
    }

    @Test
    public void downloadAllNeedsTheReward() throws Exception {
        // frame_2.png exists before the batch download; writePng returns the file it wrote.
        File last = writePng(frameFile("frame_2.png"), 0x80FF0000);
        ChooseFrameActivity a = chooser("GO_FRAME");
        RecyclerView categories = a.findViewById(R.id.rc_category_frame);
        waitFor(() -> categories.getAdapter() != null);
        layout(categories, 1080, 1920);
        View row = categories.findViewHolderForAdapterPosition(0).itemView;
        View all = row.findViewById(R.id.imageViewDownloadAll);
        assertEquals(View.VISIBLE, all.getVisibility());

        all.performClick();
        // The download-all tap shows a confirmation dialog; btn_ok goes on to the rewarded ad.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // With no reward granted, a drain, a short sleep and another drain give any download a
        // chance to start, yet frame_1 must stay absent and the wait dialog closed.
        idle();
        Thread.sleep(200);
        idle();
        assertFalse(frameFile("frame_1.png").exists());
        assertFalse(a.waitDialog.isShowing());

        RewardedAd.rewardForTest = true;
        all.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The reward run ends with the ads_reward_download_complete toast as well as frame_1 on
        // disk.
        waitFor(() -> frameFile("frame_1.png").exists()
                && a.getString(R.string.ads_reward_download_complete).equals(ShadowToast.getTextOfLatestToast()));
        // frame_2.png, present beforehand, decodes to 40 pixels wide after the batch; frame_3.png
        // is not fetched by the first category's download-all.
        assertEquals(40, BitmapFactory.decodeFile(last.getPath()).getWidth());
        assertFalse(frameFile("frame_3.png").exists());
    }

    @Test
    public void homeFrameStripPreDownloadsAndOpens() throws Exception {
        String base = server.baseUrl();
        // Three frames cached as the home catalogue; the home screen downloads only the first two
        // ahead of time.
        String json = "[{\"title\":\"Classic\",\"items\":[{\"name\":\"frame_1.png\",\"url\":\"" + base + "frames/frame_1.png\"},"
                + "{\"name\":\"frame_2.png\",\"url\":\"" + base + "frames/frame_2.png\"},"
                + "{\"name\":\"frame_3.png\",\"url\":\"" + base + "frames/frame_3.png\"}]}]";
        app.getSharedPreferences("my_resource_shared_prefernces", 0).edit().putString("my_app_resource", json).commit();
        MainNewActivity home = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        waitFor(() -> frameFile("frame_1.png").exists() && frameFile("frame_2.png").exists());
        assertFalse(frameFile("frame_3.png").exists());

        RecyclerView strip = home.findViewById(R.id.rvFrame);
        // The strip lists all three frames, including the one not yet on disk.
        assertEquals(3, strip.getAdapter().getItemCount());
        layout(strip, 1080, 400);
        // frame_1 is already downloaded, so tapping it opens the editor directly with the file
        // path.
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(FrameActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(frameFile("frame_1.png").getPath(), open.getStringExtra("name_frame"));

        RewardedAd.rewardForTest = true;
        // frame_3 is not on disk, so the tap shows a reward dialog first; with the reward granted,
        // its ok button leads to the download.
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        reward.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> frameFile("frame_3.png").exists());
    }

    @Test
    public void homeFrameStripWithOneCachedFrame() throws Exception {
        // A catalogue with a single frame; the strip must still show it and its download must
        // still complete.
        String json = "[{\"title\":\"Classic\",\"items\":[{\"name\":\"frame_1.png\",\"url\":\"" + server.baseUrl() + "frames/frame_1.png\"}]}]";
        app.getSharedPreferences("my_resource_shared_prefernces", 0).edit().putString("my_app_resource", json).commit();
        MainNewActivity home = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        waitFor(() -> frameFile("frame_1.png").exists());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rvFrame)).getAdapter().getItemCount());
    }

    @Test
    public void frameEditorPutsPhotoUnderFrameAndSaves() throws Exception {
        // A fully transparent frame (alpha 0), so the photo under it shows through in the saved
        // image.
        File frame = writePng(frameFile("frame_edit.png"), 0x00000000);
        // An opaque photo colour, checked later in the edited bitmap and in the saved file.
        File photo = writePng(new File(app.getFilesDir(), "pick/photo.png"), 0xFF3366CC);
        Intent start = new Intent(app, FrameActivity.class).putExtra("name_frame", frame.getPath());
        FrameActivity a = Robolectric.buildActivity(FrameActivity.class, start).setup().get();
        idle();
        ShadowActivity sa = shadowOf(a);

        BottomNavigationView menu = a.findViewById(R.id.bottom_menu_edit);
        // lastClickTime is zeroed before each menu or save action, as every step below does, so
        // the time since the previous click never blocks the action.
        a.lastClickTime = 0;
        menu.setSelectedItemId(R.id.btn_change);
        idle();
        // Change photo opens PhotoPickerActivity for a result, with GO_FRAME and request code 233.
        ShadowActivity.IntentForResult pick = sa.getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("GO_FRAME", pick.intent.getStringExtra("MAIN_ACTIVITY"));
        assertEquals(233, pick.requestCode);
        // The picker's answer is fed back as SELECTED_PHOTOS; the editor decodes it into
        // currentBitmap, hides the add-image placeholder and shows the photo in ivCrop.
        sa.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("SELECTED_PHOTOS", photo.getPath()));
        idle();
        assertNotNull(a.currentBitmap);
        assertEquals(View.GONE, a.findViewById(R.id.rl_add_image).getVisibility());
        assertTrue(((ImageView) a.findViewById(R.id.ivCrop)).getDrawable() instanceof BitmapDrawable);

        a.lastClickTime = 0;
        menu.setSelectedItemId(R.id.btn_sticker);
        idle();
        // The sticker panel replaces the bottom bar until the sticker is saved.
        assertEquals(View.VISIBLE, a.findViewById(R.id.stickerLayoutCollage).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.llBottom).getVisibility());
        androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.sticker_frame_viewpaper);
        layout(pager, 1000, 600);
        RecyclerView stickers = pager.getChildAt(0).findViewById(R.id.rv);
        layout(stickers, 1000, 600);
        // Tapping the first sticker puts the activity's editController into rlMainSticker as its
        // only child.
        stickers.getChildAt(0).performClick();
        idle();
        android.view.ViewGroup stickerLayer = a.findViewById(R.id.rlMainSticker);
        assertEquals(1, stickerLayer.getChildCount());
        assertTrue(stickerLayer.getChildAt(0) == a.editController);
        a.findViewById(R.id.imgSaveSticker).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.llBottom).getVisibility());
        a.lastClickTime = 0;
        menu.setSelectedItemId(R.id.btn_crop);
        idle();
        // Crop shows a single fragment, found below by its ImageEditor tag.
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
        Bitmap picked = a.currentBitmap;
        applyDialog(a, "ImageEditor");
        // Identity comparison: the tool replaces currentBitmap with a new object, which only
        // happens once its work is done.
        waitFor(() -> a.currentBitmap != picked);
        Bitmap cropped = a.currentBitmap;
        a.lastClickTime = 0;
        menu.setSelectedItemId(R.id.btn_filtter);
        idle();
        applyDialog(a, "FilterDialogFragment");
        waitFor(() -> a.currentBitmap != cropped);
        // After crop and filter, pixel (2,2) still holds the photo colour.
        assertEquals(0xFF3366CC, a.currentBitmap.getPixel(2, 2));

        a.lastClickTime = 0;
        menu.setSelectedItemId(R.id.btn_frame);
        idle();
        // The frame tool opens the chooser for a result with GO_FRAME_RESULT, so a chosen frame
        // comes back to this editor.
        Intent choose = sa.getNextStartedActivityForResult().intent;
        assertEquals(ChooseFrameActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("GO_FRAME_RESULT", choose.getStringExtra("action_frame"));

        View content = a.findViewById(R.id.content_rootView);
        // The content root is laid out at 300×300, and the saved image is expected at that size.
        layout(content, 300, 300);
        File work = new File(a.getFilesDir(), "MyCreative");
        assertTrue(work.createNewFile());       // the working folder can't be made: the save fails
        a.lastClickTime = 0;
        a.findViewById(R.id.save).performClick();
        idle();
        // The failed save leaves saved false and does not leave the message dialog showing.
        assertFalse(a.saved);
        assertFalse(a.messageDialog.isShowing());
        assertTrue(work.delete());
        // After removing the blocking file, the content is laid out again before the second save.
        layout(content, 300, 300);
        a.lastClickTime = 0;
        a.findViewById(R.id.save).performClick();
        idle();
        assertTrue(a.saved);
        // Advances the clock 1100 ms so the delayed start of SaveAndShareActivity runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent share = sa.getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), share.getComponent().getClassName());
        assertFalse(a.messageDialog.isShowing());
        String path = share.getStringExtra(DirectoryConstants.EXTRA_PATH);
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(300, saved.getWidth());
        assertEquals(300, saved.getHeight());
        assertEquals(0xFF3366CC, saved.getPixel(2, 2));
        // The centre pixel differs from the photo colour, so the saved file holds more than the
        // bare photo.
        assertTrue(saved.getPixel(150, 150) != 0xFF3366CC);
    }

    /** Taps the save button of the tool dialog shown under the tag. */
    private static void applyDialog(FrameActivity a, String tag) {
        // Tool dialogs are found by their fragment tag; assertNotNull names the tag when it is
        // missing.
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, d);
        // Each tool dialog has an imgSave button that applies its result to the editor.
        d.requireView().findViewById(R.id.imgSave).performClick();
        idle();
    }

    @Test
    public void frameEditorWithoutPhotoAsksForOne() throws Exception {
        // Started with no name_frame and no photo picked.
        FrameActivity a = Robolectric.buildActivity(FrameActivity.class).setup().get();
        BottomNavigationView menu = a.findViewById(R.id.bottom_menu_edit);
        a.lastClickTime = 0;
        menu.setSelectedItemId(R.id.btn_crop);
        idle();
        // Tools that need a photo show frame_str_notice_select_image and start nothing.
        assertEquals(a.getString(R.string.frame_str_notice_select_image), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // another frame: the chooser's result is put over the photo area
        a.lastClickTime = 0;
        menu.setSelectedItemId(R.id.btn_frame);
        idle();
        Intent choose = shadowOf(a).getNextStartedActivityForResult().intent;
        // An opaque red frame returned as if picked in the chooser.
        File red = writePng(frameFile("frame_red.png"), 0xFFFF0000);
        ImageView frameView = a.findViewById(R.id.ivFrame);
        assertNull(frameView.getDrawable());
        // The returned name_frame path is loaded into ivFrame off the main thread, hence the wait
        // for a drawable.
        shadowOf(a).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("name_frame", red.getPath()));
        waitFor(() -> frameView.getDrawable() != null);

        // Back shows an exit dialog; its btnNo button finishes the editor.
        a.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btnNo).performClick();
        assertTrue(a.isFinishing());
    }
}
