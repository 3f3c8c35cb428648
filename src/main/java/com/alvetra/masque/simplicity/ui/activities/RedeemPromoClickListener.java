/*
 * Builds and shows the redeem promo code dialog when the preference is clicked.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.app.AlertDialog;
import android.preference.Preference;
import android.view.View;
import android.widget.EditText;

import com.alvetra.masque.simplicity.R;

class RedeemPromoClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity settingsActivity;
    RedeemPromoClickListener(SettingsActivity activity){
        settingsActivity = activity;
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        final View dialogView = settingsActivity.getLayoutInflater()
                .inflate(R.layout.dialog_redeem_promo_code, null);

        final EditText codeInput = (EditText) dialogView.findViewById(R.id.promo_code);
        // The positive button gets a null listener so the builder still creates it;
        // PromoDialogShowListener attaches the real handler after the dialog is shown.
        AlertDialog dialog = new AlertDialog.Builder(settingsActivity)
                .setTitle(R.string.redeem_promo_code)
                .setView(dialogView)
                .setPositiveButton(R.string.redeem_promo_code, null)
                .create();
        // The show listener is set before show() so that it fires for this showing.
        dialog.setOnShowListener(new PromoDialogShowListener(this, dialog, codeInput));
        dialog.show();
        return true;
    }
}
