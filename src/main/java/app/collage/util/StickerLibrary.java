/*
 * Describes the sticker catalogue as asset paths and loads single stickers from assets.
 * buildStickerGroups assembles seventeen groups in a fixed order, each a thumbnail path plus its
 * numbered sticker paths. It builds the days, birthday, santa and christmas groups inline and gets
 * the rest from the per-folder path helpers. loadAssetBitmap turns any one of those paths into a
 * Bitmap.
 */
package app.collage.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class StickerLibrary {

    /**
     * Pairs a thumbnail path with the asset paths of the stickers in one group. The list passed in
     * is stored as given, not copied, so later changes to it show through framePaths.
     */
    public static final class StickerGroup {
        public final String thumbPath;
        public final List<String> framePaths;

        public StickerGroup(String thumbPath, ArrayList<String> framePaths) {
            this.thumbPath = thumbPath;
            this.framePaths = framePaths;
        }
    }

    /**
     * Callers receive the groups in the order they are added here. Each thumbPath equals the first
     * path of its own list, so a group's icon is also its first sticker.
     */
    public static ArrayList<StickerGroup> buildStickerGroups() {
        ArrayList<StickerGroup> stickerPathList = new ArrayList<>();
        ArrayList<String> days = new ArrayList<>();
        // Paths are numbered from 1 upward with no gaps, so the asset folder must hold 1.png to
        // 23.png for this group.
        for (int i = 1; i <= 23; ++i) {
            days.add("sticker/days/" + i + ".png");
        }
        // The thumbnail is a literal string rather than days.get(0), so renaming the folder means
        // editing both strings.
        stickerPathList.add(new StickerGroup("sticker/days/1.png", days));

        ArrayList<String> birthday = new ArrayList<>();
        for (int i = 1; i <= 20; ++i) {
            birthday.add("sticker/birthday/" + i + ".png");
        }
        stickerPathList.add(new StickerGroup("sticker/birthday/1.png", birthday));

        ArrayList<String> santa = new ArrayList<>();
        for (int i = 1; i <= 20; ++i) {
            santa.add("sticker/santa/" + i + ".png");
        }
        stickerPathList.add(new StickerGroup("sticker/santa/1.png", santa));

        ArrayList<String> christmas = new ArrayList<>();
        for (int i = 1; i <= 20; ++i) {
            christmas.add("sticker/christmas/" + i + ".png");
        }
        stickerPathList.add(new StickerGroup("sticker/christmas/1.png", christmas));

        ArrayList<String> emoji = emojiPaths();
        // The emoji, other and text groups use .webp files and every other group uses .png, so
        // each thumbnail's extension must match its helper.
        stickerPathList.add(new StickerGroup("sticker/emoji/1.webp", emoji));

        ArrayList<String> other = otherPaths();
        stickerPathList.add(new StickerGroup("sticker/other/1.webp", other));

        ArrayList<String> text = textPaths();
        stickerPathList.add(new StickerGroup("sticker/text/1.webp", text));

        ArrayList<String> cat = catPaths();
        stickerPathList.add(new StickerGroup("sticker/cat/1.png", cat));

        ArrayList<String> cheek = cheekPaths();
        stickerPathList.add(new StickerGroup("sticker/cheek/1.png", cheek));

        ArrayList<String> diadem = diademPaths();
        stickerPathList.add(new StickerGroup("sticker/diadem/1.png", diadem));

        ArrayList<String> eye = eyePaths();
        stickerPathList.add(new StickerGroup("sticker/eye/1.png", eye));

        ArrayList<String> giddy = giddyPaths();
        stickerPathList.add(new StickerGroup("sticker/giddy/1.png", giddy));

        ArrayList<String> glasses = glassesPaths();
        stickerPathList.add(new StickerGroup("sticker/glasses/1.png", glasses));

        ArrayList<String> tatoo = tatooPaths();
        stickerPathList.add(new StickerGroup("sticker/tatoo/1.png", tatoo));

        ArrayList<String> tie = tiePaths();
        stickerPathList.add(new StickerGroup("sticker/tie/1.png", tie));

        ArrayList<String> heard = heardPaths();
        stickerPathList.add(new StickerGroup("sticker/heard/1.png", heard));

        ArrayList<String> muscle = musclePaths();
        stickerPathList.add(new StickerGroup("sticker/muscle/1.png", muscle));

        return stickerPathList;
    }

    /**
     * Opens the asset at assetPath and decodes it, and try-with-resources closes the stream. A
     * missing asset, any exception, or data BitmapFactory cannot decode all yield null, so callers
     * must check the result.
     */
    public static Bitmap loadAssetBitmap(Context context, String assetPath) {
        try {
            try (InputStream is = context.getAssets().open(assetPath)) {
                return BitmapFactory.decodeStream(is);
            }
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Each helper below returns a new list of paths sticker/<folder>/1 to N in ascending order. N
     * is 53 here and differs per folder, so changing a folder's asset count means changing that
     * helper's loop bound.
     */
    public static ArrayList<String> catPaths() {
        ArrayList<String> cats = new ArrayList<>();
        for (int i = 1; i <= 53; ++i) {
            cats.add("sticker/cat/" + i + ".png");
        }
        return cats;
    }

    public static ArrayList<String> cheekPaths() {
        ArrayList<String> cheeks = new ArrayList<>();
        for (int i = 1; i <= 53; ++i) {
            cheeks.add("sticker/cheek/" + i + ".png");
        }
        return cheeks;
    }

    public static ArrayList<String> diademPaths() {
        ArrayList<String> diadems = new ArrayList<>();
        for (int i = 1; i <= 40; ++i) {
            diadems.add("sticker/diadem/" + i + ".png");
        }
        return diadems;
    }

    /**
     * At 88 files this is the largest group, and like other and text it uses the .webp extension.
     */
    public static ArrayList<String> emojiPaths() {
        ArrayList<String> emojis = new ArrayList<>();
        for (int i = 1; i <= 88; ++i) {
            emojis.add("sticker/emoji/" + i + ".webp");
        }
        return emojis;
    }

    public static ArrayList<String> eyePaths() {
        ArrayList<String> eyes = new ArrayList<>();
        for (int i = 1; i <= 42; ++i) {
            eyes.add("sticker/eye/" + i + ".png");
        }
        return eyes;
    }

    public static ArrayList<String> giddyPaths() {
        ArrayList<String> giddys = new ArrayList<>();
        for (int i = 1; i <= 33; ++i) {
            giddys.add("sticker/giddy/" + i + ".png");
        }
        return giddys;
    }

    public static ArrayList<String> glassesPaths() {
        ArrayList<String> glasses = new ArrayList<>();
        for (int i = 1; i <= 33; ++i) {
            glasses.add("sticker/glasses/" + i + ".png");
        }
        return glasses;
    }

    /**
     * The folder name heard is used as it stands, both here and in the thumbnail path in
     * buildStickerGroups, so renaming one requires renaming the other.
     */
    public static ArrayList<String> heardPaths() {
        ArrayList<String> heards = new ArrayList<>();
        for (int i = 1; i <= 26; ++i) {
            heards.add("sticker/heard/" + i + ".png");
        }
        return heards;
    }

    /**
     * Muscle and tatoo are the smallest helper groups, with 18 files each.
     */
    public static ArrayList<String> musclePaths() {
        ArrayList<String> muscles = new ArrayList<>();
        for (int i = 1; i <= 18; ++i) {
            muscles.add("sticker/muscle/" + i + ".png");
        }
        return muscles;
    }

    public static ArrayList<String> otherPaths() {
        ArrayList<String> others = new ArrayList<>();
        for (int i = 1; i <= 33; ++i) {
            others.add("sticker/other/" + i + ".webp");
        }
        return others;
    }

    /**
     * The folder name tatoo is used as it stands and must match the thumbnail path in
     * buildStickerGroups.
     */
    public static ArrayList<String> tatooPaths() {
        ArrayList<String> tatoos = new ArrayList<>();
        for (int i = 1; i <= 18; ++i) {
            tatoos.add("sticker/tatoo/" + i + ".png");
        }
        return tatoos;
    }

    public static ArrayList<String> textPaths() {
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 1; i <= 27; ++i) {
            texts.add("sticker/text/" + i + ".webp");
        }
        return texts;
    }

    public static ArrayList<String> tiePaths() {
        ArrayList<String> ties = new ArrayList<>();
        for (int i = 1; i <= 23; ++i) {
            ties.add("sticker/tie/" + i + ".png");
        }
        return ties;
    }

}
