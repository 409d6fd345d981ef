package app.callback;

import java.util.Comparator;

import model.ImageInfo;

/**
 * Both kinds compare ImageInfo names, ignoring case. A null name or an argument that is not an
 * ImageInfo throws.
 */
public final class ImageNameComparator implements Comparator<Object> {
    private final int kind;

    public ImageNameComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o, Object o2) {
        switch (kind) {
            case 0: {
                ImageInfo i1 = (ImageInfo) o;
                ImageInfo i2 = (ImageInfo) o2;
                return i1.name.compareToIgnoreCase(i2.name);
            }
            default: {
                ImageInfo i1 = (ImageInfo) o;
                ImageInfo i2 = (ImageInfo) o2;
                return i1.name.compareToIgnoreCase(i2.name);
            }
        }
    }

}
