/*
 * Handles the result of the promo code lookup. If the matching code has uses left, the count is
 * decremented and saved in the background, the unlocks are applied and the code's message is
 * shown. A code that is unknown or used up shows the error dialog. A failed query is only logged.
 */
package com.alvetra.masque.simplicity.ui.activities;

import com.alvetra.util.Logger;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class PromoCodeQueryCallback implements FindCallback<ParseObject> {
    final SettingsActivity settingsActivity;

    PromoCodeQueryCallback(SettingsActivity activity){
        settingsActivity = activity;
    }

    @Override
    public void done(List<ParseObject> results, ParseException e) {
        if (e == null) {
            // Success

            // parse response.
            if (results.size() > 0) {
                ParseObject redeemCode = (ParseObject) results.get(0);
                // ParseObject.getInt returns 0 for a missing field, which counts as used up.
                int availableUses = redeemCode.getInt("available_uses");
                if (availableUses > 0) {
                    availableUses--;
                    // The count is read and written on this device, and the save is not awaited
                    // before the unlocks are applied.
                    redeemCode.put("available_uses", availableUses);
                    redeemCode.saveInBackground();
                    settingsActivity.applyPromoUnlocks(redeemCode);
                    settingsActivity.showPromoMessage(redeemCode.getString("promo_message"));
                } else {
                    settingsActivity.showPromoCodeError();
                }
            } else {
                // No such item found.
                settingsActivity.showPromoCodeError();
            }

        } else {
            // Failure
            Logger.debug("score", "Error: " + e.getMessage());
        }
    }
}
