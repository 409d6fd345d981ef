package kotlinx.coroutines.internal;

import java.util.ArrayList;

/**
 * Helper of the collage template builders (an R8 outline, named as the minifier left it): stores
 * the finished template in cells and hands back a fresh point list for the next one.
 */
public final class k_2 {

    private k_2() {
    }

    public static ArrayList a(ArrayList cells, Object template) {
        cells.add(template);
        return new ArrayList();
    }
}
