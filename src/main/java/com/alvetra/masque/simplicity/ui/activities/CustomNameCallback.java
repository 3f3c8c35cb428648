/*
 * Receives a loaded custom colour scheme as a name plus JSON. It writes the colours into the
 * shared preferences through a CustomColorScheme, which is built from the activity's background
 * bitmap and round-screen flag. It then stores the name under watchCustomName. Bad JSON is logged,
 * and the name is not saved because that write sits after the import in the same try.
 */
package com.alvetra.masque.simplicity.ui.activities;

import com.alvetra.util.Logger;
import com.alvetra.theme.CustomColorScheme;
import com.alvetra.tickmarks.TickMarkSetB;
import com.alvetra.masque.simplicity.cloud.ColorLoadedListener;

import org.json.JSONException;

class CustomNameCallback implements ColorLoadedListener {
    final ItemClickHandler outerListener;

    CustomNameCallback(ItemClickHandler outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onColorLoaded(String name, String jsonData) {
        try {
            TickMarkSetB tickMarkSet = new TickMarkSetB(outerListener.activity.getResources());
            CustomColorScheme customScheme = new CustomColorScheme(outerListener.activity.getResources(), tickMarkSet, outerListener.activity.backgroundBitmap, outerListener.activity.isRoundDevice());
            customScheme.importColors(jsonData, BaseThemedActivity.preferences);
            BaseThemedActivity.preferences.edit().putString("watchCustomName", name).apply();
        } catch (JSONException e) {
            Logger.error("MainActivity", "Error setting custom colors.", e);
        }
    }
}
