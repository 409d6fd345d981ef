/*
 * One callback for each of the two choices of an exit dialog.
 */
package app.dialog;

/**
 * Choices of the exit dialogs (ExitConfirmDialog, ExitConfirmBottomSheet): btnSave and btnNo.
 */
public interface MenuListener {
    void onSaveClicked();

    void onNoClicked();
}
