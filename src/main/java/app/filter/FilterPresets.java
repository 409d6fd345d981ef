/*
 * Holds the two preset tables that the pickers list, plus three helpers that run one effect on a
 * bitmap through the CGE image handler. Each FilterItem pairs a config string, which
 * FilterClickListener hands to the FilterListener when its row is picked, with the label and
 * thumbnail that the row shows. The three helpers follow one fixed sequence. Each creates a
 * SharedContext and makes it current, builds a handler on the source bitmap, sets a config and
 * processes it, reads the result, and finally releases the handler and then the context. Each call
 * builds and tears down its own context, so nothing is kept between calls.
 */
package app.filter;

import android.graphics.Bitmap;

import com.velledor.gpuimage.common.SharedContext;
import com.velledor.gpuimage.nativePort.CGEImageHandler;
import com.bramerel.maker.collagepro.R;

import java.text.MessageFormat;

public final class FilterPresets {
    /**
     * Immutable row model. It holds the effect config string, the text shown under the thumbnail
     * and the drawable resource used as the thumbnail, all fixed at construction.
     */
    public static final class FilterItem {
        /**
         * This uses the same config syntax that the helpers below pass to setFilterWithConfig.
         * Each table's first entry holds the empty string, which is also the config applyOriginal
         * sets.
         */
        public final String config;
        /**
         * The label is shown as-is in the row's TextView, including any spaces it carries.
         */
        public final String label;
        /**
         * A drawable resource id, passed to setImageResource each time the row is bound.
         */
        public final int imageRes;

        public FilterItem(String config, String label, int imageRes) {
            this.config = config;
            this.label = label;
            this.imageRes = imageRes;
        }
    }

