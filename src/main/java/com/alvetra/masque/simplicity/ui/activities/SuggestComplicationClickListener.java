package com.alvetra.masque.simplicity.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Opens the page for suggesting an info circle, whose address the remote config holds.
 */
class SuggestComplicationClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity settingsActivity;

    SuggestComplicationClickListener(SettingsActivity activity) {
        settingsActivity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(settingsActivity.configManager.get("SUGGESTION_URL")));
        settingsActivity.startActivity(browser);
        return true;
    }
}
