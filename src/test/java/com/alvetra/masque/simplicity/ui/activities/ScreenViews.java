/*
 * Turns the main screen's pager to a tab and gathers its tiles, or searches a view tree depth
 * first for a shown text view; both walk the tree recursively from a root.
 */
package com.alvetra.masque.simplicity.ui.activities;

import static com.alvetra.masque.simplicity.AppTestCase.idle;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvetra.masque.simplicity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds what a user sees on the screens: the tiles of a picker tab, a text.
 */
final class ScreenViews {

    /** The tiles of the main screen's tab, in grid order, after turning to it. */
    static List<View> tiles(MainAppActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(tab);
        // idle lets the pager create the page's fragment so the tag lookup below finds it.
        idle();
        List<View> tiles = new ArrayList<>();
        collectTiles(activity.getFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab).getView(), tiles);
        return tiles;
    }

    private static void collectTiles(View view, List<View> tiles) {
        // A tile is recognised by its child with id image, and the parent is added so clicks reach
        // the whole tile; recursion stops there.
        if (view.getId() == R.id.image) {
            tiles.add((View) view.getParent());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTiles(((ViewGroup) view).getChildAt(i), tiles);
            }
        }
    }

    /** The shown view with this text, or null. */
    static View find(View view, String text) {
        // contentEquals compares against any CharSequence, styled text included, and hidden views
        // never match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The first match in child order wins, so a text shown twice gives the earlier
                // view.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
