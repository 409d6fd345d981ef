/*
 * Bottom sheet shown when leaving, offering Save, No and Cancel. The constructor inflates the
 * layout and routes all three buttons to this. setExitMode switches the title and button text
 * between a plain exit prompt and a save warning. onStart pins the window to the bottom at full
 * width. Each click dismisses the sheet, then calls onNoClicked or onSaveClicked on the
 * MenuListener if one has been set; Cancel only closes it.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bramerel.maker.collagepro.R;

public final class ExitConfirmBottomSheet extends BottomSheetDialog
        implements View.OnClickListener {
    /**
     * Assigned by the caller after construction; while it is null, clicks only close the sheet.
     */
    public MenuListener listener;

    /**
     * The buttons and title are kept as fields so that setExitMode can retext or hide them each
     * time the sheet is reused.
     */
    public final Button noButton;

    public final Button saveButton;

    public final TextView titleView;

    public ExitConfirmBottomSheet(Context context) {
        super(context);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bottom_sheet_confirm_exit);

        titleView = findViewById(R.id.txtTittle);
        saveButton = findViewById(R.id.btnSave);
        noButton = findViewById(R.id.btnNo);
        // Cancel needs no later changes, so it stays local; its id falls to the default branch in
        // onClick.
        Button cancelButton = findViewById(R.id.btnCancel);

        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }

    /**
     * true hides No, leaving a single confirm button. false shows the save warning with No visible
     * again, since the sheet is reused across shows.
     */
    public final void setExitMode(boolean exitMode) {
        if (exitMode) {
            titleView.setText(R.string.dialog_exit_title);
            saveButton.setText(R.string.dialog_exit_yes);
            noButton.setVisibility(View.GONE);
        } else {
            titleView.setText(R.string.dialog_exit_save_warning);
            saveButton.setText(R.string.dialog_exit_save);
            noButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means the sheet is already closing when the listener acts.
        dismiss();
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnNo:
                listener.onNoClicked();
                break;

            case R.id.btnSave:
                listener.onSaveClicked();
                break;

            default:
                break;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams windowAttrs = window.getAttributes();
        windowAttrs.dimAmount = 0.3f;
        // The flags are OR'd into the existing ones, so any flags already set on the window are
        // kept.
        windowAttrs.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        // The window gets full width and a height that wraps its content, and BOTTOM gravity below
        // places it at the lower edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        windowAttrs.gravity = Gravity.BOTTOM;
        window.setAttributes(windowAttrs);
        // Back press and outside taps are both turned off, so the user can close the sheet only
        // with a button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        window.setBackgroundDrawableResource(R.color.transparent);
    }
}
