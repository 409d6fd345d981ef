/*
 * Orders ImageInfo items by name for sorting, with the kind fixed at construction choosing the
 * branch.
 */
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
    public int compare(Object left, Object right) {
        switch (kind) {
            case 0: {
                ImageInfo first = (ImageInfo) left;
                ImageInfo second = (ImageInfo) right;
                // compareToIgnoreCase folds case per character, so "apple" precedes "Banana"
                // because a comes before b, and "IMG" ties with "img" at zero.
                return first.name.compareToIgnoreCase(second.name);
            }
            default: {
                ImageInfo first = (ImageInfo) left;
                ImageInfo second = (ImageInfo) right;
                return first.name.compareToIgnoreCase(second.name);
            }
        }
    }

}
