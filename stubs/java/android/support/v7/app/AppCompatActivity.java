package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

/**
 * Stand-in for the support library's AppCompatActivity. A platform Activity:
 * {@code getSupportActionBar()} returns one wrapper over the platform action bar,
 * {@code getSupportFragmentManager()} one wrapper over the platform fragment manager.
 */
public class AppCompatActivity extends Activity {
    private ActionBar actionBar;
    private FragmentManager fragmentManager;

    public ActionBar getSupportActionBar() {
        if (actionBar == null) {
            // Never null here; the library returns null when the theme has no action bar.
            actionBar = new ActionBar(this);
        }
        return actionBar;
    }

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(getFragmentManager());
        }
        return fragmentManager;
    }
}
