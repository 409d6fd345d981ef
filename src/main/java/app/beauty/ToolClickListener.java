/*
 * Switches the beauty editor between its deform tools, dispatching on the clicked view's id. The
 * wrapBoobs, wrapFace, wrapHip and wrapWaist tools each ignore a click when currentIndex already
 * matches that tool's index. Otherwise each shows a first-use instruction dialog guarded by a
 * preference flag, starts a DeformTask, then sets the ruler, panels, currentMode and stickers for
 * that tool. The resetWaist button instead flushes deformView with a RestoreRenderRunnable, which
 * restores the filter and redraws.
 */
package app.beauty;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bramerel.maker.collagepro.R;

import app.collage.util.DensityConverter;
import stickerview.ImageSticker;

/**
 * Every tool branch except resetWaist calls getContext() on the fragment, so clicks must arrive
 * while it is attached.
 */
public final class ToolClickListener implements View.OnClickListener {
    public final BeautyFragment fragment;

    public ToolClickListener(BeautyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BeautyFragment fragment = this.fragment;

        // Only resetWaist and the four wrap ids do anything. wrapWaist breaks out to the shared
        // code after the switch, while every other path returns inside it.
        switch (view.getId()) {
            case R.id.resetWaist:
                // The restore and redraw happen inside RestoreRenderRunnable, which is handed to
                // flush together with true.
                fragment.deformView.flush(true, new RestoreRenderRunnable(this));
                return;

            case R.id.wrapBoobs:
                // Reselecting the current tool is ignored, so its ruler value and stickers are not
                // reset; here the tool's index is the literal 0.
                if (fragment.currentIndex == 0) return;
                // The flag defaults to true when the key is absent, so the tip appears on first
                // use. Its Done button writes false through BoobTipClickListener, so later clicks
                // skip it.
                if (fragment.getContext().getSharedPreferences("PHOTO_COLLAGE_PREFS", 0).getBoolean("first_boob", true)) {
                    // Inflating against dialogContainer with attachToRoot false gives the tip
                    // layout params without adding it to that container.
                    View tip = LayoutInflater.from(fragment.getContext())
                            .inflate(R.layout.edit_beauty_boobs_instruction, fragment.dialogContainer, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext(), R.style.DialogTranspatent);
                    // A non-cancelable dialog ignores back presses and outside touches, so only
                    // Done closes it, and Done also clears the flag.
                    builder.setCancelable(false);
                    builder.setView(tip);
                    final AlertDialog dialog = builder.create();
                    tip.findViewById(R.id.btnDone).setOnClickListener(
                            new BoobTipClickListener(fragment, dialog));
                    // The transparent window background lets the inflated layout supply the
                    // dialog's visible look.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // show() returns at once, so the tool setup below runs while the tip is still
                    // on screen.
                    dialog.show();
                }
                fragment.new DeformTask().execute(new Void[0]);
                fragment.degreeRuler.setVisibility(View.VISIBLE);
                // This tool's ruler spans -30 to 30, and it is reset to 0 a few lines below.
                fragment.degreeRuler.setRange(-30, 30);
                fragment.instructionPanel.setVisibility(View.GONE);
                fragment.photoEditorView.setDrawCirclePoint(false);
                fragment.applyDeformLevel(0);
                fragment.hintView.setVisibility(View.GONE);
                fragment.currentMode = 7;
                fragment.degreeRuler.setCurrentDegrees(0);
                // Clearing first keeps markers from a previously chosen tool from lingering. This
                // tool then gets two circle markers, created with 0 and 1.
                fragment.photoEditorView.getStickers().clear();
                fragment.photoEditorView.addSticker(new ImageSticker(fragment.getContext(), 0,
                        ContextCompat.getDrawable(fragment.getContext(), R.drawable.edit_beauty_circle)));
                fragment.photoEditorView.addSticker(new ImageSticker(fragment.getContext(), 1,
                        ContextCompat.getDrawable(fragment.getContext(), R.drawable.edit_beauty_circle)));
                return;

            case R.id.wrapFace:
                // Same flow as wrapBoobs, compared against faceIndex, with flag first_face, the
                // chin tip layout and FaceTipClickListener.
                if (fragment.currentIndex == fragment.faceIndex) return;
                if (fragment.getContext().getSharedPreferences("PHOTO_COLLAGE_PREFS", 0).getBoolean("first_face", true)) {
                    View tip = LayoutInflater.from(fragment.getContext())
                            .inflate(R.layout.edit_beauty_chin_instruction, fragment.dialogContainer, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext(), R.style.DialogTranspatent);
                    builder.setCancelable(false);
                    builder.setView(tip);
                    final AlertDialog dialog = builder.create();
                    tip.findViewById(R.id.btnDone).setOnClickListener(
                            new FaceTipClickListener(fragment, dialog));
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }
                fragment.new DeformTask().execute(new Void[0]);
                fragment.degreeRuler.setVisibility(View.VISIBLE);
                // The face ruler is narrower, -15 to 15, than the ±30 used by the other ruler
                // tools.
                fragment.degreeRuler.setRange(-15, 15);
                fragment.instructionPanel.setVisibility(View.GONE);
                fragment.photoEditorView.setDrawCirclePoint(false);
                fragment.applyDeformLevel(fragment.faceIndex);
                fragment.currentMode = 4;
                fragment.hintView.setVisibility(View.GONE);
                fragment.degreeRuler.setCurrentDegrees(0);
                fragment.photoEditorView.getStickers().clear();
                // A single chin marker, created with 4, replaces whatever stickers were present.
                fragment.photoEditorView.addSticker(new ImageSticker(fragment.getContext(), 4,
                        ContextCompat.getDrawable(fragment.getContext(), R.drawable.edit_beauty_chin)));
                return;

            case R.id.wrapHip:
                // Same flow as wrapBoobs, compared against hipIndex, with flag first_hip, the hip
                // tip layout and HipTipClickListener.
                if (fragment.currentIndex == fragment.hipIndex) return;
                if (fragment.getContext().getSharedPreferences("PHOTO_COLLAGE_PREFS", 0).getBoolean("first_hip", true)) {
                    View tip = LayoutInflater.from(fragment.getContext())
                            .inflate(R.layout.edit_beauty_hip_instruction, fragment.dialogContainer, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext(), R.style.DialogTranspatent);
                    builder.setCancelable(false);
                    builder.setView(tip);
                    final AlertDialog dialog = builder.create();
                    tip.findViewById(R.id.btnDone).setOnClickListener(
                            new HipTipClickListener(fragment, dialog));
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }
                fragment.new DeformTask().execute(new Void[0]);
                fragment.degreeRuler.setVisibility(View.VISIBLE);
                fragment.degreeRuler.setRange(-30, 30);
                fragment.instructionPanel.setVisibility(View.GONE);
                fragment.photoEditorView.setDrawCirclePoint(false);
                fragment.applyDeformLevel(fragment.hipIndex);
                fragment.degreeRuler.setCurrentDegrees(0);
                fragment.currentMode = 9;
                fragment.photoEditorView.getStickers().clear();
                // A single hip marker, created with 2, replaces whatever stickers were present.
                fragment.photoEditorView.addSticker(new ImageSticker(fragment.getContext(), 2,
                        ContextCompat.getDrawable(fragment.getContext(), R.drawable.edit_beauty_hip)));
                return;

            case R.id.wrapWaist:
                // Breaking out rather than returning is what sends wrapWaist into the setup after
                // the switch.
                break;

            default:
                return;
        }

        // Reached only for wrapWaist; a repeat click on the current tool is ignored here as well.
        if (fragment.currentIndex == fragment.waistIndex) return;
        // The key is spelled first_waise and must match what WaistTipClickListener writes, or the
        // tip would show on every click.
        if (fragment.getContext().getSharedPreferences("PHOTO_COLLAGE_PREFS", 0).getBoolean("first_waise", true)) {
            View tip = LayoutInflater.from(fragment.getContext())
                    .inflate(R.layout.edit_beauty_waise_instruction, fragment.dialogContainer, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext(), R.style.DialogTranspatent);
            builder.setCancelable(false);
            builder.setView(tip);
            final AlertDialog dialog = builder.create();
            tip.findViewById(R.id.btnDone).setOnClickListener(
                    new WaistTipClickListener(fragment, dialog));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        }
        fragment.new DeformTask().execute(new Void[0]);
        fragment.applyDeformLevel(fragment.waistIndex);
        fragment.hintView.setVisibility(View.GONE);
        // Waist works without stickers or the ruler. It clears the selected sticker, turns on
        // circle-point drawing and shows the instruction panel instead of the ruler.
        fragment.photoEditorView.setHandlingSticker(null);
        fragment.photoEditorView.setDrawCirclePoint(true);
        fragment.instructionPanel.setVisibility(View.VISIBLE);
        fragment.degreeRuler.setVisibility(View.GONE);
        fragment.currentMode = 3;
        fragment.degreeRuler.setCurrentDegrees(0);
        // The int cast truncates the float from DensityConverter toward zero, so 52.5 becomes 52.
        float radius = DensityConverter.dpToPx(fragment.getContext(), 20);
        fragment.photoEditorView.setCircleRadius((int) radius);
        // Cleared last with no marker added, which leaves the sticker list empty for the waist
        // tool.
        fragment.photoEditorView.getStickers().clear();
    }
}
