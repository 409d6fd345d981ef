/*
 * Lists the fifteen screens a home button can open; the value crosses screens as its name, so
 * renaming a constant changes what valueOf accepts on arrival.
 */
package app.action;

/**
 * The editor action a home button asks for; its name travels as the picker's MAIN_ACTIVITY extra
 * and is read back with valueOf.
 */
public enum EditAction {
    GO_EDIT,
    GO_EDIT_BEAUTY,
    GO_EDIT_BLUR,
    GO_EDIT_MOSAIC,
    GO_EDIT_FILTER,
    GO_EDIT_ADJUST,
    GO_EDIT_OVERLAY,
    GO_EDIT_STICKER,
    GO_EDIT_SPLASH,
    GO_EDIT_BRUSH,
    GO_MIRROR,
    GO_ADD_TEXT,
    GO_ADD_TEXT_RESULT,
    GO_FRAME,
    GO_COLLAGE
}
