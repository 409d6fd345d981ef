/*
 * Gives hosted dialog fragments one accessor for the support fragment manager, so they need not
 * know the concrete activity type.
 */
package app.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * The activity that hosts the app's dialog fragments (filter, text, crop ...). Every screen extends it,
 * most through BaseActivity.
 */
public class ParentHost extends AppCompatActivity {

    public FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }
}
