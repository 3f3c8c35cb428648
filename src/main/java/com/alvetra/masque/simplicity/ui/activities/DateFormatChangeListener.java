/*
 * Handles a change to the date format list preference. The new value is merged under "date_format"
 * into the JSON string kept in shared preferences under "internalDataHolder". The result is saved,
 * a "BroadcastLocalDataUpdate" broadcast is sent, and the whole JSON goes to the watch through
 * WearMessenger. Finally the list summary is updated to the chosen entry.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.alvetra.util.Logger;
import com.alvetra.masque.simplicity.support.WearMessenger;

import org.json.JSONException;
import org.json.JSONObject;

class DateFormatChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivity settingsActivity;
    DateFormatChangeListener(SettingsActivity activity){
        settingsActivity = activity;
    }
    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(settingsActivity);

        JSONObject data;
        // Manage JSON object
        try {
            // A stored string that fails to parse falls back to an empty object, so any keys it
            // held are lost at the next save.
            data = new JSONObject(sharedPreferences.getString("internalDataHolder", "{}"));
        } catch (JSONException e) {
            e.printStackTrace();
            data = new JSONObject();
        }

        try {
            // put replaces any earlier date_format value, so the object keeps a single entry for
            // it.
            data.put("date_format", value.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // commit() writes synchronously, so the new JSON is stored before the broadcast goes out.
        sharedPreferences.edit().putString("internalDataHolder", data.toString()).commit();
        // Trigger new data broadcast.
        Intent intent = new Intent("BroadcastLocalDataUpdate");
        Logger.debug(SettingsActivity.TAG, "Sending data update broadcast");
        settingsActivity.sendBroadcast(intent);

        Logger.verbose(SettingsActivity.TAG, "Saved new data.");
        // Log new data set
        try {
            Logger.verbose(SettingsActivity.TAG, data.toString(3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // New message
        Logger.verbose(SettingsActivity.TAG, "Sending new data to watch.");
        // The complete JSON, not only the changed key, is sent on the "/data/changed" path.
        WearMessenger.getInstance(settingsActivity).sendMessage("/data/changed", data.toString());
        // Set the summary to reflect the new value.
        ListPreference listPreference = (ListPreference) preference;
        // findIndexOfValue returns -1 for a value that is not in the list, and that case gives a
        // null summary instead of indexing out of range.
        int index = listPreference.findIndexOfValue(value.toString());
        preference
                .setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
        // Returning true lets the preference store the new value itself.
        return true;
    }
}
