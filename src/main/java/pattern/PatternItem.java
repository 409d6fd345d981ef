/*
 * An immutable holder tying a pattern set's tab icon and asset name prefix to its thumbnail ids.
 * Index i of imageIds and tile i + 1 under the prefix describe the same pattern, so the two must
 * keep the same order and length.
 */
package pattern;

/**
 * One pattern set of the collage background: its tab icon, the asset name prefix of its tiles
 * (asset i is assetDir + prefix + (i + 1)) and the thumbnails shown in the grid, in the same order.
 */
public final class PatternItem {

    public final int iconRes;
    public final String prefix;
    public final int[] imageIds;

    public PatternItem(int iconRes, String prefix, int[] imageIds) {
        this.iconRes = iconRes;
        this.prefix = prefix;
        this.imageIds = imageIds;
    }
}
