package android.support.v4.app;

import android.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's FragmentPagerAdapter. Each page's fragment is added to the pager once, under a tag made of the pager's id and the position, and
 * kept; only the current one is shown.
 */
public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Shows the fragment of the given page in the container and hides the others; returns the
     * page's view.
     */
    public View showItem(ViewGroup container, int position) {
        // There is no showItem in the support library, whose pager calls instantiateItem and
        // destroyItem. There, a page the adapter drops is detached, while here the other pages are
        // only hidden.
        FragmentTransaction transaction = fragmentManager.manager.beginTransaction();
        Fragment shown = null;
        for (int page = 0; page < getCount(); page++) {
            String tag = "android:switcher:" + container.getId() + ":" + page;
            Fragment fragment = (Fragment) fragmentManager.manager.findFragmentByTag(tag);
            if (page == position) {
                if (fragment == null) {
                    fragment = getItem(page);
                    transaction.add(container.getId(), fragment, tag);
                } else {
                    transaction.show(fragment);
                }
                shown = fragment;
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
        return shown == null ? null : shown.getView();
    }
}
