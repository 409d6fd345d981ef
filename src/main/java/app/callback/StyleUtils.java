/*
 * Static helpers that map a pick-style name to an int code, append four strings in order, and make
 * a read-only map snapshot.
 */
package app.callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StyleUtils {

    public static int parseStyle(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        // Only the exact, case-sensitive names "COLLAGE" (1) and "FREE_STYLE" (2) are accepted.
        // Any other name throws IllegalArgumentException.
        if (name.equals("COLLAGE")) {
            return 1;
        }
        if (name.equals("FREE_STYLE")) {
            return 2;
        }
        throw new IllegalArgumentException("No enum constant com.bramerel.maker.collagepro.activity.PickImageActivity.PICK_STYLE.".concat(name));
    }

    public static void addAllFour(ArrayList arrayList, String first, String second, String third, String fourth) {
        arrayList.add(first);
        arrayList.add(second);
        arrayList.add(third);
        arrayList.add(fourth);
    }

    public static Map unmodifiableCopy(HashMap hashMap) {
        // Because the map is copied before it is wrapped, later changes to hashMap do not show in
        // the result.
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }
}
