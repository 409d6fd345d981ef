/*
 * A picture's path and its modification time, which is the sort key.
 */
package app.creative;

/**
 * One saved picture of the app's folder. Sorting puts the newest first.
 */
public class FileItem implements Comparable<FileItem> {
    public String path;
    public long lastModified;

    @Override
    public int compareTo(FileItem other) {
        // The arguments are swapped, so a larger time sorts first: 200 comes before 100.
        return Long.compare(other.lastModified, this.lastModified);
    }
}
