/*
 * A broadcast receiver that keeps one JSON object of phone data, stored in default shared
 * preferences under "internalDataHolder", and pushes it to local listeners and the watch. Each
 * broadcast reloads that object into `data`. A battery-changed intent stores a rounded percentage
 * and saves only when it differs from the stored value. Any other intent starts a location client
 * and writes next-alarm fields, then saves. The location then flows through the listener classes
 * to `requestWeather`, and `WeatherListener` writes weather fields into the same `data` and saves
 * again. `onReceive` must run before any other method, because it sets `context`, `preferences`,
 * `watchClient`, `weatherQueue` and `data`, which the other methods and the listener classes read.
 */
package com.alvetra.masque.simplicity.data_sources;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.BatteryManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.alvetra.util.JsonUtils;
import com.alvetra.util.Logger;
import com.alvetra.masque.simplicity.R;
import com.alvetra.masque.simplicity.support.WearMessenger;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.api.GoogleApiClient;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundUpdate extends WakefulBroadcastReceiver {

    // GoogleAPI Fields
    private GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new LocationConnectionFailedListener(this);
    private boolean isRunning = false;
    private int retryCount = 0;
    /**
     * Set on every `onReceive` and read later by `WeatherListener` to save, after this method has
     * returned.
     */
    Context context;

    /* Request weather listeners */
    private GoogleApiClient.ConnectionCallbacks apiCallbacks = new LocationConnectionCallbacks(this);
    private Response.Listener<JSONObject> weatherListener = new WeatherListener(this);
    private Response.ErrorListener weatherErrorListener = new WeatherErrorListener(this);

    // Data Fields
    JSONObject data;
    /**
     * Replaced by a new manager, with a new client connection, on every non-battery broadcast.
     */
    UserLocationManager locationManager;
    private SharedPreferences preferences;
    private WearMessenger watchClient;

    // Queue
    private RequestQueue weatherQueue;

    public BackgroundUpdate(){

    }

    /**
     * A `JSONException` is only printed, leaving `data` without the new level.
     */
    private void putBatteryLevel(int l){
        try {
            data.put("phone_battery_level", l);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from `LocationReceiver` once a fix arrives; the base URL comes from a string resource
     * with lat/lon appended. Volley answers asynchronously through `weatherListener` or
     * `weatherErrorListener`.
     */
    void requestWeather(Location l){
        String url = context.getString(R.string.weather_server_url) + "/data/2.5/weather?lat=" + l.getLatitude() + "&lon=" + l.getLongitude() + "&APPID=YOUR_OPENWEATHERMAP_APP_ID";
        JsonObjectRequest wr = new JsonObjectRequest(Request.Method.GET, url, weatherListener, weatherErrorListener);
        weatherQueue.add(wr);
    }

    /**
     * Always aims to leave both "next_alarm_time" and "next_alarm_suffix" set, falling back to the
     * no-alarms text with an empty suffix. On Lollipop and later, `getNextAlarmClock` returns null
     * when no alarm is set, which ends in the `NullPointerException` branch.
     */
    private void putNextAlarm(Context context){
        try {
            Date alarm;
            // `ft` gives a 12-hour time with two-digit hour, e.g. "07:30"; `ap` gives the AM/PM
            // marker, lowercased below to "am".
            DateFormat ft = new SimpleDateFormat("hh:mm");
            DateFormat ap = new SimpleDateFormat("aa");

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                AlarmManager myAM = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarm = new Date(myAM.getNextAlarmClock().getTriggerTime());
            }else {
                // Older releases only expose the alarm as display text, so it is parsed back with
                // a pattern chosen by the user's 24-hour setting, e.g. "Mon 7:30 AM" with the
                // 12-hour pattern.
                String s = Settings.System.getString(context.getContentResolver(),  Settings.System.NEXT_ALARM_FORMATTED);
                String DATE_FORMAT_12 = "E h:mm aa";
                String DATE_FORMAT_24 = "E k:mm";
                String dateFormat;

                if (android.text.format.DateFormat.is24HourFormat(context)) dateFormat = DATE_FORMAT_24;
                else dateFormat = DATE_FORMAT_12;

                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

                try {
                    cal.setTime(sdf.parse(s));
                } catch (ParseException e) {
                    e.printStackTrace();
                    // No alarm text to read: stored as no alarms, as when none is set.
                    data.put("next_alarm_time", context.getResources().getString(R.string.no_alarms));
                    data.put("next_alarm_suffix", "");
                    return;
                }

                alarm = cal.getTime();
            }

            // Only an alarm less than one day ahead is shown. For example, an alarm 10 hours away
            // gives "07:30" and "am"; one 30 hours away gives the no-alarms text.
            if((alarm.getTime() - System.currentTimeMillis()) < AlarmManager.INTERVAL_DAY){
                String alarmTime = ft.format(alarm);
                String alarmTimeSuffix = ap.format(alarm).toLowerCase();
                if(alarmTime.isEmpty()){
                    alarmTime = context.getResources().getString(R.string.no_alarms);
                }

                data.put("next_alarm_time", alarmTime);
                data.put("next_alarm_suffix", alarmTimeSuffix);

            }else{
                data.put("next_alarm_time", context.getResources().getString(R.string.no_alarms));
                data.put("next_alarm_suffix", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Fallback so the watch still receives both alarm keys after a failed write.
            try {
                data.put("next_alarm_time", context.getResources().getString(R.string.no_alarms));
                data.put("next_alarm_suffix", "");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }catch (NullPointerException e){
            Logger.error("BackgroundUpdate Receiver", "Might have been no alarm to pull from.", e);
            try {
                data.put("next_alarm_time", context.getResources().getString(R.string.no_alarms));
                data.put("next_alarm_suffix", "");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Commits synchronously before broadcasting, so receivers of "BroadcastLocalDataUpdate" that
     * read preferences see the new data. The whole object then goes to the watch on
     * "/data/changed". It runs once per battery change and up to twice per scheduled update: once
     * after the alarm fields, and again after the weather fields.
     */
    final void saveAndBroadcast(Context context){
        preferences.edit().putString("internalDataHolder", data.toString()).commit();
        Intent in = new Intent("BroadcastLocalDataUpdate");
        Logger.debug("BackgroundUpdate Receiver", "Sending data update broadcast");
        context.sendBroadcast(in);
        Logger.verbose("BackgroundUpdate Receiver", "Saved new data.");
        try {
            Logger.verbose("BackgroundUpdate Receiver", data.toString(3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.verbose("BackgroundUpdate Receiver", "Sending new data to watch.");
        watchClient.sendMessage("/data/changed", data.toString());
    }

    private void startLocationUpdates(Context context){
        locationManager = new UserLocationManager(context, apiCallbacks, connectionFailedListener);
    }

    /**
     * Repeating wake-up alarm that fires immediately and then every fifteen minutes. Request code
     * 0 with no flags yields the same `PendingIntent` on each call, so calling again replaces the
     * earlier alarm instead of adding one.
     */
    public void scheduleUpdates(Context context) {
        // Start Alarm to start background updates.
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("com.example.masque.simplicity.REGISTER_UPDATES");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent i) {
        Logger.info("BackgroundUpdate Receiver", "Calling background update.");

        this.context = context;

        if(preferences == null) preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if(watchClient == null) watchClient = WearMessenger.getInstance(context);
        if(weatherQueue == null) weatherQueue = Volley.newRequestQueue(context);

        try {
            // Reloaded each time so values saved by earlier broadcasts are kept. A missing entry
            // gives "{}", and unparsable JSON falls back to an empty object.
            data = new JSONObject(preferences.getString("internalDataHolder", "{}"));
        } catch (JSONException e) {
            Logger.error("BackgroundUpdate Receiver", "Error getting data from Preferences.");
            e.printStackTrace();
            data = new JSONObject();
        }

        if(i.getAction().matches(Intent.ACTION_BATTERY_CHANGED)){
            Logger.verbose("BackgroundUpdate Receiver", "Intent.ACTION_BATTERY_CHANGED received.");

            int level = i.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = i.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            // Converts the raw level to a percentage, e.g. level 45 with scale 50 gives 90.
            int l = Math.round(((float)level / (float) scale) * 100);
            // Skips saving and the watch message when the rounded percentage is unchanged, since
            // battery broadcasts arrive often.
            if(JsonUtils.getIntOrZero("phone_battery_level", data) != l) {
                putBatteryLevel(l);
                saveAndBroadcast(context);
            }else{
                Logger.verbose("BackgroundUpdate Receiver", "Prevented un-necessary data update due to phone battery.");
            }
        }else{
            /* Begin Fetching GoogleAPI Information */
            startLocationUpdates(context);

            /* Get next alarm */
            putNextAlarm(context);

            // Saves the alarm fields now; weather arrives later and is saved again by
            // `WeatherListener`.
            saveAndBroadcast(context);
        }
    }
}
