/*
 * Supplies fixed option lists for the editor: an ordered list of hex colour strings, the same
 * colours wrapped as carousel text items, and eighteen gradient drawables as background items.
 * Each call builds new lists, so a caller can change its list without affecting later calls.
 */
package app.collage.util;

import app.callback.StyleUtils;

import background.BackgroundItem;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.CarouselPicker;

import java.util.ArrayList;

public final class ColorPalette {

    /**
     * Order matters to anything that indexes into the result. Shades are grouped by hue, starting
     * with red and pink and ending with blue grey, and most hues run from light to dark.
     */
    public static ArrayList<String> buildColorHexes() {
        ArrayList<String> list = new ArrayList<>();
        // White and black are added singly ahead of the hue groups, so they always sit at indices
        // 0 and 1.
        list.add("#FFFFFF");
        list.add("#000000");
        list.add("#ffebee");
        list.add("#ffcdd2");
        list.add("#ef9a9a");
        // StyleUtils.addAllFour takes four hexes per call, and the calls are packed one after
        // another. A single call can therefore straddle two hues: the next line ends the reds and
        // starts the pinks with #fce4ec.
        StyleUtils.addAllFour(list, "#e57373", "#ef5350", "#f44336", "#e53935");
        StyleUtils.addAllFour(list, "#d32f2f", "#c62828", "#b71c1c", "#fce4ec");
        StyleUtils.addAllFour(list, "#f8bbd0", "#f48fb1", "#f06292", "#ec407a");
        StyleUtils.addAllFour(list, "#e91e63", "#d81b60", "#c2185b", "#ad1457");
        StyleUtils.addAllFour(list, "#880e4f", "#f3e5f5", "#e1bee7", "#ce93d8");
        StyleUtils.addAllFour(list, "#ba68c8", "#ab47bc", "#9c27b0", "#8e24aa");
        StyleUtils.addAllFour(list, "#7b1fa2", "#6a1b9a", "#4a148c", "#ede7f6");
        StyleUtils.addAllFour(list, "#d1c4e9", "#b39ddb", "#9575cd", "#7e57c2");
        StyleUtils.addAllFour(list, "#673ab7", "#5e35b1", "#512da8", "#4527a0");
        StyleUtils.addAllFour(list, "#311b92", "#e8eaf6", "#c5cae9", "#9fa8da");
        StyleUtils.addAllFour(list, "#7986cb", "#5c6bc0", "#3f51b5", "#3949ab");
        StyleUtils.addAllFour(list, "#303f9f", "#283593", "#1a237e", "#e3f2fd");
        StyleUtils.addAllFour(list, "#bbdefb", "#90caf9", "#64b5f6", "#42a5f5");
        StyleUtils.addAllFour(list, "#2196f3", "#1e88e5", "#1976d2", "#1565c0");
        StyleUtils.addAllFour(list, "#0d47a1", "#e1f5fe", "#b3e5fc", "#81d4fa");
        StyleUtils.addAllFour(list, "#4fc3f7", "#29b6f6", "#03a9f4", "#039be5");
        StyleUtils.addAllFour(list, "#0288d1", "#0277bd", "#01579b", "#e0f7fa");
        StyleUtils.addAllFour(list, "#b2ebf2", "#80deea", "#4dd0e1", "#26c6da");
        StyleUtils.addAllFour(list, "#00bcd4", "#00acc1", "#0097a7", "#00838f");
        StyleUtils.addAllFour(list, "#006064", "#e0f2f1", "#b2dfdb", "#80cbc4");
        StyleUtils.addAllFour(list, "#4db6ac", "#26a69a", "#009688", "#00897b");
        StyleUtils.addAllFour(list, "#00796b", "#00695c", "#004d40", "#e8f5e9");
        StyleUtils.addAllFour(list, "#c8e6c9", "#a5d6a7", "#81c784", "#66bb6a");
        StyleUtils.addAllFour(list, "#4caf50", "#43a047", "#388e3c", "#2e7d32");
        StyleUtils.addAllFour(list, "#1b5e20", "#f1f8e9", "#dcedc8", "#c5e1a5");
        StyleUtils.addAllFour(list, "#aed581", "#9ccc65", "#8bc34a", "#7cb342");
        StyleUtils.addAllFour(list, "#689f38", "#558b2f", "#33691e", "#f9fbe7");
        StyleUtils.addAllFour(list, "#f0f4c3", "#e6ee9c", "#dce775", "#d4e157");
        StyleUtils.addAllFour(list, "#cddc39", "#c0ca33", "#afb42b", "#9e9d24");
        StyleUtils.addAllFour(list, "#827717", "#fffde7", "#fff9c4", "#fff59d");
        StyleUtils.addAllFour(list, "#fff176", "#ffee58", "#ffeb3b", "#fdd835");
        StyleUtils.addAllFour(list, "#fbc02d", "#f9a825", "#f57f17", "#ffecb3");
        StyleUtils.addAllFour(list, "#ffe082", "#ffd54f", "#ffca28", "#ffc107");
        StyleUtils.addAllFour(list, "#ffb300", "#ffa000", "#ff8f00", "#ff6f00");
        StyleUtils.addAllFour(list, "#fff3e0", "#ffe0b2", "#ffcc80", "#ffb74d");
        StyleUtils.addAllFour(list, "#ffa726", "#ff9800", "#fb8c00", "#f57c00");
        StyleUtils.addAllFour(list, "#ef6c00", "#e65100", "#fbe9e7", "#ffccbc");
        StyleUtils.addAllFour(list, "#ffab91", "#ff8a65", "#ff7043", "#ff5722");
        StyleUtils.addAllFour(list, "#f4511e", "#e64a19", "#d84315", "#bf360c");
        // The brown, grey and blue grey groups each open with a mid shade before their
        // light-to-dark run, and that shade appears again inside the run. As a result, #795548,
        // #9e9e9e and #607d8b each occur twice, so the list holds duplicates and an index is not
        // the same as a distinct colour.
        StyleUtils.addAllFour(list, "#795548", "#efebe9", "#d7ccc8", "#bcaaa4");
        StyleUtils.addAllFour(list, "#a1887f", "#8d6e63", "#795548", "#6d4c41");
        StyleUtils.addAllFour(list, "#5d4037", "#4e342e", "#3e2723", "#9e9e9e");
        StyleUtils.addAllFour(list, "#fafafa", "#f5f5f5", "#eeeeee", "#e0e0e0");
        StyleUtils.addAllFour(list, "#bdbdbd", "#9e9e9e", "#757575", "#616161");
        StyleUtils.addAllFour(list, "#424242", "#212121", "#607d8b", "#eceff1");
        StyleUtils.addAllFour(list, "#cfd8dc", "#b0bec5", "#90a4ae", "#78909c");
        StyleUtils.addAllFour(list, "#607d8b", "#546e7a", "#455a64", "#37474f");
        list.add("#263238");
        return list;
    }

