/*
 * Handles the force refresh preference by constructing an UnlockManager with a null argument. The
 * instance is not kept.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.preference.Preference;

import com.alvetra.masque.simplicity.cloud.UnlockManager;

class ForceRefreshClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity settingsActivity;
    ForceRefreshClickListener(SettingsActivity activity){
        settingsActivity = activity;
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        new UnlockManager(null);
        // True marks the click as handled.
        return true;
    }
}
