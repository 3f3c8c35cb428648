/*
 * Sends screen views, events and purchases to Google Analytics through two trackers built from
 * separate XML configurations, so every hit goes to both. setCustomDimension buffers custom
 * dimensions, and the next trackScreen call attaches them and then clears them. Screen views and
 * events are sent only when the inherited trackingEnabled flag is true, and each first writes a
 * log trace through logEvent.
 */
package com.alvetra.masque.simplicity.analytics;

import android.content.Context;

import com.alvetra.util.Logger;
import com.alvetra.masque.simplicity.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleAnalyticsTracker extends AnalyticsTracker {
    /**
     * These are static, so each new instance reassigns them for every instance; the base class
     * getInstance normally builds only one.
     */
    private static GoogleAnalytics analytics;
    private static Tracker globalTracker;
    private static Tracker appTracker;
    private boolean debugBuild = false;

    /**
     * Holds pending dimensions. Keys are Integer dimension indexes boxed from setCustomDimension
     * and values are Strings; trackScreen casts them back to those types.
     */
    private HashMap customData;

    public GoogleAnalyticsTracker(Context context) {
        super(context);
        customData = new HashMap();
        analytics = GoogleAnalytics.getInstance(context);

        appTracker = analytics.newTracker(R.xml.google_analytics_app);
        appTracker.enableAdvertisingIdCollection(true);

        globalTracker = analytics.newTracker(R.xml.google_analytics_global);
        globalTracker.enableAdvertisingIdCollection(true);
    }

    @Override
    public void setCustomDimension(int key, String value) {
        // A second call with the same index before trackScreen overwrites the earlier value.
        customData.put(key, value);
    }

    @Override
    public void trackScreen(String screenName) {
        logEvent(trackingEnabled, "Screen View: " + screenName, null);
        if(trackingEnabled) {
            HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder();

            // Each pending dimension is copied into the builder and then removed. Dimensions set
            // before one screen view therefore apply to that single hit and are not carried to the
            // next.
            for(Iterator iter = customData.entrySet().iterator(); iter.hasNext();) {
                Map.Entry entry = (Map.Entry) iter.next();
                Logger.info("Google Analytics Helper", "      Custom Data [ " + entry.getKey() + ", " + entry.getValue() + " ]");
                screenViewBuilder.setCustomDimension(((Integer) entry.getKey()).intValue(), (String) entry.getValue());
                iter.remove();
            }
            // The screen name stays set on each tracker, so hits sent through it afterwards, such
            // as events, also carry it.
            appTracker.setScreenName(screenName);
            appTracker.send(screenViewBuilder.build());
            globalTracker.setScreenName(screenName);
            // build is called again on the same builder, so the global tracker receives the same
            // dimensions as the app tracker.
            globalTracker.send(screenViewBuilder.build());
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
            // The label is logged under the key Event; this JSON is used only for the log trace.
            json.put("Event", label);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logEvent(trackingEnabled, "Event:", json);
        if(trackingEnabled) {
            appTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
            globalTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
        }
    }

    /**
     * Purchase hits go to both trackers without checking trackingEnabled; only the closing
     * trackEvent call checks it. For a price of -2.0, the transaction revenue is |-2.0 × 0.7| =
     * 1.4 and the item price is 2.0.
     */
    @Override
    public void trackPurchase(String transactionId, String name, String sku, double price, String currency) {
        // Revenue is reported as 70% of the price
        HitBuilders.TransactionBuilder transactionBuilder = new HitBuilders.TransactionBuilder().setTransactionId(transactionId).setAffiliation("Google Play")
                .setRevenue(Math.abs(price * 0.7)).setTax(0.0).setShipping(0.0).setCurrencyCode(currency);
        // Each transaction gets one item of quantity 1, linked to it by the same transaction id.
        HitBuilders.ItemBuilder itemBuilder = new HitBuilders.ItemBuilder().setTransactionId(transactionId).setName(name).setSku(sku)
                .setPrice(Math.abs(price)).setQuantity(1l).setCurrencyCode(currency);

        appTracker.send(transactionBuilder.build());
        appTracker.send(itemBuilder.build());

        globalTracker.send(transactionBuilder.build());
        globalTracker.send(itemBuilder.build());

        // Also records the purchase as a User event labelled with the product name.
        trackEvent("User", "In-App Purchase", name);
    }

    @Override
    protected void logEvent(boolean trackEvent, String eventName, JSONObject extras) {
        Logger.info("Google Analytics Helper", "Analytics Log");
        if(debugBuild && !trackEvent) {
            Logger.info("Google Analytics Helper", "Not Tracking event due to debug build.");
        } else if(!trackEvent) {
            Logger.info("Google Analytics Helper", "Not Tracking event due to preferences.");
        } else {
            Logger.info("Google Analytics Helper", "Tracking event.");
        }
        Logger.info("Google Analytics Helper", "   Event: " + eventName);
        if(extras != null) {
            Iterator<String> i = extras.keys();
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
