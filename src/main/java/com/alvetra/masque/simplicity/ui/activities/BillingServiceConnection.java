/*
 * Handles the billing service binding and, once it connects, loads purchase and product data into
 * MainAppActivity. onServiceConnected stores the service interface on the activity and queries
 * owned purchases. It then queries details for four fixed SKUs and calls loadInventory before the
 * hasPurchase checks. Those checks feed two analytics custom dimensions. onServiceDisconnected
 * clears the reference so other code can see the service is gone.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.alvetra.masque.simplicity.analytics.AnalyticsTracker;
import com.billing.inapp.aidl.BillingServiceStub;

import java.util.ArrayList;

import org.json.JSONArray;

class BillingServiceConnection implements ServiceConnection {
    final MainAppActivity activity;

    BillingServiceConnection(MainAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.billingService = BillingServiceStub.asInterface(service);

        try {
            // Both queries pass version 3, the activity's package name and the inapp item type.
            activity.ownedItems = activity.billingService.queryPurchases(3, activity.getPackageName(), "inapp", (String) null);
            ArrayList<String> skuList = new ArrayList<>();
            skuList.add("com.alvetra.masque.simplicity.hand_set_1");
            skuList.add("com.alvetra.masque.simplicity.tick_set_1");
            skuList.add("com.alvetra.masque.simplicity.premium");
            skuList.add("com.alvetra.masque.simplicity.custom_colors");
            Bundle querySkus = new Bundle();
            // The four SKUs go into the bundle under the ITEM_ID_LIST key.
            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

            activity.skuDetails = activity.billingService.querySkuDetails(3, activity.getPackageName(), "inapp", querySkus);

            activity.loadInventory();

            // Dimension 6 receives the string "true" or "false" for premium ownership.
            AnalyticsTracker.getInstance(activity).setCustomDimension(6, Boolean.toString(activity.hasPurchase("com.alvetra.masque.simplicity.premium")));
            // Dimension 8 gets a JSON array of labels for the owned items, in fixed order. For
            // example, owning premium and the tick set gives ["Premium","Ticks Kit"], and owning
            // nothing gives [].
            JSONArray purchases = new JSONArray();
            if (activity.hasPurchase("com.alvetra.masque.simplicity.premium")) {
                purchases.put("Premium");
            }
            if (activity.hasPurchase("com.alvetra.masque.simplicity.hand_set_1")) {
                purchases.put("Hands Kit");
            }
            if (activity.hasPurchase("com.alvetra.masque.simplicity.tick_set_1")) {
                purchases.put("Ticks Kit");
            }
            if (activity.hasPurchase("com.alvetra.masque.simplicity.custom_colors")) {
                purchases.put("Custom Colors");
            }
            AnalyticsTracker.getInstance(activity).setCustomDimension(8, purchases.toString());

        } catch (RemoteException e) {
            // A RemoteException skips every later step in the try, including loadInventory and
            // both dimensions; it is only printed.
            e.printStackTrace();
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Cleared so the activity can tell the service is no longer bound.
        activity.billingService = null;
    }
}
