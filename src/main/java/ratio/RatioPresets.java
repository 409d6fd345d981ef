/*
 * A read-only list of nine presets: square, then portrait from 4:5 to 9:16, then landscape from
 * 5:4 to 16:9. add or set on it throws UnsupportedOperationException, so a list that needs more
 * entries must be a copy.
 */
package ratio;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The ratios every ratio tab list starts with; screens copy the list and append the device ratio.
 */
public final class RatioPresets {

    public static final List<AspectRatio> defaultRatios = Collections.unmodifiableList(Arrays.asList(
            new AspectRatio(1, 1),
            new AspectRatio(4, 5),
            new AspectRatio(3, 4),
            new AspectRatio(2, 3),
            new AspectRatio(9, 16),
            new AspectRatio(5, 4),
            new AspectRatio(4, 3),
            new AspectRatio(3, 2),
            new AspectRatio(16, 9)));

    private RatioPresets() {
    }
}
