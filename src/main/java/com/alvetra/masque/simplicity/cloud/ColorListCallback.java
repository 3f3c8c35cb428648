/*
 * Forwards the result of the owner query in ColorStore.getAllColors2 to its listener. On a query
 * error, only a debug log is written and the listener is never called, so the caller gets no
 * reply.
 */
package com.alvetra.masque.simplicity.cloud;

import com.alvetra.util.Logger;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class ColorListCallback implements FindCallback<ParseObject> {
    final ColorStore store;
    final ColorListListener listener;

    ColorListCallback(ColorStore store, ColorListListener listener){
        this.store = store;
        this.listener = listener;
    }

    @Override
    public void done(List<ParseObject> list, ParseException e) {
        if(e == null) {
            listener.onColorListLoaded(list);

        } else {
            Logger.debug(ColorStore.TAG, "Error while retrieving color list from Parse.", e);
        }
    }
}
