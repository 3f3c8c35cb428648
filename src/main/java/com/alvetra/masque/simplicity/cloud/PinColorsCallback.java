/*
 * Pins each color scheme row that the server returns for the current user into the local
 * datastore, where ColorStore's local queries look for them. Rows are pinned one at a time with
 * the blocking pin call. A failed pin is logged and the remaining rows are still pinned.
 */
package com.alvetra.masque.simplicity.cloud;

import com.alvetra.util.Logger;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class PinColorsCallback implements FindCallback<ParseObject> {
    final UnlockManager manager;

    PinColorsCallback(UnlockManager manager) {
        this.manager = manager;
    }

    @Override
    public void done(List<ParseObject> list, ParseException e) {
        if (e == null) {
            for (int i = 0; i < list.size(); i++) {
                try {
                    list.get(i).pin();
                    Logger.verbose(UnlockManager.TAG, "Pinning object. [" + list.get(i).getObjectId() + "].");
                } catch (ParseException e1) {
                    Logger.error(UnlockManager.TAG, "Error pining object. ", e1);
                }
            }
        } else {
            Logger.debug(UnlockManager.TAG, "Error while retrieving color list from Parse.", e);
        }
    }
}
