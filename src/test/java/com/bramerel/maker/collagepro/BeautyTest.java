/*
 * Drives the beauty (body reshape) fragment hosted by the photo editor: choosing a body part,
 * dragging the degree ruler, compare, reset, save and close. setUp opens the editor with
 * GO_EDIT_BEAUTY and waits until the fragment's view is laid out, reusing EditorTest's open and
 * pump helpers. Every tool opens a first-use tip dialog that dismissTip closes before the test
 * goes on. Saving must add exactly one history entry to the editor and remove the fragment.
 * Closing must leave history at its single starting entry.
 */
package com.bramerel.maker.collagepro;

import static com.bramerel.maker.collagepro.EditorTest.open;
import static com.bramerel.maker.collagepro.EditorTest.pump;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.velledor.gpuimage.nativePort.CGEDeformFilterWrapper;
import com.velledor.gpuimage.nativePort.CGEImageHandler;

import app.base.BaseActivity;
import app.beauty.BeautyFragment;
import stickerview.ImageSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The beauty (body reshape) tool, opened from the editor as the home Beauty button's picker opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautyTest {
    /**
     * The hosting editor; its photoEditorView history is where a saved beauty result shows up.
     */
    private EditImageActivityOld a;
    /**
     * The fragment under test, found by its tag "BeautyFragment".
     */
    private BeautyFragment f;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        // AsyncTask work runs inline on the calling thread, so background bitmap jobs finish
        // before the looper is pumped.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Storage permissions are granted up front so the editor loads the photo directly and does
        // not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BaseActivity.getStoragePermissions());
        a = open(EditorTest.writePhoto("body.jpg", Color.GREEN), "GO_EDIT_BEAUTY");
        idle();
        f = (BeautyFragment) a.getSupportFragmentManager().findFragmentByTag("BeautyFragment");
        assertNotNull(f);
        pump(() -> f.photoEditorView != null && f.photoEditorView.getWidth() > 0);
        // The fragment starts from the editor's own bitmap instance, not a copy.
        assertSame(a.photoEditorView.getCurrentBitmap(), f.photoEditorView.getCurrentBitmap());
    }

    private void dismissTip() {
        // The tip is whatever dialog opened most recently, which is why this must be called right
        // after each tool click.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.btnDone).performClick();
        assertFalse(tip.isShowing());
    }

    @Test
    public void toolsRulerResetCompareAndSaveHandBitmapToEditor() {
        View root = f.getView();
        root.findViewById(R.id.wrapBoobs).performClick();
        dismissTip();
        // Dismissing the first tip stores first_boob = false in PHOTO_COLLAGE_PREFS.
        assertFalse(a.getSharedPreferences("PHOTO_COLLAGE_PREFS", 0).getBoolean("first_boob", true));
        // The breast tool places two stickers, and the second is an ImageSticker.
        assertEquals(2, f.photoEditorView.getStickers().size());
        assertTrue(f.photoEditorView.getStickers().get(1) instanceof ImageSticker);
        assertEquals(View.VISIBLE, f.degreeRuler.getVisibility());
        assertEquals(30, f.degreeRuler.maxDegrees);
        long t = SystemClock.uptimeMillis();
        // A drag from x=300 to x=100, 200 px to the left, must move the ruler to a positive angle.
        // Each tool sets the ruler's limit: 30 here, 15 for the face, 30 for the hip.
        f.degreeRuler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
        f.degreeRuler.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 10, 0));
        f.degreeRuler.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 10, 0));
        assertTrue(f.degreeRuler.getCurrentDegrees() > 0);

        root.findViewById(R.id.wrapFace).performClick();
        dismissTip();
        assertEquals(15, f.degreeRuler.maxDegrees);
        // Switching to face replaces the earlier stickers with one ImageSticker whose index is 4;
        // the hip tool then gives index 2.
        assertEquals(1, f.photoEditorView.getStickers().size());
        assertEquals(4, ((ImageSticker) f.photoEditorView.getStickers().get(0)).index);

        root.findViewById(R.id.wrapHip).performClick();
        dismissTip();
        assertEquals(30, f.degreeRuler.maxDegrees);
        assertEquals(2, ((ImageSticker) f.photoEditorView.getStickers().get(0)).index);

        root.findViewById(R.id.wrapWaist).performClick();
        dismissTip();
        // The waist tool shows instructions and no ruler or stickers, because it works by dragging
        // on the photo itself.
        assertEquals(View.VISIBLE, f.instructionPanel.getVisibility());
        assertEquals(View.GONE, f.degreeRuler.getVisibility());
        assertTrue(f.photoEditorView.getStickers().isEmpty());
        root.findViewById(R.id.resetWaist).performClick();

        View compare = root.findViewById(R.id.compare);
        // Holding compare hides the GL preview (alpha 0) so the unedited photo shows through;
        // releasing it restores alpha 1.
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(0f, f.photoEditorView.getGLSurfaceView().getAlpha(), 0f);
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(1f, f.photoEditorView.getGLSurfaceView().getAlpha(), 0f);

        root.findViewById(R.id.imgSave).performClick();
        // Saving adds one history entry (1 to 2). The fragment is removed only after the looper
        // runs, hence the idle that follows.
        pump(() -> a.photoEditorView.history.size() == 2);
        idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("BeautyFragment"));
        Bitmap result = a.photoEditorView.getCurrentBitmap();
        // The result keeps the original photo's width, so reshaping does not rescale the image.
        assertEquals(a.originalBitmap.getWidth(), result.getWidth());
    }

    @Test
    public void waistDragPushesThePhotoThroughTheRendererAndResetRestores() {
        // The deform view's GL handler must point at the same native filter as deformWrapper, both
        // before and after the waist tool is chosen.
        CGEImageHandler handler = f.deformView.getImageHandler();
        assertEquals(f.deformWrapper.getNativeAddress(), handler.filterAddress);
        View root = f.getView();
        root.findViewById(R.id.wrapWaist).performClick();
        dismissTip();
        idle();
        CGEDeformFilterWrapper wrapper = f.deformWrapper;
        assertEquals(wrapper.getNativeAddress(), handler.filterAddress);

        long t = SystemClock.uptimeMillis();
        f.photoEditorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 60, 0));
        f.photoEditorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 130, 70, 0));
        f.photoEditorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 130, 70, 0));
        // A drag from (100,60) to (130,70) is recorded as one array: start x and y, end x and y,
        // the view's width and height, its circleRadius, and a fixed 0.03.
        assertArrayEquals(new float[]{100, 60, 130, 70, f.photoEditorView.getWidth(), f.photoEditorView.getHeight(),
                f.photoEditorView.circleRadius, 0.03f}, wrapper.forwardDeforms.get(0), 0.001f);
        root.findViewById(R.id.resetWaist).performClick();
        // Resetting the waist clears every recorded deform.
        assertTrue(wrapper.forwardDeforms.isEmpty());
    }

    @Test
    public void closeDismissesWithoutChangingThePhoto() {
        f.getView().findViewById(R.id.imgClose).performClick();
        idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("BeautyFragment"));
        // Closing leaves only the starting history entry, so no edit was committed.
        assertEquals(1, a.photoEditorView.history.size());
    }
}