    public static final FilterItem[] overlayPresets = {
            new FilterItem("", "Original", R.drawable.overlay_edit_0),
            new FilterItem("#unpack @krblend sr overlay/overlay1.png 100", "Colorful 1",  R.drawable.overlay_edit_1),
            new FilterItem("#unpack @krblend sr overlay/overlay2.png 100", "Colorful 2", R.drawable.overlay_edit_2),
            new FilterItem("#unpack @krblend sr overlay/overlay3.png 100", "Colorful 3", R.drawable.overlay_edit_3),
            new FilterItem("#unpack @krblend sr overlay/overlay4.png 100", "Colorful 4", R.drawable.overlay_edit_4),
            new FilterItem("#unpack @krblend sr overlay/overlay5.png 100", "Colorful 5", R.drawable.overlay_edit_5),
            new FilterItem("#unpack @krblend sr overlay/overlay6.png 100", "Colorful 6", R.drawable.overlay_edit_6),
            new FilterItem("#unpack @krblend sr overlay/overlay7.png 100", "Colorful 7", R.drawable.overlay_edit_7),
            new FilterItem("#unpack @krblend sr overlay/overlay8.png 100", "Colorful 8", R.drawable.overlay_edit_8),
            new FilterItem("#unpack @krblend sr overlay/overlay9.png 100", "Colorful 9", R.drawable.overlay_edit_9),
            new FilterItem("#unpack @krblend sr overlay/overlay10.png 100", "Colorful 10", R.drawable.overlay_edit_10),
            new FilterItem("#unpack @krblend sr overlay/overlay11.png 100", "Colorful 11", R.drawable.overlay_edit_11),
            new FilterItem("#unpack @krblend sr overlay/overlay12.png 100", "Colorful 12", R.drawable.overlay_edit_12),
            new FilterItem("#unpack @krblend sr overlay/01.jpg 100", "Light 1", R.drawable.overlay_edit_13),
            new FilterItem("#unpack @krblend sr overlay/2.jpg 100", "Light 2", R.drawable.overlay_edit_14),
            new FilterItem("#unpack @krblend sr overlay/02.jpg 100", "Light 3", R.drawable.overlay_edit_15),
            new FilterItem("#unpack @krblend sr overlay/3.jpg 100", "Light 4", R.drawable.overlay_edit_16),
            new FilterItem("#unpack @krblend sr overlay/4.jpg 100", "Light 5", R.drawable.overlay_edit_17),
            new FilterItem("#unpack @krblend sr overlay/5.png 100", "Light 6", R.drawable.overlay_edit_18),
            new FilterItem("#unpack @krblend sr overlay/1.jpg 100", "Light 7", R.drawable.overlay_edit_19),
            new FilterItem("#unpack @krblend sr overlay/19.jpg 100", "Light 8", R.drawable.overlay_edit_20),
            new FilterItem("#unpack @krblend sr overlay/46.jpg 100", "Light 9", R.drawable.overlay_edit_21),
            new FilterItem("#unpack @krblend sr overlay/47.jpg 100", "Light 10", R.drawable.overlay_edit_22),
            new FilterItem("#unpack @krblend sr overlay/effect_00005.jpg 100", "Effect 1 ", R.drawable.overlay_edit_23),
            new FilterItem("#unpack @krblend sr overlay/26.jpg 100", "Effect 2", R.drawable.overlay_edit_24),
            new FilterItem("#unpack @krblend sr overlay/35.jpg 100", "Effect 3", R.drawable.overlay_edit_25),
            new FilterItem("#unpack @krblend sr overlay/42.jpg 100", "Effect 4", R.drawable.overlay_edit_26),
            new FilterItem("#unpack @krblend sr overlay/43.jpg 100", "Effect 5", R.drawable.overlay_edit_27),
            new FilterItem("#unpack @krblend sr overlay/44.jpg 100", "Effect 6", R.drawable.overlay_edit_28),
            new FilterItem("#unpack @krblend sr overlay/45.jpg 100", "Effect 7", R.drawable.overlay_edit_29),
            new FilterItem("#unpack @krblend sr overlay/effect_00018.jpg 100", "Effect 8", R.drawable.overlay_edit_30),
            new FilterItem("#unpack @krblend sr overlay/effect_00025.jpg 100", "Effect 9", R.drawable.overlay_edit_31),
            new FilterItem("#unpack @krblend sr overlay/effect_00026.jpg 100", "Color 1", R.drawable.overlay_edit_32),
            new FilterItem("#unpack @krblend sr overlay/effect_00031.jpg 100", "Color 2", R.drawable.overlay_edit_33),
            new FilterItem("#unpack @krblend sr overlay/effect_00037.jpg 100", "Color 3", R.drawable.overlay_edit_34),
            new FilterItem("#unpack @krblend sr overlay/53.jpg 100", "Color 4", R.drawable.overlay_edit_35),
            new FilterItem("#unpack @krblend sr overlay/54.jpg 100", "Color 5", R.drawable.overlay_edit_36),
            new FilterItem("#unpack @krblend sr overlay/55.jpg 100", "Color 6", R.drawable.overlay_edit_37),
            new FilterItem("#unpack @krblend sr overlay/56.jpg 100", "Color 7", R.drawable.overlay_edit_38),
            new FilterItem("#unpack @krblend sr overlay/57.jpg 100", "Color 8", R.drawable.overlay_edit_39),
            new FilterItem("#unpack @krblend sr overlay/11.png 100", "Color 9", R.drawable.overlay_edit_40),
            new FilterItem("#unpack @krblend sr overlay/12.png 100", "Color 10", R.drawable.overlay_edit_41),
            new FilterItem("#unpack @krblend sr overlay/13.png 100", "Color 11", R.drawable.overlay_edit_42)
    };
    public static final FilterItem[] filterPresets = {
            new FilterItem("", "Original", R.drawable.filter_edit_0),
            new FilterItem("@adjust lut filters/edgy_amber.png", "Edgy Amber", R.drawable.filter_edit_1),
            new FilterItem("@adjust lut filters/filmstock.png", "Film", R.drawable.filter_edit_2),
            new FilterItem("@adjust lut filters/foggy_night.png", "Foggy Night", R.drawable.filter_edit_3),
            new FilterItem("@adjust lut filters/late_sunset.png", "Sunset", R.drawable.filter_edit_4),
            new FilterItem("@adjust lut filters/soft_warming.png", "Soft Warming", R.drawable.filter_edit_5),
            new FilterItem("@adjust lut filters/wildbird.png", "Wild Bird", R.drawable.filter_edit_6),
            new FilterItem("@adjust lut filters/bright01.webp", "Fresh 01", R.drawable.filter_edit_7),
            new FilterItem("@adjust lut filters/bright02.webp", "Fresh 02", R.drawable.filter_edit_8),
            new FilterItem("@adjust lut filters/bright03.webp", "Fresh 03", R.drawable.filter_edit_9),
            new FilterItem("@adjust lut filters/bright05.webp", "Fresh 05", R.drawable.filter_edit_10),
            new FilterItem("@adjust lut filters/portrait_film.png", "Portrait Film", R.drawable.filter_edit_11),
            new FilterItem("@adjust lut filters/cali_vibes.png", "Cali Vibes", R.drawable.filter_edit_12),
            new FilterItem("@adjust lut filters/arctic_chill.png", "Arctic Chill", R.drawable.filter_edit_13),
            new FilterItem("@adjust lut filters/vibrant_light.png", "Vibrant Light", R.drawable.filter_edit_14),
            new FilterItem("@adjust lut filters/binary_code.png", "Binary Code", R.drawable.filter_edit_15),
            new FilterItem("@adjust lut filters/soft_fade.png", "Soft Fade", R.drawable.filter_edit_16),
            new FilterItem("@adjust lut filters/lush_land.png", "Lush Land", R.drawable.filter_edit_17),
            new FilterItem("@adjust lut filters/hdr_color.png", "HDR Color", R.drawable.filter_edit_18),
            new FilterItem("@adjust lut filters/warm_teal.png", "Warm Teal", R.drawable.filter_edit_19),
            new FilterItem("@adjust lut filters/hollywood.png", "Hollywood", R.drawable.filter_edit_20),
            new FilterItem("@adjust lut filters/kodak_color.png", "Kodak Color", R.drawable.filter_edit_21),
            new FilterItem("@adjust lut filters/euro01.webp", "Euro 01", R.drawable.filter_edit_22),
            new FilterItem("@adjust lut filters/euro02.webp", "Euro 02", R.drawable.filter_edit_23),
            new FilterItem("@adjust lut filters/euro05.webp", "Euro 03", R.drawable.filter_edit_24),
            new FilterItem("@adjust lut filters/euro04.webp", "Euro 04", R.drawable.filter_edit_25),
            new FilterItem("@adjust lut filters/euro06.webp", "Euro 05", R.drawable.filter_edit_26),
            new FilterItem("@adjust lut filters/film01.webp", "Film 01", R.drawable.filter_edit_27),
            new FilterItem("@adjust lut filters/film02.webp", "Film 02", R.drawable.filter_edit_28),
            new FilterItem("@adjust lut filters/film03.webp", "Film 03", R.drawable.filter_edit_29),
            new FilterItem("@adjust lut filters/film04.webp", "Film 04", R.drawable.filter_edit_30),
            new FilterItem("@adjust lut filters/film05.webp", "Film 05", R.drawable.filter_edit_31),
            new FilterItem("@adjust lut filters/lomo1.webp", "Lomo 01", R.drawable.filter_edit_32),
            new FilterItem("@adjust lut filters/lomo2.webp", "Lomo 02", R.drawable.filter_edit_33),
            new FilterItem("@adjust lut filters/lomo3.webp", "Lomo 03", R.drawable.filter_edit_34),
            new FilterItem("@adjust lut filters/lomo4.webp", "Lomo 04", R.drawable.filter_edit_35),
            new FilterItem("@adjust lut filters/lomo5.webp", "Lomo 05", R.drawable.filter_edit_36),
            new FilterItem("@adjust lut filters/movie01.webp", "Movie 01", R.drawable.filter_edit_37),
            new FilterItem("@adjust lut filters/movie02.webp", "Movie 02", R.drawable.filter_edit_38),
            new FilterItem("@adjust lut filters/movie03.webp", "Movie 03", R.drawable.filter_edit_39),
            new FilterItem("@adjust lut filters/movie04.webp", "Movie 04", R.drawable.filter_edit_40),
            new FilterItem("@adjust lut filters/movie05.webp", "Movie 05", R.drawable.filter_edit_41),
            new FilterItem("@adjust lut filters/cube1.jpg", "Cube 1", R.drawable.filter_edit_42),
            new FilterItem("@adjust lut filters/cube2.jpg", "Cube 2", R.drawable.filter_edit_43),
            new FilterItem("@adjust lut filters/cube3.jpg", "Cube 3", R.drawable.filter_edit_44),
            new FilterItem("@adjust lut filters/cube4.jpg", "Cube 4", R.drawable.filter_edit_45),
            new FilterItem("@adjust lut filters/cube5.jpg", "Cube 5", R.drawable.filter_edit_46),
            new FilterItem("@adjust lut filters/cube6.jpg", "Cube 6", R.drawable.filter_edit_47),
            new FilterItem("@adjust lut filters/cube7.jpg", "Cube 7", R.drawable.filter_edit_48),
            new FilterItem("@adjust lut filters/cube8.jpg", "Cube 8", R.drawable.filter_edit_49),
            new FilterItem("@adjust lut filters/cube9.jpg", "Cube 9", R.drawable.filter_edit_50),
            new FilterItem("@adjust lut filters/cube10.jpg", "Cube 10", R.drawable.filter_edit_51)
    };

