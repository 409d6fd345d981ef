package collage.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage template built from a list of cell polygons (the name TileLayout uses).
 */
public final class template extends CollageTemplate {

    public template(List rects) {
        super((ArrayList) rects);
    }
}
