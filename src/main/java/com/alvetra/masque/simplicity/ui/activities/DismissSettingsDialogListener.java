package com.alvetra.masque.simplicity.ui.activities;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
class DismissSettingsDialogListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;
    DismissSettingsDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