    /**
     * Runs the bitmap with an empty config, the config both tables use for their first entry. The
     * result therefore comes out of the same create, process and release sequence as the filtered
     * variants, and callers get a bitmap from the handler in every case.
     */
    public static Bitmap applyOriginal(Bitmap srcBitmap) {
        // A new context is created on every call. It is made current before the handler is created
        // and released only after the handler, so the handler never outlives the context it was
        // built in.
        SharedContext sharedCgeContext = SharedContext.create();
        sharedCgeContext.makeCurrent();
        CGEImageHandler cgeImageHandlerWithBitmap = new CGEImageHandler();
        // The handler is initialised from srcBitmap. This method neither recycles srcBitmap nor
        // returns it, so the caller still owns it and must decide when to free it.
        cgeImageHandlerWithBitmap.initWithBitmap(srcBitmap);
        // The config is set before processFilters, which runs it, and the result is read only
        // after processing. Reordering these three calls would read a result built without the
        // config.
        cgeImageHandlerWithBitmap.setFilterWithConfig("");
        cgeImageHandlerWithBitmap.processFilters();
        // The result is read before release. After that the method makes no further calls on the
        // handler, and newBitmap is the only object from this call that the caller receives.
        Bitmap newBitmap = cgeImageHandlerWithBitmap.getResultBitmap();
        // Teardown is the reverse of creation: the handler goes first, then the context it was
        // built in.
        cgeImageHandlerWithBitmap.release();
        sharedCgeContext.release();
        return newBitmap;
    }

