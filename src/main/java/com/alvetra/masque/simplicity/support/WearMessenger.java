/*
 * Sends string messages to connected Wear devices through one shared GoogleApiClient, queuing them
 * while it is not connected. getInstance builds and connects the client once. sendMessage either
 * starts a SendMessageTask thread or stores the message in pendingMessages, and onConnected drains
 * that queue by resending each entry. The client and the queue are static, shared with
 * SendMessageTask, and sendJsonMessage can queue messages before any instance exists.
 */
package com.alvetra.masque.simplicity.support;

import android.content.Context;
import android.os.Bundle;

import com.alvetra.util.Logger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class WearMessenger implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static WearMessenger instance;

    /**
     * Null until the first getInstance call builds it.
     */
    static GoogleApiClient client;
    /**
     * Keyed by path, so queuing a second message for the same path replaces the first; only the
     * latest data per path waits. Send threads queue failures while a flush iterates it.
     */
    static Map pendingMessages = new ConcurrentHashMap();

    private WearMessenger (Context context) {
        client = new GoogleApiClient.Builder(context).addApi(Wearable.API).addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks)this).addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener)this).build();
        client.connect();
    }

    public static WearMessenger getInstance (Context context) {
        if (instance == null) {
            instance = new WearMessenger(context);
        }

        return instance;
    }

    @Override
    public void onConnectionSuspended(int i) {
        Logger.verbose ("MessageHelper", "onConnectionSuspended();");
    }

    @Override
    public void onConnected (Bundle connectionHint) {
        Logger.verbose ("MessageHelper", "onConnected();");

        if (pendingMessages.isEmpty() == false) {
            Logger.verbose("MessageHelper", "Attempting to resolve queue. [Messages Waiting=" + pendingMessages.size() + "]");

            Iterator it = pendingMessages.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> pairs = (Map.Entry)it.next();
                Logger.verbose("MessageHelper", "Attempting to send [" + pairs.getKey() + "," + pairs.getValue() + "]");
                // The entry is removed before it is resent, so a send that fails again re-adds it
                // under the same path for a later flush rather than being lost.
                it.remove();

                sendMessage(pairs.getKey(), pairs.getValue());
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Logger.error ("MessageHelper", "onConnectionFailed();");
        Logger.error ("MessageHelper", result.toString());
    }

    public void sendMessage (String path, String data) {
        // The message is sent on a new thread because SendMessageTask blocks on each API result.
        if (client.isConnected()) {
            Thread thread = new Thread(new SendMessageTask(this, path, data));
            thread.start();
        }
        else {
            Logger.error ("MessageHelper", "Google API not Connected. Adding to queue.");
            pendingMessages.put(path, data);
        }
    }

    public void sendJsonMessage (String path, JSONObject json) {
        if (instance != null) {
            instance.sendMessage(path, json.toString());
        }
        else {
            // With no instance yet, the message waits until getInstance connects the client and
            // onConnected flushes the queue.
            pendingMessages.put(path, json.toString());
        }
    }
}
