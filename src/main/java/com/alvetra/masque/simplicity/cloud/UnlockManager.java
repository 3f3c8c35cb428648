/*
 * Syncs unlocks and owned colors for a current Parse user that is not anonymous, as soon as it is
 * constructed. It fetches the user so UnlockCallback can copy unlock flags into preferences, which
 * is skipped when preferences is null. It also queries the server for the user's color schemes so
 * PinColorsCallback can pin them locally. For an anonymous user the constructor does nothing.
 */
package com.alvetra.masque.simplicity.cloud;

import android.content.SharedPreferences;

import com.parse.ParseAnonymousUtils;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

public class UnlockManager {
    public static final String TAG = UnlockManager.class.getSimpleName();
    
    public UnlockManager(SharedPreferences preferences) {
        if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser())) {
            if (preferences != null) {
                fetchUserUnlocks(preferences);
            }

            pinOwnedColors();
        }
    }

    private void pinOwnedColors() {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("ColorSchemes");
        query.whereEqualTo("owner", ParseUser.getCurrentUser());
        query.findInBackground(new PinColorsCallback(this));
    }

    private void fetchUserUnlocks(SharedPreferences preferences) {
        ParseUser.getCurrentUser().fetchInBackground(new UnlockCallback(this, preferences));

    }
}