    /**
     * Wraps each hex from buildColorHexes in a CarouselPicker.TextItem, keeping the same order.
     * Carousel position i therefore shows the colour at index i of the hex list, repeats included.
     */
    public static ArrayList<CarouselPicker.TextItem> buildCarouselColors() {
        ArrayList<CarouselPicker.TextItem> carousels = new ArrayList<>();
        // The hex list is rebuilt here, so each carousel list starts from the full palette no
        // matter what earlier callers did to their own lists.
        ArrayList<String> colors = buildColorHexes();
        for (String color : colors) {
            carousels.add(new CarouselPicker.TextItem(color));
        }
        return carousels;
    }

    /**
     * Gradient backgrounds come in a fixed order. Each label is G followed by the same number as
     * its drawable, from G1 to G18, so label and drawable stay paired by number.
     */
    public static ArrayList<BackgroundItem> buildGradientItems() {
        ArrayList<BackgroundItem> background = new ArrayList<>();
        background.add(new BackgroundItem(R.drawable.puzzle_gradient_1, "G1"));
        background.add(new BackgroundItem(R.drawable.puzzle_gradient_2, "G2"));
        background.add(new BackgroundItem(R.drawable.puzzle_gradient_3, "G3"));
        background.add(new BackgroundItem(R.drawable.puzzle_gradient_4, "G4"));
        background.add(new BackgroundItem(R.drawable.puzzle_gradient_5, "G5"));
        background.add(new BackgroundItem(R.drawable.puzzle_gradient_6, "G6"));
        background.add(new BackgroundItem(R.drawable.puzzle_gradient_7, "G7"));
        background.add(new BackgroundItem(R.drawable.puzzle_gradient_8, "G8"));
        background.add(new BackgroundItem(R.drawable.puzzle_gradient_9, "G9"));
        background.add(new BackgroundItem(R.drawable.puzzle_gradient_10, "G10"));
        background.add(new BackgroundItem(R.drawable.puzzle_gradient_11, "G11"));
        background.add(new BackgroundItem(R.drawable.puzzle_gradient_12, "G12"));
        background.add(new BackgroundItem(R.drawable.puzzle_gradient_13, "G13"));
        background.add(new BackgroundItem(R.drawable.puzzle_gradient_14, "G14"));
        background.add(new BackgroundItem(R.drawable.puzzle_gradient_15, "G15"));
        background.add(new BackgroundItem(R.drawable.puzzle_gradient_16, "G16"));
        background.add(new BackgroundItem(R.drawable.puzzle_gradient_17, "G17"));
        background.add(new BackgroundItem(R.drawable.puzzle_gradient_18, "G18"));
        return background;
    }
}
