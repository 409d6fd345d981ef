/*
 * Opens one private SharedPreferences file by name and keeps a single editor for it. Writes made
 * through editor are stored only once a caller applies or commits them.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's cached remote data (keys "my_app_banner", "my_app_resource": JSON lists), in the preferences
 * file that the exit dialog also reads.
 */
public final class ResourcePreferences {

    public static final String FILE_NAME = "my_resource_shared_prefernces";

    /**
     * Use this for reads; the editor holds only pending changes.
     */
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;

    public ResourcePreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }
}
