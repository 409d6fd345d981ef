/*
 * Maps animation progress to a value read from a table of evenly spaced samples, blending linearly
 * between neighbouring entries. stepSize is the progress distance between two samples, so the
 * table needs at least two entries for the index and step arithmetic to work.
 */
package interpolation;

import android.view.animation.Interpolator;

import mathutil.MathUtils;

public abstract class TableInterpolator implements Interpolator {
    public final float stepSize;
    public final float[] values;
    public final int type;

    public TableInterpolator(int type, float[] values) {
        this.type = type;
        if (type != 1) {
            this.values = values;
            this.stepSize = 1.0f / (values.length - 1);
            return;
        }
        this.values = values;
        this.stepSize = 1.0f / (values.length - 1);
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        switch (this.type) {
            case 0:
                // Inputs at or beyond the ends return exactly 0 or 1, not the table's first and
                // last entries.
                if (f >= 1.0f) {
                    return 1.0f;
                }
                if (f <= 0.0f) {
                    return 0.0f;
                }
                // Blend between the two table entries around f
                float[] table = this.values;
                // Picks the sample at or below f, capped at length-2 so min+1 stays in range; with
                // 5 entries (stepSize 0.25) and f=0.6, min is 2 and the fraction passed on is
                // (0.6-0.5)/0.25 = 0.4 toward entry 3.
                int min = Math.min((int) ((table.length - 1) * f), table.length - 2);
                float f2 = table[min];
                return MathUtils.interpolate(table[min + 1], f2, (f - (min * this.stepSize)) / this.stepSize, f2);
            default:
                if (f >= 1.0f) {
                    return 1.0f;
                }
                if (f <= 0.0f) {
                    return 0.0f;
                }
                float[] table2 = this.values;
                int min2 = Math.min((int) ((table2.length - 1) * f), table2.length - 2);
                float f3 = table2[min2];
                return MathUtils.interpolate(table2[min2 + 1], f3, (f - (min2 * this.stepSize)) / this.stepSize, f3);
        }
    }
}
