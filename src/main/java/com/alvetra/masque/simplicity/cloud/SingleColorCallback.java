/*
 * Delivers the title and code of the first row found by ColorStore.getColor. When the query finds
 * no row or fails, the listener is not called, so a caller waiting for a result gets no reply.
 */
package com.alvetra.masque.simplicity.cloud;

import com.alvetra.util.Logger;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class SingleColorCallback implements FindCallback<ParseObject> {
    final ColorStore store;
    final ColorLoadedListener listener;

    SingleColorCallback(ColorStore store, ColorLoadedListener listener) {
        this.store = store;
        this.listener = listener;
    }

    @Override
    public void done(List<ParseObject> list, ParseException e) {
        if(e == null) {
            if(list.size() > 0) {
                listener.onColorLoaded(list.get(0).getString("title"), list.get(0).getString("code"));
            }
        } else {
            Logger.debug(ColorStore.TAG, "Error while retrieving color from Parse.", e);
        }
    }
}
