/*
 * Serves four onboarding pages to a pager. Pages 0, 1 and 3 are built fresh on every getItem call,
 * while page 2 is a single WatchDeviceFragment created in the constructor. Keeping that one
 * instance lets setQuery pass a detected device name to the same fragment object that getItem
 * returns.
 */
package com.alvetra.masque.simplicity.ui.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alvetra.masque.simplicity.ui.onboarding.CustomizeFragment;
import com.alvetra.masque.simplicity.ui.onboarding.LoginRegisterFragment;
import com.alvetra.masque.simplicity.ui.onboarding.WatchDeviceFragment;
import com.alvetra.masque.simplicity.ui.onboarding.WelcomeFragment;

public class WatchSettingsPagerAdapter extends FragmentPagerAdapter {
    private WatchDeviceFragment ownTab;

    public WatchSettingsPagerAdapter(FragmentManager fm) {
        super(fm);
        ownTab = new WatchDeviceFragment();
    }

    @Override
    public Fragment getItem(int position) {

        // Any position other than 0 to 3 falls through the switch and returns null.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new WelcomeFragment();
                break;
            case 1:
                fragment = new CustomizeFragment();
                break;
            case 2:
                fragment = ownTab;
                break;
            case 3:
                fragment = new LoginRegisterFragment();
                break;

        }

        return fragment;

    }

    public void setQuery(String query) {
        // ownTab is assigned in the constructor, so the forward happens whenever this adapter
        // exists.
        if (ownTab != null) ownTab.setDetectedDevice(query);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
