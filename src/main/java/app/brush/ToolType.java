/*
 * Names the kinds of tool an edit can use: brush, text, image and emoji.
 */
package app.brush;

public enum ToolType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI
}
