package android.support.v4.app;

import android.app.Activity;
import android.content.res.Resources;

/**
 * Stand-in for the support library's Fragment: the platform Fragment, with the obfuscated
 * {@code i()} (getActivity), {@code j()} (getResources) and {@code a(int)} (getString).
 */
public class Fragment extends android.app.Fragment {

    public final Activity i() {
        return getActivity();
    }

    public final Resources j() {
        return getResources();
    }

    public final String a(int resId) {
        return getString(resId);
    }
}
