/*
 * Holds every setting of one text overlay as public mutable fields that the text dialog and its
 * font and shadow adapters write to directly. createDefault gives the starting values, and
 * getShadowPresets builds the fixed list of shadow choices whose positions both the shadow adapter
 * and shadowIndex refer to.
 */
package com.bramerel.maker.collagepro.activity.puzzle.editor.addtext;

import android.graphics.Color;
import android.graphics.Shader;
import android.view.View;

import app.callback.StyleUtils;

import java.util.ArrayList;

public final class TextStyle {
    /** The typed text. */
    public String text;
    /** Font asset name, as listed by FontManager.getFonts(). */
    public String fontPath;
    /**
     * Position of fontPath in FontManager.getFonts(); FontAdapter sets both together.
     */
    public int fontSelected;
    public int lineHeight;
    public int letterSpacing;
    public int textSize;
    public int scale;

    public int colorIndex;
    public int textAlpha;

    public int color;
    public int fontSize;

    public Shader shader;       // may be null
    public int shaderIndex;

    public ShadowSpec shadow;   // may be null
    /**
     * Position of shadow in getShadowPresets(); ShadowAdapter sets both together.
     */
    public int shadowIndex;
    public int shadowAlpha;

    public boolean bold;
    public boolean italic;

    public int rotation;
    public int cornerRadius;
    public int opacity;
    public int alignment;

    public int textAlignment;

    // text background and layout set in the text dialog
    public boolean backgroundEnabled;
    public int colorBackground;
    public int backgroundSelectedPos;
    public int backgroundAlpha;
    public int backgroundRadius;
    public int paddingHorizontal;
    public int paddingVertical;
    public boolean fullScreen;
    public int measuredWidth;
    public int measuredHeight;

    /**
     * Immutable shadow parameters, passed straight to setShadowLayer as radius, x offset, y offset
     * and colour.
     */
    public static final class ShadowSpec {
        public final int radius;
        public final int dx;
        public final int dy;
        public final int shadowColor;

        public ShadowSpec(int radius, int dx, int dy, int shadowColor) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.shadowColor = shadowColor;
        }
    }

    /**
     * Builds a new list on each call. With n colours, entry 0 is the no-offset preset and colour k
     * of block b (0 bottom-right, 1 top-left, 2 bottom-left, 3 top-right) sits at 1 + b*n + k;
     * with n = 8, the top-left shadow in the first colour is index 9.
     */
    public static ArrayList getShadowPresets() {
        ArrayList list = new ArrayList<>();
        // Radius 0 with no offset, so this entry draws no shadow.
        list.add(new ShadowSpec(0, 0, 0, Color.CYAN));

        ArrayList<String> colors = new ArrayList<>();

        StyleUtils.addAllFour(colors, "#FF1493", "#FF00FF", "#FF4500", "#24ffff");
        colors.add("#00FF00");
        colors.add("#FFFF00");
        colors.add("#ffffff");
        colors.add("#888888");

        // 1. Standard shadow (bottom-right)
        for (String colorHex : colors) {
            // All directional presets share radius 8 and a 4 px offset; only the signs change from
            // block to block, and the order of colors fixes each preset's position.
            list.add(new ShadowSpec(8, 4, 4, Color.parseColor(colorHex)));
        }

        // 2. Shadow on top-left
        for (String colorHex : colors) {
            list.add(new ShadowSpec(8, -4, -4, Color.parseColor(colorHex)));
        }

        // 3. Shadow on bottom-left
        for (String colorHex : colors) {
            list.add(new ShadowSpec(8, -4, 4, Color.parseColor(colorHex)));
        }

        // 4. Shadow on top-right
        for (String colorHex : colors) {
            list.add(new ShadowSpec(8, 4, -4, Color.parseColor(colorHex)));
        }

        return list;
    }

    /**
     * Fields not set here keep Java defaults: shadow and shader null, opacity and shadowIndex
     * 0.
     */
    public static TextStyle createDefault() {
        // textSize and fontSize both start at 30, and textAlignment and alignment both start
        // centred.
        TextStyle s = new TextStyle();
        s.textSize = 30;
        s.fontPath = "0.ttf";
        s.color = Color.WHITE;
        s.textAlpha = 255;
        s.shadowAlpha = 255;
        s.lineHeight = 12;
        // shaderIndex starts at -1, not 0, while colorIndex starts at 0.
        s.shaderIndex = -1;
        s.scale = 1;
        s.colorIndex = 0;
        s.textAlignment = View.TEXT_ALIGNMENT_CENTER;
        s.bold = false;
        s.cornerRadius = 8;
        s.alignment = View.TEXT_ALIGNMENT_CENTER;
        s.backgroundAlpha = 255;
        s.fontSize = 30;
        return s;
    }
}
