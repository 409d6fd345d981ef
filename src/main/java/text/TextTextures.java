/*
 * Constant table of drawable resource ids. Carousel position i uses textureIds[i], so reordering
 * the table changes which texture each position shows.
 */
package text;

import com.bramerel.maker.collagepro.R;

/** Texture images offered by the text dialog's texture carousel, in carousel order. */
public final class TextTextures {
    /**
     * 38 entries, numbered 1 to 38 in order. Adding a texture means adding its drawable and
     * placing an entry here at the wanted carousel position.
     */
    public static final int[] textureIds = {
            R.drawable.puzzle_text_texture_1,
            R.drawable.puzzle_text_texture_2,
            R.drawable.puzzle_text_texture_3,
            R.drawable.puzzle_text_texture_4,
            R.drawable.puzzle_text_texture_5,
            R.drawable.puzzle_text_texture_6,
            R.drawable.puzzle_text_texture_7,
            R.drawable.puzzle_text_texture_8,
            R.drawable.puzzle_text_texture_9,
            R.drawable.puzzle_text_texture_10,
            R.drawable.puzzle_text_texture_11,
            R.drawable.puzzle_text_texture_12,
            R.drawable.puzzle_text_texture_13,
            R.drawable.puzzle_text_texture_14,
            R.drawable.puzzle_text_texture_15,
            R.drawable.puzzle_text_texture_16,
            R.drawable.puzzle_text_texture_17,
            R.drawable.puzzle_text_texture_18,
            R.drawable.puzzle_text_texture_19,
            R.drawable.puzzle_text_texture_20,
            R.drawable.puzzle_text_texture_21,
            R.drawable.puzzle_text_texture_22,
            R.drawable.puzzle_text_texture_23,
            R.drawable.puzzle_text_texture_24,
            R.drawable.puzzle_text_texture_25,
            R.drawable.puzzle_text_texture_26,
            R.drawable.puzzle_text_texture_27,
            R.drawable.puzzle_text_texture_28,
            R.drawable.puzzle_text_texture_29,
            R.drawable.puzzle_text_texture_30,
            R.drawable.puzzle_text_texture_31,
            R.drawable.puzzle_text_texture_32,
            R.drawable.puzzle_text_texture_33,
            R.drawable.puzzle_text_texture_34,
            R.drawable.puzzle_text_texture_35,
            R.drawable.puzzle_text_texture_36,
            R.drawable.puzzle_text_texture_37,
            R.drawable.puzzle_text_texture_38
    };

    /**
     * The private constructor keeps the class from being instantiated from outside; it only holds
     * the static table.
     */
    private TextTextures() {
    }
}
