package com.alvetra.masque.simplicity.cloud;

import com.alvetra.util.Logger;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

/**
 * Fetches the row from the server and then deletes it. The listener is told through
 * DeleteDoneCallback, or here when the fetch fails.
 */
class DeleteColorCallback implements GetCallback<ParseObject> {
    final ColorStore store;
    final ColorDeletedListener listener;

    DeleteColorCallback(ColorStore store, ColorDeletedListener listener) {
        this.store = store;
        this.listener = listener;
    }

    @Override
    public void done(ParseObject parseObject, ParseException e) {
        if (e == null) {
            parseObject.deleteInBackground(new DeleteDoneCallback(this));
        } else {
            Logger.debug(ColorStore.TAG, "Error while retrieving color to update on Parse.", e);
            listener.onColorDeleted();
        }
    }
}
