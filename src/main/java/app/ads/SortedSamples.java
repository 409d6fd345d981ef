/*
 * Three parallel lists kept in ascending order by key, with secondaryKey breaking ties.
 * insertSorted adds one entry to all three lists at the same index.
 */
package app.ads;

import java.util.ArrayList;

// 已排序样本容器
public final class SortedSamples {
    public final ArrayList names = new ArrayList();
    public final ArrayList secondaryKeys = new ArrayList();
    public final ArrayList keys = new ArrayList();

    // 插入样本
    public final void insertSorted(String name, double key, double secondaryKey) {
        int insertIndex = 0;
        int bucketCount = names.size();

        // The scan stops at the first entry that orders after the new one. Example: keys [1,2,2]
        // with secondaries [0,5,9], inserting key 2 and secondary 7. Index 0 passes, index 1
        // passes (7 is not below 5), and index 2 stops (7 < 9), so the entry goes in at 2. An
        // entry equal on both keys lands after the existing ones.
        for (int i = 0; i < bucketCount; ++i) {
            double bucketKey = ((Double) keys.get(i));
            boolean foundSamplePosition;
            if (key < bucketKey) {
                foundSamplePosition = true;
            } else if (bucketKey == key) {
                double bucketSecondary = (Double) secondaryKeys.get(i);
                foundSamplePosition = secondaryKey < bucketSecondary;
            } else {
                foundSamplePosition = false;
            }

            if (foundSamplePosition) {
                break;
            }

            ++insertIndex;
        }

        names.add(insertIndex, name);
        keys.add(insertIndex, Double.valueOf(key));
        secondaryKeys.add(insertIndex, Double.valueOf(secondaryKey));
    }
}
