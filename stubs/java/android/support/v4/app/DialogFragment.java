/*
 * Unlike the support library's DialogFragment, this one is not a subclass of this package's
 * Fragment.
 */
package android.support.v4.app;

/**
 * Stand-in for the support library's DialogFragment: the platform DialogFragment, shown through
 * the {@link FragmentManager} wrapper.
 */
public class DialogFragment extends android.app.DialogFragment {

    public void show(FragmentManager manager, String tag) {
        show(manager.manager, tag);
    }
}
