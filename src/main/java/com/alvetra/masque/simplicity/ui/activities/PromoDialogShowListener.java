/*
 * Attaches the real click handler to the promo dialog's positive button once the dialog is
 * showing.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

class PromoDialogShowListener implements DialogInterface.OnShowListener {
    final RedeemPromoClickListener redeemClickListener;
    final AlertDialog dialog;
    final EditText codeInput;
    PromoDialogShowListener(RedeemPromoClickListener clickListener, AlertDialog theDialog, EditText input){
        redeemClickListener = clickListener;
        dialog = theDialog;
        codeInput = input;
    }

    @Override
    public void onShow(DialogInterface dlg) {
        // The button exists only after the dialog is shown. Setting the handler directly replaces
        // the default one, so a click submits the code and leaves the dialog open.
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new PromoSubmitClickListener(this));
    }
}
