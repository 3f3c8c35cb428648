/*
 * Copies unlock flags from the freshly fetched current user into shared preferences. Each of the
 * four user booleans that is true sets its matching preference to true, and each write is
 * committed on its own. A false or missing user flag leaves the preference untouched, so this
 * class only ever adds unlocks.
 */
package com.alvetra.masque.simplicity.cloud;

import android.content.SharedPreferences;

import com.alvetra.util.Logger;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

class UnlockCallback implements GetCallback {
    final UnlockManager manager;
    final SharedPreferences preferences;

    UnlockCallback(UnlockManager manager, SharedPreferences preferences) {
        this.manager = manager;
        this.preferences = preferences;
    }

    @Override
    public void done(ParseObject object, ParseException e) {
        // The error argument is not examined; a write happens only when the object is non-null.
        ParseUser user = (ParseUser) object;
        if (user != null) {
            if (user.getBoolean("unlock_premium")) {
                preferences.edit().putBoolean("com.example.masque.simplicity.premium", true).commit();
                Logger.info(UnlockManager.TAG, "Unlocking premium.");
            }
            if (user.getBoolean("unlock_hands")) {
                preferences.edit().putBoolean("com.example.masque.simplicity.hand_set_1", true).commit();
                Logger.info(UnlockManager.TAG, "Unlocking hands.");
            }
            if (user.getBoolean("unlock_ticks")) {
                preferences.edit().putBoolean("com.example.masque.simplicity.tick_set_1", true).commit();
                Logger.info(UnlockManager.TAG, "Unlocking ticks.");
            }
            if (user.getBoolean("unlock_colors")) {
                preferences.edit().putBoolean("com.example.masque.simplicity.custom_colors", true).commit();
                Logger.info(UnlockManager.TAG, "Unlocking colors.");
            }
        }
    }

    @Override
    public void done(Object o, Throwable e) {
        done((ParseObject) o, (ParseException) e);
    }
}
