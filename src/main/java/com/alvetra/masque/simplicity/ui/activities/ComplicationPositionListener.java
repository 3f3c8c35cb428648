/*
 * Handles the result of the info circle picker opened from ItemClickHandler. It maps the picked
 * position to a preference key and saves the chosen value. It sends the same key and value to the
 * watch as JSON on /settings/changed. It then reapplies settings and refreshes the preview for
 * item type 4. A position outside 0 to 3 does nothing.
 */
package com.alvetra.masque.simplicity.ui.activities;

import com.alvetra.util.Logger;
import com.alvetra.masque.simplicity.ui.picker.InfoCircleListener;

import org.json.JSONException;
import org.json.JSONObject;

class ComplicationPositionListener implements InfoCircleListener {
    final ItemClickHandler outerListener;
    ComplicationPositionListener(ItemClickHandler outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onInfoCirclePositionPicked(int choice, int which) {
        Logger.verbose("MainActivity", "Fragment position was chosen.");
        String setting = null;
        // Positions run clockwise from the top: 0 top, 1 right, 2 bottom, 3 left. For example,
        // which 3 with choice 5 stores watchComplicationLeft = 5.
        switch (which) {
            case 0: {
                setting = "watchComplicationTop";
                break;
            }
            case 3: {
                setting = "watchComplicationLeft";
                break;
            }
            case 2: {
                setting = "watchComplicationBottom";
                break;
            }
            case 1: {
                setting = "watchComplicationRight";
                break;
            }
            default:
        }
        if (setting != null) {
            // commit writes synchronously, so the value is on disk before the message is sent and
            // the settings are reapplied.
            BaseThemedActivity.preferences.edit().putInt(setting, choice).commit();
            try {
                JSONObject update = new JSONObject();
                update.put(setting, choice);
                // A JSONException here is only printed; the local save and the refresh below still
                // run.
                outerListener.activity.wearMessenger.sendJsonMessage("/settings/changed", update);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            outerListener.activity.applySettings();
            outerListener.activity.updatePreview(4);
        }
    }
}
