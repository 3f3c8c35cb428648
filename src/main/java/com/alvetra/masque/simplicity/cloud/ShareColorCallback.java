/*
 * Marks the locally fetched color scheme row as shared by setting is_shared to true and queuing
 * the save. A lookup error is only logged, and nothing here sets the flag back to false.
 */
package com.alvetra.masque.simplicity.cloud;

import com.alvetra.util.Logger;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class ShareColorCallback implements GetCallback<ParseObject> {
    final ColorStore store;

    ShareColorCallback(ColorStore store){
        this.store = store;
    }

    @Override
    public void done(ParseObject parseObject, ParseException e) {
        if (e == null) {
            parseObject.put("is_shared", true);
            parseObject.saveEventually();

        } else {
            Logger.debug(ColorStore.TAG, "Error while retrieving color to set as shared on Parse.", e);
        }
    }
}
