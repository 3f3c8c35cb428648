package android.support.v4.app;

import android.app.FragmentManager;

/**
 * Stand-in for the support library's FragmentManager (obfuscated name {@code u}): wraps the
 * activity's platform fragment manager.
 */
public class u {
    final FragmentManager manager;

    public u(FragmentManager manager) {
        this.manager = manager;
    }
}
