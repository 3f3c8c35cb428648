package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentManager: wraps the activity's platform fragment
 * manager.
 */
public class FragmentManager {
    final android.app.FragmentManager manager;

    /**
     * Unlike the support library's abstract FragmentManager, this one has none of its methods.
     */
    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }
}
