/*
 * Dialog button listener whose click only dismisses the dialog, leaving the activity's state
 * unchanged.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.content.DialogInterface;

class CancelMainDialogListener implements DialogInterface.OnClickListener {
    final MainAppActivity activity;

    CancelMainDialogListener(MainAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
