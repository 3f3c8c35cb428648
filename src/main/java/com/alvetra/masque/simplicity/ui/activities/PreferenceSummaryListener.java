/*
 * Copies a preference's new value into its summary and accepts every change by returning true.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.preference.ListPreference;
import android.preference.Preference;

class PreferenceSummaryListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivity settingsActivity;

    PreferenceSummaryListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        String stringValue = value.toString();

        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            // For a list, the summary is the entry label rather than the stored value; for
            // example, value "2" at index 1 shows entries[1]. A value not in the list gives index
            // -1 and clears the summary.
            int prefIndex = listPreference.findIndexOfValue(stringValue);
            preference.setSummary(prefIndex >= 0 ? listPreference.getEntries()[prefIndex] : null);
        } else {
            preference.setSummary(stringValue);
        }
        return true;
    }
}
