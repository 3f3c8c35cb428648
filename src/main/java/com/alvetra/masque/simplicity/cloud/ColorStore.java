/*
 * Reads and edits rows of the Parse ColorSchemes class, each holding a code, a title, an owner and
 * an is_shared flag. Every method starts an asynchronous query or save and hands the result to a
 * small callback class, which does the follow-up work and calls any listener. Listing, loading,
 * renaming, code updates and sharing look rows up in the local datastore, while deleteColor
 * fetches from the server. New rows are pinned locally once saved, which makes them visible to the
 * local queries.
 */
package com.alvetra.masque.simplicity.cloud;

import com.alvetra.util.Logger;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

public class ColorStore {
    static final String TAG = ColorStore.class.getSimpleName();

    public void getAllColors2(ColorListListener listener){
        Logger.debug(TAG, "getAllColors()");

        ParseQuery<ParseObject> query = ParseQuery.getQuery("ColorSchemes");
        query.fromLocalDatastore();
        // Returns only rows whose owner is the user who is current at call time.
        query.whereEqualTo("owner", ParseUser.getCurrentUser());
        query.findInBackground(new ColorListCallback(this, listener));
    }

    public void getColor(String id, ColorLoadedListener listener){
        Logger.debug(TAG, "getColors()");
        Logger.debug(TAG, "== ID: " + id);

        ParseQuery<ParseObject> query = ParseQuery.getQuery("ColorSchemes");
        query.fromLocalDatastore();
        query.whereEqualTo("objectId", id);
        // objectId is unique, so at most one row is expected; SingleColorCallback uses the first.
        query.setLimit(1);
        query.findInBackground(new SingleColorCallback(this, listener));
    }

    public void shareColor(String id){
        Logger.debug(TAG, "setShared()");
        Logger.debug(TAG, "== ID:   " + id);

        ParseQuery<ParseObject> query = ParseQuery.getQuery("ColorSchemes");
        query.fromLocalDatastore();
        query.getInBackground(id, new ShareColorCallback(this));
    }

    public void addCustomColor2(String code, ColorIdListener listener){
        Logger.debug(TAG, "addCustomColor()");
        Logger.debug(TAG, "== Code: " + code);

        ParseObject parseObject = new ParseObject("ColorSchemes");
        parseObject.put("code", code);
        parseObject.put("owner", ParseUser.getCurrentUser());
        parseObject.put("is_shared", false);
        parseObject.put("title", "Untitled Color Kit");
        // saveEventually queues the save until it can reach the server. SaveColorCallback pins the
        // row and reports its id only after the save succeeds.
        parseObject.saveEventually(new SaveColorCallback(this, listener, parseObject));
    }

    public void renameColor(String id, String name){
        Logger.debug(TAG, "updateCustomColor()");
        Logger.debug(TAG, "== ID:   " + id);
        Logger.debug(TAG, "== Name: " + name);

        ParseQuery<ParseObject> query = ParseQuery.getQuery("ColorSchemes");
        query.fromLocalDatastore();
        query.getInBackground(id, new RenameColorCallback(this, name));
    }

    public void updateColorCode(String id, String code){
        Logger.debug(TAG, "updateCustomColor()");
        Logger.debug(TAG, "== ID:   " + id);
        Logger.debug(TAG, "== Code: " + code);

        ParseQuery<ParseObject> query = ParseQuery.getQuery("ColorSchemes");
        query.fromLocalDatastore();
        query.getInBackground(id, new UpdateCodeCallback(this, code));
    }

    public void deleteColor(String id, ColorDeletedListener listener){
        ParseQuery.getQuery("ColorSchemes")
                .getInBackground(id, new DeleteColorCallback(this, listener));
    }
}
