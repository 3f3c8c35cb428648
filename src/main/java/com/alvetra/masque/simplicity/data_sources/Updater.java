/*
 * A started service that wires `BackgroundUpdate` into the system. On creation it registers one
 * receiver instance for battery-changed broadcasts. Each start command schedules the repeating
 * fifteen-minute update alarm, and on destruction it unregisters the receiver. Binding is not
 * offered, since `onBind` returns null.
 */
package com.alvetra.masque.simplicity.data_sources;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.alvetra.util.Logger;

public class Updater extends Service{

    /**
     * The same instance is registered and unregistered, so its lazily created preferences,
     * messenger and queue persist across battery broadcasts while the service lives.
     */
    private BackgroundUpdate backgroundUpdate = new BackgroundUpdate();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Logger.verbose("Updater Service", "Registering for Intent.ACTION_BATTERY_CHANGED");
            IntentFilter f = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Battery-changed is a sticky broadcast that only runtime registrations receive, so
            // this also delivers the current battery state right away.
            registerReceiver(backgroundUpdate, f);
        }catch(Exception e){
            Logger.verbose("Updater Service", "Error when registering for Intent.ACTION_BATTERY_CHANGED");
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        backgroundUpdate.scheduleUpdates(this);
        // Sticky restart makes the system recreate the service after it is killed, and the alarm
        // is then scheduled again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(backgroundUpdate);
        super.onDestroy();
    }
}
