/*
 * Sets a new title on the color scheme row that ColorStore.renameColor fetched from the local
 * datastore, then queues the save with saveEventually. There is no listener, so a failed lookup is
 * only logged.
 */
package com.alvetra.masque.simplicity.cloud;

import com.alvetra.util.Logger;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class RenameColorCallback implements GetCallback<ParseObject> {
    final ColorStore store;
    final String newTitle;

    RenameColorCallback(ColorStore store, String newTitle){
        this.store = store;
        this.newTitle = newTitle;
    }

    @Override
    public void done(ParseObject parseObject, ParseException e) {
        if(e == null) {
            parseObject.put("title", newTitle);
            parseObject.saveEventually();

        } else {
            Logger.debug(ColorStore.TAG, "Error while retrieving color to rename on Parse.", e);
        }
    }
}
