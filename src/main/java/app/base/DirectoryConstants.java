/*
 * Every member is a compile-time constant, and the private constructor stops instantiation.
 * Senders and receivers both read the EXTRA_ keys from here, so changing a key changes both sides
 * together.
 */
package app.base;

import android.os.Environment;

/**
 * Intent-extra keys, share targets and folders used across screens.
 */
public final class DirectoryConstants {

    /** Path of the image SaveAndShareActivity shows (sent by every editor, the home album and My creations). */
    public static final String EXTRA_PATH = "EXTRA_PATH";

    /** true when the image is already in the save folder: SaveAndShareActivity then offers no "save to photo". */
    public static final String EXTRA_DIRECT = "EXTRA_DIRECT";

    /**
     * Target packages for ToastHelper.shareToPlatform, which restricts the share intent to that
     * package.
     */
    public static final String PLATFORM_TWITTER = "com.twitter.android";
    public static final String PLATFORM_INSTAGRAM = "com.instagram.android";
    public static final String PLATFORM_FACEBOOK = "com.facebook.katana";

    /** Folder of saved images, under the public Pictures directory. */
    public static final String ALBUM_NAME = "PhotoCollageBeautiStudio";

    /** Save folder as shown to the user. */
    public static final String SAVE_DIRECTORY = Environment.DIRECTORY_PICTURES + "/" + ALBUM_NAME;

    /**
     * Same string as SAVE_DIRECTORY.
     */
    public static final String SAVE_LOCATION = SAVE_DIRECTORY;

    /** Asset folder of the background patterns: assetDir + prefix + number (e.g. pattern/pattern_new_1). */
    public static final String assetDir = "pattern/";

    private DirectoryConstants() {
    }
}
