/*
 * Checks the phone's background updates. Updater schedules a repeating REGISTER_UPDATES alarm.
 * BackgroundUpdate, run on that action, stores the next alarm clock and the weather for the
 * device's location in the JSON kept under internalDataHolder. Battery changes are stored and sent
 * to the watch on /data/changed. setUp grants location permission and turns on the network
 * provider, so location lookups can succeed. The weather values in the assertions are those the
 * test environment's server answers.
 */
package com.alvetra.masque.simplicity.data_sources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;

import com.alvetra.masque.simplicity.AppTestCase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class BackgroundDataTest extends AppTestCase {
    /**
     * The phone's update action; the watch's alarm uses a different one.
     */
    private static final String REGISTER_UPDATES = "com.example.masque.simplicity.REGISTER_UPDATES";

    private LocationManager locationManager;

    @Before
    public void setUp() {
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The locations below are network-provider locations, so that provider must be on.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /**
     * The whole stored data object, or an empty one before anything is written.
     */
    private JSONObject stored() throws Exception {
        return new JSONObject(preferences.getString("internalDataHolder", "{}"));
    }

    private static Location place(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // A current timestamp makes the location count as recent; the weather test ages one by an
        // hour to get the opposite case.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static Intent battery(int level, int scale) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, scale);
    }

    @Test
    public void updaterKeepsThePhoneBatteryAndSchedulesUpdates() throws Exception {
        Robolectric.buildService(Updater.class).create().startCommand(0, 1);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.getIntervalMs());
        assertEquals(REGISTER_UPDATES, shadowOf(alarm.operation).getSavedIntent().getAction());
        // send() delivers the alarm's broadcast as if it were due, and idle dispatches it to the
        // receiver.
        alarm.operation.send();
        idle();
        // The first update sends one message, so the battery change below must make exactly the
        // second.
        waitUntil(() -> sent("/data/changed").size() == 1);

        // These go through the system, so they reach whatever receiver is registered for battery
        // changes rather than an instance built by hand.
        app.sendBroadcast(battery(45, 50));
        app.sendBroadcast(battery(90, 100));
        idle();
        assertEquals(90, stored().getInt("phone_battery_level"));
        // The phone's alarm reaches the phone's receiver only: the watch's battery listener is not started.
        assertFalse(stored().has("watch_battery_level"));
        // Two broadcasts of the same 90% add one message, not two.
        waitUntil(() -> sent("/data/changed").size() == 2);
        assertEquals(90, new JSONObject(sent("/data/changed").get(1)).getInt("phone_battery_level"));
    }

    @Test
    public void updatesStoreTheNextAlarmOrTheNoAlarmsText() throws Exception {
        // With no alarm clock set, the fallback text and an empty suffix are stored.
        new BackgroundUpdate().onReceive(app, new Intent(REGISTER_UPDATES));
        assertEquals("No alarms", stored().getString("next_alarm_time"));
        assertEquals("", stored().getString("next_alarm_suffix"));

        // Two hours ahead keeps the alarm in the future whenever the test runs.
        long inTwoHours = System.currentTimeMillis() + 2 * 3600 * 1000;
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).setAlarmClock(new AlarmManager.AlarmClockInfo(inTwoHours, null),
                PendingIntent.getBroadcast(app, 1, new Intent("alarm"), PendingIntent.FLAG_IMMUTABLE));
        new BackgroundUpdate().onReceive(app, new Intent(REGISTER_UPDATES));
        // The time is stored in two parts: 12-hour hh:mm and a lower-cased marker. In an English
        // locale, an alarm at 14:05 gives "02:05" and "pm".
        assertEquals(new SimpleDateFormat("hh:mm").format(new Date(inTwoHours)), stored().getString("next_alarm_time"));
        assertEquals(new SimpleDateFormat("aa").format(new Date(inTwoHours)).toLowerCase(), stored().getString("next_alarm_suffix"));
        // Waits until this update's message to the watch has been sent too.
        waitUntil(() -> !sent("/data/changed").isEmpty());
    }

    @Test
    public void weatherOfTheLastFixOrOfANewFixIsStored() throws Exception {
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, place(51.5, -0.1));
        new BackgroundUpdate().onReceive(app, new Intent(REGISTER_UPDATES));
        // The weather arrives on another thread, so the test polls the stored text for the key.
        waitUntil(() -> preferences.getString("internalDataHolder", "").contains("weather_temp"));
        assertEquals(284, stored().getLong("weather_temp"));
        assertEquals("10d", stored().getString("weather_icon"));
        assertEquals("1", stored().getString("weather_units"));

        // A stale fix is not used: one new fix is asked for.
        Location stale = place(51.5, -0.1);
        stale.setTime(System.currentTimeMillis() - AlarmManager.INTERVAL_HOUR);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, stale);
        new BackgroundUpdate().onReceive(app, new Intent(REGISTER_UPDATES));
        // idle lets the update ask for a location before the simulated one arrives; without it,
        // the location could come before anything is listening.
        idle();
        // A location at another place gives a different weather answer, recognised here by its
        // icon.
        shadowOf(locationManager).simulateLocation(place(30.0, 31.2));
        waitUntil(() -> preferences.getString("internalDataHolder", "").contains("01d"));
        assertEquals(302, stored().getLong("weather_temp"));
        // After one location the request is removed, so no listener stays registered.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void weatherServerErrorIsLoggedAndNothingStored() throws Exception {
        // A latitude above 90 is impossible, so the weather request fails.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, place(123, 0));
        new BackgroundUpdate().onReceive(app, new Intent(REGISTER_UPDATES));
        waitUntil(() -> ShadowLog.getLogsForTag("BackgroundUpdate Receiver").stream()
                .anyMatch(log -> log.msg.equals("Error retrieving weather") && log.throwable != null));
        assertFalse(stored().has("weather_temp"));
        // The alarm part is still stored, so a failed weather request does not stop the rest of
        // the update.
        assertNotNull(stored().getString("next_alarm_time"));
    }
}
