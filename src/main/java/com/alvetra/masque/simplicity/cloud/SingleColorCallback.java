package com.alvetra.masque.simplicity.cloud;

import com.alvetra.util.Logger;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class SingleColorCallback implements FindCallback{
    final ColorStore store;
    final ColorLoadedListener listener;

    SingleColorCallback(ColorStore store, ColorLoadedListener listener) {
        this.store = store;
        this.listener = listener;
    }

    @Override
    public void done(Object o, Throwable e) {
        // Bridges to the typed overload, with the same cast assumptions as the other callbacks.
        done((List) o, (ParseException) e);
    }

    @Override
    public void done(List list, ParseException e) {
        if(e == null) {
            // An empty result calls no listener, so callers get no notice for a missing id.
            if(list.size() > 0) {
                // Passes title first and then code, matching the listener's parameter order.
                listener.onColorLoaded(((ParseObject) list.get(0)).getString("title"), ((ParseObject) list.get(0)).getString("code"));
            }
        } else {
            Logger.debug(ColorStore.TAG, "Error while retrieving color from Parse.", e);
        }
    }
}
