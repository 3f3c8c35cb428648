/*
 * Opens an imported custom scheme for editing. It sends type 1, value 998 and the intent's
 * imported_color_id extra to the activity's colour select listener.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.view.View;

class ImportedColorClickListener implements View.OnClickListener {
    final MainAppActivity activity;

    ImportedColorClickListener(MainAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.colorSelectListener.onItemSelected(1, 998, activity.getIntent().getStringExtra("imported_color_id"));
    }
}
