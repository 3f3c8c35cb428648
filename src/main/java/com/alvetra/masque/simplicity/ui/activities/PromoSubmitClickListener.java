/*
 * Submit handler for the promo dialog: it reads the typed code and passes it unchanged to
 * SettingsActivity.queryPromoCode, reached through the listener chain.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.view.View;

class PromoSubmitClickListener implements View.OnClickListener {
    final PromoDialogShowListener showListener;
    PromoSubmitClickListener(PromoDialogShowListener listener){
        showListener = listener;
    }
    @Override
    public void onClick(View v) {
        showListener.redeemClickListener.settingsActivity.queryPromoCode(showListener.codeInput.getText().toString());
    }
}
