/*
 * A plain mutable record for one picker entry. The three-argument constructor leaves count at 0
 * and isSelected false; the four-argument one chains to it and then sets count.
 */
package model;

/**
 * One entry of the gallery picker: an album (cover image, folder, image count) or a photo of an
 * album (its file path in both imagePath and folderPath).
 */
public class ImageInfo {
    public String name;
    public String imagePath;
    public String folderPath;
    public int count;
    /**
     * False on construction, and nothing in this type changes it.
     */
    public boolean isSelected;

    public ImageInfo(String name, String imagePath, String folderPath) {
        this.name = name;
        this.imagePath = imagePath;
        this.folderPath = folderPath;
    }

    public ImageInfo(String name, String imagePath, String folderPath, int count) {
        this(name, imagePath, folderPath);
        this.count = count;
    }
}
