/*
 * Three static arrays of drawable ids, twelve per set, in the order the matching tiles are
 * numbered. Thumbnail i stands for tile i + 1 of its set, so reordering or shortening an array
 * breaks the match between a thumbnail and its asset.
 */
package pattern;

import com.bramerel.maker.collagepro.R;

/**
 * Thumbnails of the collage background pattern sets; entry i shows asset pattern/<prefix>(i + 1).
 */
public final class PatternThumbnails {

    /**
     * Index 0 is pattern_new_1 and index 11 is pattern_new_12.
     */
    public static final int[] patternNew = {R.drawable.pattern_new_1, R.drawable.pattern_new_2, R.drawable.pattern_new_3, R.drawable.pattern_new_4, R.drawable.pattern_new_5, R.drawable.pattern_new_6, R.drawable.pattern_new_7, R.drawable.pattern_new_8, R.drawable.pattern_new_9, R.drawable.pattern_new_10, R.drawable.pattern_new_11, R.drawable.pattern_new_12};
    /**
     * Same layout as patternNew: index k is pattern_cool_(k + 1).
     */
    public static final int[] patternCool = {R.drawable.pattern_cool_1, R.drawable.pattern_cool_2, R.drawable.pattern_cool_3, R.drawable.pattern_cool_4, R.drawable.pattern_cool_5, R.drawable.pattern_cool_6, R.drawable.pattern_cool_7, R.drawable.pattern_cool_8, R.drawable.pattern_cool_9, R.drawable.pattern_cool_10, R.drawable.pattern_cool_11, R.drawable.pattern_cool_12};
    /**
     * Same layout again: index k is pattern_love_(k + 1).
     */
    public static final int[] patternLove = {R.drawable.pattern_love_1, R.drawable.pattern_love_2, R.drawable.pattern_love_3, R.drawable.pattern_love_4, R.drawable.pattern_love_5, R.drawable.pattern_love_6, R.drawable.pattern_love_7, R.drawable.pattern_love_8, R.drawable.pattern_love_9, R.drawable.pattern_love_10, R.drawable.pattern_love_11, R.drawable.pattern_love_12};

    /**
     * Never called; the class only carries static arrays.
     */
    private PatternThumbnails() {
    }
}
