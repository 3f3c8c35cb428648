/*
 * Replaces the code of the color scheme row that ColorStore.updateColorCode fetched from the local
 * datastore, then queues the save. If the lookup fails, the new code is dropped after a debug log.
 */
package com.alvetra.masque.simplicity.cloud;

import com.alvetra.util.Logger;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class UpdateCodeCallback implements GetCallback<ParseObject> {
    final ColorStore store;
    final String newCode;

    UpdateCodeCallback(ColorStore store, String newCode) {
        this.store = store;
        this.newCode = newCode;
    }

    @Override
    public void done(ParseObject parseObject, ParseException e) {
        if (e == null) {
            parseObject.put("code", newCode);
            parseObject.saveEventually();

        } else {
            Logger.debug(ColorStore.TAG, "Error while retrieving color to update on Parse.", e);
        }
    }
}