    /**
     * Uses the same sequence as applyOriginal but with saturation set to 0, which removes all
     * colour and returns a grey version of the input. Apart from the config string, the steps and
     * their order match applyOriginal exactly, so a change to one helper's sequence likely belongs
     * in all three.
     */
    public static Bitmap applyGrayscale(Bitmap srcBitmap) {
        SharedContext sharedCgeContext = SharedContext.create();
        sharedCgeContext.makeCurrent();
        CGEImageHandler cgeImageHandlerWithBitmap = new CGEImageHandler();
        cgeImageHandlerWithBitmap.initWithBitmap(srcBitmap);
        // The value 0 here is a fixed saturation level. It is not a parameter, so every call gives
        // the same fully desaturated look.
        cgeImageHandlerWithBitmap.setFilterWithConfig("@adjust saturation 0");
        cgeImageHandlerWithBitmap.processFilters();
        Bitmap newBitmap = cgeImageHandlerWithBitmap.getResultBitmap();
        cgeImageHandlerWithBitmap.release();
        sharedCgeContext.release();
        return newBitmap;
    }

    public static Bitmap applyBlur(Bitmap srcBitmap, float blurRadius) {
        SharedContext sharedCgeContext = SharedContext.create();
        sharedCgeContext.makeCurrent();
        CGEImageHandler cgeImageHandlerWithBitmap = new CGEImageHandler();
        cgeImageHandlerWithBitmap.initWithBitmap(srcBitmap);

        // The float is turned into a String with "" + before formatting. MessageFormat inserts a
        // String argument unchanged, whereas a numeric argument would be formatted with the
        // default locale and could come out with a comma as the decimal separator, which the
        // config text would then carry.
        cgeImageHandlerWithBitmap.setFilterWithConfig(MessageFormat.format("@blur lerp {0}", "" + (blurRadius / 10f)));
        cgeImageHandlerWithBitmap.processFilters();
        // As in the other helpers, the result is read only after processFilters has run the blur
        // config, and before the handler is released.
        Bitmap newBitmap = cgeImageHandlerWithBitmap.getResultBitmap();
        cgeImageHandlerWithBitmap.release();
        sharedCgeContext.release();
        return newBitmap;
    }
}
