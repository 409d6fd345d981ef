/*
 * Tool identifiers the two adapters hand to their selection callbacks; NONE, ERASER, EMOJI, PIECE
 * and BLEND appear in neither list.
 */
package app.puzzle.tools;

public enum ToolType {
  NONE,
  BRUSH,
  TEXT,
  ERASER,
  FILTER,
  SKIN,
  EMOJI,
  CROP,
  STICKER,
  ADJUST,
  OVERLAY,
  INSTA,
  SPLASH,
  BLUR,
  MOSAIC,
  BEAUTY,
  LAYOUT,
  BORDER,
  RATIO,
  BACKGROUND,
  ROTATE,
  ROTATE_LEFT,
  H_FLIP,
  V_FLIP,
  REPLACE,
  PIECE,
  COLOR,
  BLEND,
  CLOSE,
  PATTERN,
  DELETE,
  SWAP;
}
