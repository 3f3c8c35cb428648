package com.billing.inapp.aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for the app store's in-app billing service (version 3 interface); no store can be
 * reached here. It answers unpaid: no owned items, and SKU details and purchases answer
 * BILLING_UNAVAILABLE. Only a test's own call to {@link #setOwnedItemsForTest} lists owned items.
 */
public class BillingServiceStub {
    public static final int RESULT_OK = 0;
    public static final int RESULT_BILLING_UNAVAILABLE = 3;

    private static final ArrayList<String> ownedItems = new ArrayList<>();

    public static void setOwnedItemsForTest(String... skus) {
        ownedItems.clear();
        ownedItems.addAll(Arrays.asList(skus));
    }

    public static BillingServiceStub asInterface(IBinder binder) {
        // The binder is ignored; every call is answered locally.
        return new BillingServiceStub();
    }

    public Bundle queryPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException {
        Bundle purchases = new Bundle();
        purchases.putInt("RESPONSE_CODE", RESULT_OK);
        // Only the SKU list is returned; the store's answer also carries purchase-data and
        // signature lists.
        purchases.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(ownedItems));
        return purchases;
    }

    public Bundle querySkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException {
        Bundle details = new Bundle();
        details.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
        return details;
    }

    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException {
        Bundle buyIntent = new Bundle();
        buyIntent.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
        return buyIntent;
    }
}
