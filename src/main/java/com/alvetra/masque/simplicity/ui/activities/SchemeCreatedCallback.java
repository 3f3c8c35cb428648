/*
 * Continues creating a custom colour scheme once colorService returns its id. It tracks the event
 * and writes the fixed starter colours into shared preferences through a CustomColorScheme. It
 * clears the stored custom name and opens CustomColorActivity with the id under editID and request
 * code 3. Finally it sets the activity's colour selection to the value ItemClickHandler captured
 * and reapplies settings, views and the preview for the captured item type.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.content.Intent;

import com.alvetra.util.Logger;
import com.alvetra.theme.CustomColorScheme;
import com.alvetra.tickmarks.TickMarkSetB;
import com.alvetra.masque.simplicity.analytics.AnalyticsTracker;
import com.alvetra.masque.simplicity.cloud.ColorIdListener;

import org.json.JSONException;

class SchemeCreatedCallback implements ColorIdListener {
    final ItemClickHandler outerListener;
    final AnalyticsTracker analyticsTracker;
    final int value;
    final int itemType;

    SchemeCreatedCallback(ItemClickHandler outerListener, AnalyticsTracker analyticsTracker, int value, int itemType) {
        this.outerListener = outerListener;
        this.analyticsTracker = analyticsTracker;
        this.value = value;
        this.itemType = itemType;
    }

    @Override
    public void onColorSaved(String id) {
        analyticsTracker.trackEvent("User", "Created New Custom Color Scheme", "");
        // A null id is only logged, and the flow goes on, opening the editor with a null editID.
        if (id != null)
            Logger.verbose("MainActivity", "Created color scheme id " + id + " successfully.");
        else
            Logger.verbose("MainActivity", "Error creating new custom color.");
        Logger.verbose("MainActivity", "Launching custom color picker with ID : " + id);
        try {
            TickMarkSetB tickMarkSet = new TickMarkSetB(outerListener.activity.getResources());
            CustomColorScheme customScheme = new CustomColorScheme(outerListener.activity.getResources(), tickMarkSet, outerListener.activity.backgroundBitmap, outerListener.activity.isRoundDevice());
            // The same string ItemClickHandler passed to addCustomColor2, so the local preferences
            // start from the colours that were saved.
            String exportStr = "fwEAAB-LCAAAAAAAAACNkMEKgzAMhu8-xciuOxRhWndV9hqlZmUr00Y0h8Hw3a09CJkbLLnl-_hJ8s6gvRukjka4HOCoVJM3OZzS2CK6wIJeYyVqJ2fY41PQqqiKjT5suAl6jr3RySFF_iGt8SpJSP3QebTsKRimQSTpWtc7ad3VjcKLmt55LTFT__Uq4f252q8fSMu95B9LXWrI5gWJhxkGfwEAAA";
            customScheme.importColors(exportStr, BaseThemedActivity.preferences);
        } catch (JSONException e) {
            Logger.error("MainActivity", "Error setting custom colors.", e);
        }
        // The editor's title falls back to the new row's.
        BaseThemedActivity.preferences.edit().remove("watchCustomName").apply();
        Intent customColors = new Intent(outerListener.activity, CustomColorActivity.class);
        customColors.putExtra("editID", id);
        outerListener.activity.startActivityForResult(customColors, 3);
        // In the creation path this value is 999, the code for a custom scheme.
        outerListener.activity.colorSelection = value;
        outerListener.activity.applySettings();
        outerListener.activity.refreshViews();
        outerListener.activity.updatePreview(itemType);
    }
}
