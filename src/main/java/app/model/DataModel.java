/*
 * Holds parsed catalogue data. Each category owns a list of frames, each with a name and a
 * download address.
 */
package app.model;

import java.util.List;

/**
 * One frame category of the remote catalogue: a title and its frames.
 */
public class DataModel {
    public String title;
    public List<DataItem> items;

    /** One frame: its file name and the url its PNG is downloaded from. */
    public static class DataItem {
        public String name;
        public String url;
    }
}
