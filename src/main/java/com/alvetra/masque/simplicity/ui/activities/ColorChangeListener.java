/*
 * Stores a picked color in shared preferences and then refreshes the custom color screen's color,
 * preview and swatches.
 */
package com.alvetra.masque.simplicity.ui.activities;

import com.alvetra.masque.simplicity.ui.picker.ColorPickedListener;

class ColorChangeListener implements ColorPickedListener {
    final CustomColorActivity activity;
    ColorChangeListener(CustomColorActivity customColorActivity){
        activity = customColorActivity;
    }

    @Override
    public void onColorPicked(int color, int newColor) {
        // commit() writes synchronously and returns whether the write worked; the screen updates
        // only when it did.
        boolean success = BaseActivity.preferences.edit().putInt(activity.getSpColorKey(color), newColor).commit();
        if (success) {
            activity.setColor(color, newColor);
            activity.previewView.refresh();
            activity.updateSwatches();
        }
        // The upload runs whether or not the local write succeeded.
        activity.uploadColor(activity.getFbColorKey(color), newColor);
    }
}
