/*
 * A dialog button handler that only closes the dialog; onClick never uses the SettingsActivity it
 * holds.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final SettingsActivity settingsActivity;
    DismissClickListener(SettingsActivity activity){
        settingsActivity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
