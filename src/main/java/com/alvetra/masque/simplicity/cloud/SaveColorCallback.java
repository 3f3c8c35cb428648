/*
 * Finishes ColorStore.addCustomColor2 once the new row has been saved.
 */
package com.alvetra.masque.simplicity.cloud;

import com.alvetra.util.Logger;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

class SaveColorCallback implements SaveCallback {
    final ColorStore store;
    final ColorIdListener listener;
    final ParseObject object;

    SaveColorCallback(ColorStore store, ColorIdListener listener, ParseObject object) {
        this.store = store;
        this.listener = listener;
        this.object = object;
    }

    @Override
    public void done(ParseException e) {
        if(e == null) {
            try {
                // Pinning puts the saved row in the local datastore, so the ColorStore queries,
                // which read only from there, can find it. A pin failure is logged and the id is
                // still reported.
                object.pin();
            } catch (ParseException e1) {
                Logger.error(ColorStore.TAG, "Error calling pin() on a newly created color object.", e1);
            }
            // The id callback runs only when a listener was given.
            if(listener != null){
                listener.onColorSaved(object.getObjectId());
            }
        } else {
            // On a save error, the listener is not called at all.
            Logger.debug(ColorStore.TAG, "Error while creating color on Parse.", e);
        }
    }
}
