package com.alvetra.masque.simplicity.utils;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.alvetra.util.Logger;
import com.alvetra.masque.simplicity.WatchBatteryListener;

/**
 * The watch's twin of the phone's Updater: keeps one WatchBatteryListener registered for battery
 * changes and schedules the repeating update alarm.
 */
public class UpdateService extends Service {

    private WatchBatteryListener batteryListener = new WatchBatteryListener();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.verbose("Update Service", "Registering for Intent.ACTION_BATTERY_CHANGED");
        registerReceiver(batteryListener, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        batteryListener.scheduleRepeatingUpdate(this);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(batteryListener);
        super.onDestroy();
    }
}
