package app.storage;

import java.io.File;
import java.util.Comparator;

import model.ImageInfo;

/**
 * Largest file first by imagePath; a missing file reports length 0 and sorts last.
 */
public final class FileSizeComparator implements Comparator<ImageInfo> {
    @Override
    public int compare(ImageInfo object1, ImageInfo object2) {
        return Long.compare(new File(object2.imagePath).length(), new File(object1.imagePath).length());
    }
}
