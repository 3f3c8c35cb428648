/*
 * Starts the purchase of the premium SKU with request code 10292 when the dialog button is
 * clicked. This listener does not dismiss the dialog itself.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.content.DialogInterface;

class PremiumDialogClickListener implements DialogInterface.OnClickListener {
    final MainAppActivity activity;

    PremiumDialogClickListener(MainAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.purchaseItem("com.alvetra.masque.simplicity.premium", 10292);
    }
}
