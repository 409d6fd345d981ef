package app.storage;

import java.io.File;
import java.util.Comparator;

import model.ImageInfo;

/**
 * Newest first by folderPath; a missing file reports time 0 and sorts last.
 */
public final class ModifiedTimeDescComparator implements Comparator<ImageInfo> {
    @Override
    public int compare(ImageInfo object1, ImageInfo object2) {
        // The arguments are swapped on purpose to give descending order.
        return Long.compare(new File(object2.folderPath).lastModified(), new File(object1.folderPath).lastModified());
    }
}
