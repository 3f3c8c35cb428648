package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.u;

/**
 * Stand-in for the support library's AppCompatActivity (obfuscated name {@code q}). A platform
 * Activity: {@code g()} and {@code getSupportActionBar()} return one wrapper over the platform
 * action bar, {@code f()} and {@code getSupportFragmentManager()} one wrapper over the platform
 * fragment manager.
 */
public class q extends Activity {
    private ActionBar actionBar;
    private u fragmentManager;

    public ActionBar g() {
        if (actionBar == null) {
            actionBar = new ActionBar(this);
        }
        return actionBar;
    }

    public ActionBar getSupportActionBar() {
        return g();
    }

    public u f() {
        if (fragmentManager == null) {
            fragmentManager = new u(getFragmentManager());
        }
        return fragmentManager;
    }

    public u getSupportFragmentManager() {
        return f();
    }
}
