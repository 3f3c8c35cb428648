/*
 * Finishes a deletion started by DeleteColorCallback, notifying that callback's listener whether
 * or not the delete succeeded.
 */
package com.alvetra.masque.simplicity.cloud;

import com.parse.DeleteCallback;
import com.parse.ParseException;

class DeleteDoneCallback implements DeleteCallback{
    final DeleteColorCallback parent;

    DeleteDoneCallback(DeleteColorCallback parent){
        this.parent = parent;
    }

    @Override
    public void done(ParseException e) {
        parent.listener.onColorDeleted();
    }
}
