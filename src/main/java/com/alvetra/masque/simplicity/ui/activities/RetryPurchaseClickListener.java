/*
 * Purchase retry listener: it holds an SKU and request code given at construction, dismisses the
 * dialog, then calls purchaseItem again with both.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.content.DialogInterface;

class RetryPurchaseClickListener implements DialogInterface.OnClickListener {
    final MainAppActivity activity;
    final String itemId;
    final int requestCode;

    RetryPurchaseClickListener(MainAppActivity activity, String itemId, int requestCode) {
        this.activity = activity;
        this.itemId = itemId;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.purchaseItem(itemId, requestCode);
    }
}
