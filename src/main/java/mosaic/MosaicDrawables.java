/*
 * Two fixed lookup tables of drawable resource ids, indexed from 0 while the resource names count
 * from 1, so position i holds pattern or texture i + 1. Both arrays are public and final, but
 * final covers only the reference; any caller can still overwrite their elements. The private
 * constructor keeps the class a holder of static data only.
 */
package mosaic;

import com.bramerel.maker.collagepro.R;

/**
 * Drawable tables read by position: the mosaic brush patterns (38) and textures (20), each a small
 * tileable bitmap (MosaicAdapter, MosaicView).
 */
public final class MosaicDrawables {
    /**
     * Patterns in display order: index 0 is mosaic_pattern_1 and the last valid index is 37, so
     * any position used to read it must stay below mosaicPatterns.length.
     */
    public static final int[] mosaicPatterns = {
            R.drawable.mosaic_pattern_1,
            R.drawable.mosaic_pattern_2,
            R.drawable.mosaic_pattern_3,
            R.drawable.mosaic_pattern_4,
            R.drawable.mosaic_pattern_5,
            R.drawable.mosaic_pattern_6,
            R.drawable.mosaic_pattern_7,
            R.drawable.mosaic_pattern_8,
            R.drawable.mosaic_pattern_9,
            R.drawable.mosaic_pattern_10,
            R.drawable.mosaic_pattern_11,
            R.drawable.mosaic_pattern_12,
            R.drawable.mosaic_pattern_13,
            R.drawable.mosaic_pattern_14,
            R.drawable.mosaic_pattern_15,
            R.drawable.mosaic_pattern_16,
            R.drawable.mosaic_pattern_17,
            R.drawable.mosaic_pattern_18,
            R.drawable.mosaic_pattern_19,
            R.drawable.mosaic_pattern_20,
            R.drawable.mosaic_pattern_21,
            R.drawable.mosaic_pattern_22,
            R.drawable.mosaic_pattern_23,
            R.drawable.mosaic_pattern_24,
            R.drawable.mosaic_pattern_25,
            R.drawable.mosaic_pattern_26,
            R.drawable.mosaic_pattern_27,
            R.drawable.mosaic_pattern_28,
            R.drawable.mosaic_pattern_29,
            R.drawable.mosaic_pattern_30,
            R.drawable.mosaic_pattern_31,
            R.drawable.mosaic_pattern_32,
            R.drawable.mosaic_pattern_33,
            R.drawable.mosaic_pattern_34,
            R.drawable.mosaic_pattern_35,
            R.drawable.mosaic_pattern_36,
            R.drawable.mosaic_pattern_37,
            R.drawable.mosaic_pattern_38
    };

    /**
     * Twenty textures with valid indices 0 to 19; index k maps to mosaic_texture_(k + 1), e.g. 4
     * gives mosaic_texture_5.
     */
    public static final int[] mosaicTextures = {
            R.drawable.mosaic_texture_1,
            R.drawable.mosaic_texture_2,
            R.drawable.mosaic_texture_3,
            R.drawable.mosaic_texture_4,
            R.drawable.mosaic_texture_5,
            R.drawable.mosaic_texture_6,
            R.drawable.mosaic_texture_7,
            R.drawable.mosaic_texture_8,
            R.drawable.mosaic_texture_9,
            R.drawable.mosaic_texture_10,
            R.drawable.mosaic_texture_11,
            R.drawable.mosaic_texture_12,
            R.drawable.mosaic_texture_13,
            R.drawable.mosaic_texture_14,
            R.drawable.mosaic_texture_15,
            R.drawable.mosaic_texture_16,
            R.drawable.mosaic_texture_17,
            R.drawable.mosaic_texture_18,
            R.drawable.mosaic_texture_19,
            R.drawable.mosaic_texture_20
    };

    /**
     * Never called, since every member is static.
     */
    private MosaicDrawables() {
    }
}
