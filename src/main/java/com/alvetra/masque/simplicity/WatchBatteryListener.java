package com.alvetra.masque.simplicity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.alvetra.util.JsonUtils;
import com.alvetra.util.Logger;
import com.alvetra.masque.simplicity.support.WearMessenger;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchBatteryListener extends WakefulBroadcastReceiver {
    private JSONObject data;
    /**
     * Android builds a new instance for each broadcast that the manifest delivers, so the flag is
     * kept for the process: only the first alarm registers.
     */
    private static boolean registered = false;
    private SharedPreferences prefs;

    /**
     * commit() writes synchronously, so the stored JSON is in place before the update broadcast
     * goes out.
     */
    private void saveData(Context context){
        // Save the data into global Preferences
        prefs.edit().putString("internalDataHolder", data.toString()).commit();

        // Broadcast to any open WatchFace that the Data has updated
        Intent i = new Intent("BroadcastLocalDataUpdate");
        Logger.info("BackgroundUpdate Receiver", "Sending data update broadcast");
        context.sendBroadcast(i);

        Logger.debug("BackgroundUpdate Receiver", "Saved new data.");
        try {
            Logger.debug("BackgroundUpdate Receiver", data.toString(3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Send the data to the Phone
        Logger.debug("BackgroundUpdate Receiver","Sending new data to phone.");
        WearMessenger.getInstance(context).sendMessage("/data/changed", data.toString());
    }

    public void scheduleRepeatingUpdate(Context ctx) {
        AlarmManager alarmMgr = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);;
        Intent intent = new Intent("com.example.masque.simplicity.REGISTER_WATCH_UPDATES");
        PendingIntent alarmIntent = PendingIntent.getBroadcast(ctx, 0, intent, 0);

        // The first run is immediate, then every fifteen minutes with wake-up; an equal
        // PendingIntent replaces any earlier alarm rather than adding a second one.
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarmIntent);
    }

    @Override
    public void onReceive(Context context, Intent i) {
        Logger.verbose("BackgroundUpdate Receiver", "Calling background update.");

        // Get Preferences
        if (prefs == null) prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Get Starting data from Preferences
        try {
            // Data is reloaded on each receive; missing or unparsable stored JSON starts from an
            // empty object.
            data = new JSONObject(prefs.getString("internalDataHolder", "{}"));
        } catch(JSONException e) {
            Logger.error("BackgroundUpdate Receiver", "Error getting data from Preferences.");
            e.printStackTrace();
            data = new JSONObject();
        }

        // Start Creation of Data

        // BATTERY LEVEL
        // Battery Level changed
        if(i.getAction().matches("android.intent.action.BATTERY_CHANGED")){
            Logger.debug("BackgroundUpdate Receiver", "Intent.ACTION_BATTERY_CHANGED received.");
            // With both extras absent each read is -1, giving 1.0 and a level of 100; level 45 of
            // scale 50 gives 0.9, so 90.
            float batteryPct = i.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / (float) i.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int batteryLevel = Math.round(batteryPct * 100);
            // Only a changed rounded percentage is saved and sent, so repeated battery intents at
            // the same level cause no writes.
            if(JsonUtils.getIntOrZero("watch_battery_level", data) != batteryLevel){
                try {
                    data.put("watch_battery_level", batteryLevel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                saveData(context);
            }else{
                Logger.debug("BackgroundUpdate Receiver", "Prevented un-necessary data update due to phone battery.");
            }
        }else{
            // Any other action registers this instance for battery changes on the application
            // context, outliving the caller; the flag stops repeat registration in this process.
            if(!registered) {
                try {
                    Logger.debug("BackgroundUpdate Receiver", "Registering for Intent.ACTION_BATTERY_CHANGED");
                    IntentFilter batteryChanged = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                    context.getApplicationContext().registerReceiver(this, batteryChanged);
                    registered = true;
                } catch (Exception exception) {
                    Logger.debug("BackgroundUpdate Receiver", "Error when registering for Intent.ACTION_BATTERY_CHANGED");
                    exception.printStackTrace();
                }

            }
        }

    }
}
