/*
 * Sorts images newest first by each file's last-modified time; a missing file reads as 0, so it
 * sorts after every existing one.
 */
package app.storage;

import java.io.File;
import java.util.Comparator;

import model.ImageInfo;

/**
 * Compares object2 before object1 on imagePath, so the newest file comes first.
 */
public final class ImageModifiedTimeDescComparator implements Comparator<ImageInfo> {
    @Override
    public int compare(ImageInfo object1, ImageInfo object2) {
        return Long.compare(new File(object2.imagePath).lastModified(), new File(object1.imagePath).lastModified());
    }
}
