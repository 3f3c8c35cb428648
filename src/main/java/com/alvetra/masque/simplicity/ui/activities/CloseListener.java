/*
 * Finishes the CustomColorActivity once a color deletion is reported, so the screen for the
 * deleted color closes.
 */
package com.alvetra.masque.simplicity.ui.activities;

import com.alvetra.masque.simplicity.cloud.ColorDeletedListener;

class CloseListener implements ColorDeletedListener {

    final CustomColorActivity activity;
    CloseListener(CustomColorActivity customColorActivity){
        activity = customColorActivity;
    }

    @Override
    public void onColorDeleted() {
        activity.finish();
    }
}
