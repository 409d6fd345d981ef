/*
 * Lists the bundled font file names and applies one of them to a TextView by loading it from
 * assets.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.ArrayList;

/** The text fonts, kept in assets under "fonts/" and named by their list position ("0.ttf", ...). */
public final class FontManager {
    public static final String FONT_DIR = "fonts/";
    public static final int FONT_COUNT = 3;

    private FontManager() {
    }

    /**
     * Builds a new list on each call, such as "0.ttf", "1.ttf", "2.ttf" for a FONT_COUNT of 3, so
     * a position in it matches its file name.
     */
    public static ArrayList<String> getFonts() {
        ArrayList<String> fonts = new ArrayList<>();
        for (int i = 0; i < FONT_COUNT; i++) {
            fonts.add(i + ".ttf");
        }
        return fonts;
    }

    /** Sets the named asset font on the view; a null or unreadable name leaves the font as it is. */
    public static void applyFont(Context context, TextView view, String fontName) {
        if (fontName == null) {
            return;
        }
        try {
            // fontName is appended to FONT_DIR, so it must be a bare file name such as "1.ttf";
            // Typeface.createFromAsset throws a RuntimeException when the asset is absent.
            view.setTypeface(Typeface.createFromAsset(context.getAssets(), FONT_DIR + fontName));
        } catch (RuntimeException e) {
            // missing asset: keep the current typeface
        }
    }
}
