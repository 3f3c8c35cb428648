/*
 * Defines the analytics calls the app uses and hands out one process-wide implementation.
 * getInstance creates a GoogleAnalyticsTracker on first use and returns that same object
 * afterwards. The constructor reads an opt-out flag from the default shared preferences.
 * Subclasses check trackingEnabled before sending hits, and logEvent writes a readable trace of
 * each event to the log whether or not it is sent.
 */
package com.alvetra.masque.simplicity.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alvetra.util.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AnalyticsTracker {
    private static final String TAG = AnalyticsTracker.class.getSimpleName();

    /**
     * Cached by getInstance; once it is set, the Context passed on later calls is ignored.
     */
    private static AnalyticsTracker sInstance;

    protected SharedPreferences preferences;
    protected boolean trackingEnabled = true;

    protected AnalyticsTracker(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Read only here, so a change to the preference applies only to a tracker built later. A
        // missing key means tracking is on.
        trackingEnabled = preferences.getBoolean("internalShouldTrackUsage", true);
    }

    public static AnalyticsTracker getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalyticsTracker(context);
        }

        return sInstance;
    }

    public abstract void setCustomDimension(int key, String value);

    public abstract void trackScreen(String screenName);

    public abstract void trackEvent(String category, String action, String label);

    public abstract void trackPurchase(String transactionId, String name, String sku, double price, String currency);


    protected void logEvent(boolean trackEvent, String eventName, JSONObject extras) {
        Logger.info(TAG, "Analytics Log");
        if(!trackEvent) {
            Logger.info(TAG, "Not Tracking event due to preferences.");
        } else {
            Logger.info(TAG, "Tracking event.");
        }
        Logger.info(TAG, "   Event: " + eventName);
        if(extras != null) {
            Iterator<String> i = extras.keys();
            while(i.hasNext()) {
                String key = i.next();
                try {
                    Object value = extras.get(key);
                    Logger.info(TAG, "      " + key + ": " + value.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else {
            Logger.info(TAG, "      No Extras");
        }
    }
}
