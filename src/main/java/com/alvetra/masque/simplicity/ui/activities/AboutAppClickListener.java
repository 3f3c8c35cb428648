/*
 * Opens the about screen when a settings preference is clicked by launching AboutAppActivity from
 * the SettingsActivity that owns this listener.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.content.Intent;
import android.preference.Preference;

class AboutAppClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity settingsActivity;
    AboutAppClickListener(SettingsActivity activity){
        settingsActivity = activity;
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(settingsActivity, AboutAppActivity.class);
        settingsActivity.startActivity(intent);
        // Returning true marks the click as handled, so the preference runs no default action of
        // its own.
        return true;
    }
}
