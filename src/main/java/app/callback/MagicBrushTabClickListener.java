/*
 * Click handler for the magic brush tab in EditImageActivityOld. It switches the visible tool
 * controls and the tab highlighting, loads the brush list and sets its first brush on the brush
 * view, and turns on brush drawing mode. It then syncs the magic brush list adapter so that its
 * selection and scroll position show the same brush.
 */
package app.callback;

import android.view.View;

import brush.MagicBrush;
import magic.MagicBrushAdapter;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

public final class MagicBrushTabClickListener implements View.OnClickListener {
    public final EditImageActivityOld activity;

    public MagicBrushTabClickListener(EditImageActivityOld editImageActivityOld) {
        this.activity = editImageActivityOld;
    }

    @Override
    public void onClick(View view) {
        EditImageActivityOld editImageActivityOld = this.activity;

        // Shows the erase and magic brush controls and hides the colour and size controls.
        editImageActivityOld.eraseControls.setVisibility(View.VISIBLE);
        editImageActivityOld.colorList.setVisibility(View.GONE);
        editImageActivityOld.sizeControls.setVisibility(View.GONE);
        editImageActivityOld.magicBrushList.setVisibility(View.VISIBLE);
        editImageActivityOld.modeIcon.setImageResource(R.drawable.edit_ic_erase);
        editImageActivityOld.eraseTab.setBackgroundResource(R.drawable.app_control_border_bottom);
        editImageActivityOld.eraseTab.setTextColor(editImageActivityOld.getResources().getColor(R.color.colorAccent));
        // A background resource of 0 clears it, so only the erase tab keeps the highlighted border
        // and accent colour.
        editImageActivityOld.brushTab.setBackgroundResource(0);
        editImageActivityOld.brushTab.setTextColor(editImageActivityOld.getResources().getColor(R.color.textColorPrimary));
        editImageActivityOld.neonTab.setBackgroundResource(0);
        editImageActivityOld.neonTab.setTextColor(editImageActivityOld.getResources().getColor(R.color.textColorPrimary));
        // Always starts from the first loaded brush. An empty brush list makes get(0) throw.
        MagicBrush element = MagicBrushAdapter.loadBrushes(editImageActivityOld).get(0);
        // The brush is set before the draw mode and brush drawing mode are switched on, and the
        // same brush view receives all of these calls.
        editImageActivityOld.brushController.brushView.setCurrentMagicBrush(element);
        editImageActivityOld.brushController.brushView.setDrawMode(3);
        editImageActivityOld.brushController.setBrushDrawingMode(true);
        // The list's adapter must be a MagicBrushAdapter; a null adapter or another type fails
        // here or on the next line.
        MagicBrushAdapter adapter = (MagicBrushAdapter) editImageActivityOld.magicBrushList.getAdapter();
        // Selection index 0 must match the brush chosen above; change both together.
        adapter.selectedIndex = 0;
        editImageActivityOld.magicBrushList.scrollToPosition(0);
        // notifyDataSetChanged rebinds all rows so they reflect the new selectedIndex.
        adapter.notifyDataSetChanged();
    }
}
