package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's DialogFragment: the platform DialogFragment, shown through
 * the {@link u} wrapper with {@code show} or its obfuscated form {@code a}; {@code i()} is
 * getActivity.
 */
public class DialogFragment extends android.app.DialogFragment {

    public final Activity i() {
        return getActivity();
    }

    public void show(u manager, String tag) {
        show(manager.manager, tag);
    }

    public void a(u manager, String tag) {
        show(manager, tag);
    }
}
