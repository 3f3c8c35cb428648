/*
 * Supplies five picker pages to a pager, creating each fragment once in the constructor and
 * handing back that same instance whenever getItem asks for its position. Page titles are read
 * from a string array resource and indexed by position, so that array needs at least five entries.
 * applyToTabs forwards an id and a ColorScheme to the cached fragments, reaching only the ones
 * this adapter holds.
 */
package com.alvetra.masque.simplicity.ui.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alvetra.theme.ColorScheme;
import com.alvetra.masque.simplicity.R;
import com.alvetra.masque.simplicity.ui.activities.MainAppActivity;
import com.alvetra.masque.simplicity.ui.tabs.BasePickerFragment;
import com.alvetra.masque.simplicity.ui.tabs.ColorPickerFragment;
import com.alvetra.masque.simplicity.ui.tabs.CustomColorPickerFragment;
import com.alvetra.masque.simplicity.ui.tabs.HandSetPickerFragment;
import com.alvetra.masque.simplicity.ui.tabs.InfoCirclePickerFragment;
import com.alvetra.masque.simplicity.ui.tabs.TickMarksPickerFragment;
import com.alvetra.masque.simplicity.ui.adapter.ColorSelectListener;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private MainAppActivity activity;
    private String[] titles;

    private ColorPickerFragment firstTab;
    private CustomColorPickerFragment secondTab;
    private HandSetPickerFragment thirdTab;
    private TickMarksPickerFragment fourthTab;
    private InfoCirclePickerFragment fifthTab;

    private ColorSelectListener listener;

    public TabPagerAdapter(FragmentManager fm, MainAppActivity activity, ColorSelectListener listener) {
        super(fm);
        this.activity = activity;
        this.listener = listener;

        // The titles array is resolved once here, and getPageTitle indexes it directly without a
        // bounds check.
        titles = activity.getResources().getStringArray(R.array.tab_titles);

        firstTab = new ColorPickerFragment();
        secondTab = new CustomColorPickerFragment();
        thirdTab = new HandSetPickerFragment();
        fourthTab = new TickMarksPickerFragment();
        fifthTab = new InfoCirclePickerFragment();

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of the titles array throws ArrayIndexOutOfBoundsException rather
        // than returning a blank title.
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {

        // Positions outside 0 to 4 match no case and return null.
        BasePickerFragment fragment = null;
        switch (position) {
            case 0:
                fragment = firstTab;
                break;
            case 1:
                fragment = secondTab;

                break;
            case 2:
                fragment = thirdTab;
                break;
            case 3:
                fragment = fourthTab;

                break;
            case 4:
                fragment = fifthTab;
                break;

        }

        return fragment;

    }

    /**
     * Covers the first, third, fourth and fifth tabs; the second, custom color tab, receives
     * nothing from this call.
     */
    public void applyToTabs(int id, ColorScheme scheme) {

            firstTab.applySettings(id, scheme);
            thirdTab.applySettings(id, scheme);
            fourthTab.applySettings(id, scheme);
            fifthTab.applySettings(id, scheme);

    }

    @Override
    public int getCount() {
        // Must stay equal to the number of switch cases in getItem and no larger than the titles
        // array.
        return 5;
    }
}
