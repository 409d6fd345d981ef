/*
 * Holds a read-only list of lowercase file endings, each with its leading dot. The list cannot be
 * changed at run time, and the class cannot be instantiated.
 */
package model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * File name endings the gallery picker accepts as images.
 */
public final class ImageExtensions {
    public static final List<String> IMAGE_EXTENSIONS = Collections.unmodifiableList(Arrays.asList(
            ".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"));

    private ImageExtensions() {
    }
}
