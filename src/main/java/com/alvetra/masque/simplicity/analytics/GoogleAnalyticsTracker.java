package com.alvetra.masque.simplicity.analytics;

import android.content.Context;

import com.alvetra.util.Logger;
import com.alvetra.masque.simplicity.R;
import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.p;
import com.google.android.gms.analytics.s;
import com.google.android.gms.analytics.t;
import com.google.android.gms.analytics.u;
import com.google.android.gms.analytics.x;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends each screen view and event to both the app tracker and the global tracker.
 */
public class GoogleAnalyticsTracker extends AnalyticsTracker {
    /**
     * These are static, so constructing another instance replaces the trackers that every instance
     * uses.
     */
    private static l analytics;
    private static x globalTracker;
    private static x appTracker;
    /**
     * Changes only the log message in logEvent; it does not itself stop any hit.
     */
    private boolean debugBuild = false;

    /**
     * Keys are Integer indexes boxed by setCustomDimension. trackScreen casts them back, so any
     * other key type would throw ClassCastException.
     */
    private HashMap customData;

    public GoogleAnalyticsTracker(Context context) {
        super(context);
        customData = new HashMap();
        analytics = l.a(context);

        appTracker = analytics.a(R.xml.google_analytics_app);
        appTracker.c(true);

        globalTracker = analytics.a(R.xml.google_analytics_global);
        globalTracker.c(true);
    }

    @Override
    public void setCustomDimension(int key, String value) {
        // A later value for the same key replaces the earlier one until the next trackScreen.
        customData.put(key, value);
    }

    @Override
    public void trackScreen(String screenName) {
        // Logged before the check, so views are logged even when tracking is disabled.
        logEvent(trackingEnabled, "Screen View: " + screenName, null);
        if(trackingEnabled) {
            t screenViewBuilder = new t();

            // Entries are removed as they are read, so a dimension applies to exactly one screen
            // view.
            for(Iterator iter = customData.entrySet().iterator(); iter.hasNext();) {
                Map.Entry entry = (Map.Entry) iter.next();
                Logger.info("Google Analytics Helper", "      Custom Data [ " + entry.getKey() + ", " + entry.getValue() + " ]");
                screenViewBuilder.a(((Integer) entry.getKey()).intValue(), (String) entry.getValue());
                iter.remove();
            }
            appTracker.a(screenName);
            appTracker.a(screenViewBuilder.a());
            globalTracker.a(screenName);
            globalTracker.a(screenViewBuilder.a());
        } else {
            // Pending custom data is discarded when tracking is disabled
            for(Iterator iter = customData.entrySet().iterator(); iter.hasNext();) {
                Map.Entry entry = (Map.Entry) iter.next();
                Logger.info("Google Analytics Helper", "      Custom Data [ " + entry.getKey() + ", " + entry.getValue() + " ]");
                iter.remove();
            }
        }
    }

    @Override
    public void trackEvent(String category, String action, String label) {
        JSONObject json = new JSONObject();
        try {
            json.put("Category", category);
            json.put("Action", action);
            // The label is logged under the key "Event". This JSON only feeds the log.
            json.put("Event", label);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logEvent(trackingEnabled, "Event:", json);
        // Only the sending is gated; the log line above is written either way.
        if(trackingEnabled) {
            appTracker.a(new p().a(category).b(action).c(label).a());
            globalTracker.a(new p().a(category).b(action).c(label).a());
        }
    }

    @Override
    public void trackPurchase(String transactionId, String name, String sku, double price, String currency) {
        // Revenue is reported as 70% of the price
        u trackingBuilder = new u().a(transactionId).b("Google Play").a(Math.abs(price * 0.7)).b(0.0).c(0.0).c(currency);
        // Example: a price of -4.99 gives 3.493 above and 4.99 here, because Math.abs drops the
        // sign before both values.
        s transactionBuilder = new s().a(transactionId).b(name).c(sku).a(Math.abs(price)).a(1l).d(currency);

        appTracker.a(trackingBuilder.a());
        appTracker.a(transactionBuilder.a());

        globalTracker.a(trackingBuilder.a());
        globalTracker.a(transactionBuilder.a());

        // Runs after both trackers have been sent the purchase.
        trackEvent("User", "In-App Purchase", name);
    }

    @Override
    protected void logEvent(boolean trackEvent, String eventName, JSONObject extras) {
        Logger.info("Google Analytics Helper", "Analytics Log");
        // The debug message shows only when debugBuild is set and trackEvent is false.
        if(debugBuild && !trackEvent) {
            Logger.info("Google Analytics Helper", "Not Tracking event due to debug build.");
        } else if(!trackEvent) {
            Logger.info("Google Analytics Helper", "Not Tracking event due to preferences.");
        } else {
            Logger.info("Google Analytics Helper", "Tracking event.");
        }
        Logger.info("Google Analytics Helper", "   Event: " + eventName);
        if(extras != null) {
            Iterator<String> i = (Iterator<String>)extras.keys();
            while(i.hasNext()) {
                String key = i.next();
                try {
                    Object value = extras.get(key);
                    Logger.info("Google Analytics Helper", "      " + key + ": " + value.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else {
            Logger.info("Google Analytics Helper", "      No Extras");
        }
    }

}
