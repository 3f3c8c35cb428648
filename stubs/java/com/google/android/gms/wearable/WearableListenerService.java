package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Play services' WearableListenerService: a Service that messages from the other
 * device reach through {@code onMessageReceived}; paths a subclass does not handle end here.
 */
public class WearableListenerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Null here; the library returns the binder that delivers messages.
        return null;
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }
}
