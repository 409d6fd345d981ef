/*
 * Gives the direction of a point seen from a centre, in degrees, for screen coordinates.
 */
package app.collage;

public final class AngleHelper {

    private AngleHelper() {
    }

    /**
     * Angle in degrees of the point (x, y) around the centre (cx, cy), counted from the x axis
     * with y growing downwards: a point straight below the centre gives 90.
     */
    public static float getAngle(float x, float y, float cx, float cy) {
        // atan2 covers all four quadrants, so the result lies in (-180, 180]. A point straight
        // left of the centre gives 180.
        return (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
    }
}
