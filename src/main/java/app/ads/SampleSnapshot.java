/*
 * Copies a SortedSamples' three parallel lists into fixed arrays. names come from names, values
 * from keys and secondaryValues from secondaryKeys. A counts array of the same length starts at
 * zero, and index starts at 0.
 */
package app.ads;

import java.util.ArrayList;

// 样本快照
public final class SampleSnapshot {
    public final String[] names;
    public final double[] values;
    public final double[] secondaryValues;
    public final int[] counts;
    public int index;

    public SampleSnapshot(SortedSamples samples) {
        final ArrayList secondaryKeys = samples.secondaryKeys;
        // The secondaryKeys size sets the length of the names and counts arrays. insertSorted adds
        // to all three lists at once, so their lengths match.
        int sampleCount = secondaryKeys.size();
        names = (String[]) samples.names.toArray(new String[sampleCount]);

        int secondaryKeysSize = samples.secondaryKeys.size();
        double[] secondaryValueArray = new double[secondaryKeysSize];
        for (int i = 0; i < secondaryKeysSize; ++i) {
            // Each element is unboxed from a Double; a null entry would throw
            // NullPointerException.
            secondaryValueArray[i] = ((Double) samples.secondaryKeys.get(i)).doubleValue();
        }

        this.secondaryValues = secondaryValueArray;
        int keyCount = samples.keys.size();
        final double[] valueArray = new double[keyCount];

        for (int i = 0; i < keyCount; ++i) {
            valueArray[i] = ((Double) samples.keys.get(i)).doubleValue();
        }

        this.values = valueArray;
        counts = new int[sampleCount];
        index = 0;
    }
}
