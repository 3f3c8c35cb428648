/*
 * Runs the watch face as its host would: the service, its engine, and a 320 px bitmap surface in a
 * round configuration. It checks the drawn pixels, the introduction sent to the phone, and that
 * settings received as a message change the next frame. It also checks that the watch's battery
 * receiver stores and forwards levels, that it registers only once across instances, and that
 * UpdateService schedules the repeating alarm that triggers that registration. Native graphics
 * mode makes the drawing real, so pixel colors can be compared with color resources.
 */
package com.alvetra.masque.simplicity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.os.Build;

import com.alvetra.masque.simplicity.utils.UpdateService;
import com.google.android.gms.wearable.MessageEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "round")
public class WatchFaceTest extends AppTestCase {



    /** The face as the watch's host starts it, drawing on the surface. */
    private static WatchFaceEngine runningFace(BitmapSurfaceHolder surface) {
        // create() runs the service's onCreate before onCreateEngine, in the host's order.
        MasqueWatchFace service = Robolectric.buildService(MasqueWatchFace.class).create().get();
        // The cast lets the tests call invalidate and the other WatchFaceEngine methods directly.
        WatchFaceEngine engine = (WatchFaceEngine) service.onCreateEngine();
        engine.onCreate(surface);
        // Unlike in WatchStart, onSurfaceCreated is skipped; the size change is enough for the
        // first frame to be in the bitmap.
        engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, 320, 320);
        return engine;
    }

    @Test
    public void watchFaceDrawsTheChosenStyleAndIntroducesTheWatch() throws Exception {
        // These are committed before the engine exists, so its very first frame already uses them.
        preferences.edit().putInt("watchThemeColors", 2).putInt("watchComplicationTop", 0).commit();
        BitmapSurfaceHolder surface = new BitmapSurfaceHolder(320);
        WatchFaceEngine engine = runningFace(surface);

        // Royal's background away from the hands and the info circles.
        assertEquals(app.getResources().getColor(R.color.background_primary_royal), surface.frame.getPixel(40, 280));
        waitUntil(() -> !sent("/watchface/init").isEmpty());
        // The face reports Build.BOARD as its device name.
        assertEquals(Build.BOARD, new JSONObject(sent("/watchface/init").get(0)).getString("Watch Device"));
        // The face's update broadcast reaches the watch's listener, not the phone's BackgroundUpdate.
        assertFalse(new JSONObject(preferences.getString("internalDataHolder", "{}")).has("next_alarm_time"));
        // Each test ends the engine it started.
        engine.onDestroy();
    }

    @Test
    public void thePhonesSettingsAreStoredAndRestyleTheRunningFace() throws Exception {
        BitmapSurfaceHolder surface = new BitmapSurfaceHolder(320);
        WatchFaceEngine engine = runningFace(surface);
        int royal = app.getResources().getColor(R.color.background_primary_royal);
        // Precondition: with the default settings the checked pixel is not royal, so the later
        // match proves the message changed the look.
        assertNotEquals(royal, surface.frame.getPixel(40, 280));

        // The settings arrive the way the phone sends them; the listener must store each key in
        // the preferences.
        Robolectric.buildService(MessageListenerService.class).create().get().onMessageReceived(new MessageEvent("/settings/changed",
                "{\"watchThemeColors\":2,\"watchThemeHands\":3,\"watchComplicationTop\":0}".getBytes()));
        assertEquals(3, preferences.getInt("watchThemeHands", 0));
        // The read defaults to 7, so a missing key cannot pass as 0.
        assertEquals(0, preferences.getInt("watchComplicationTop", 7));
        // The pixel is read straight after this call, so the new frame must be drawn within it.
        engine.invalidate();
        assertEquals(royal, surface.frame.getPixel(40, 280));
        engine.onDestroy();
    }

    private static Intent battery(int level, int scale) {
        // Level over scale gives the percentage: 45 of 50 and 90 of 100 are both 90%.
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, scale);
    }

    @Test
    public void watchBatteryIsStoredAndSentOncePerChange() throws Exception {
        WatchBatteryListener listener = new WatchBatteryListener();
        // Both reports mean 90%, so the second one is no change: one local broadcast and one
        // message follow, not two.
        listener.onReceive(app, battery(45, 50));
        listener.onReceive(app, battery(90, 100));

        assertEquals(90, new JSONObject(preferences.getString("internalDataHolder", "{}")).getInt("watch_battery_level"));
        assertEquals(1, shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "BroadcastLocalDataUpdate".equals(i.getAction())).count());
        waitUntil(() -> sent("/data/changed").size() == 1);
        assertEquals(90, new JSONObject(sent("/data/changed").get(0)).getInt("watch_battery_level"));
    }

    @Test
    public void theWatchsAlarmRegistersOneBatteryReceiver() {
        // This is the action the repeating alarm carries, as the last test shows.
        Intent alarm = new Intent("com.example.masque.simplicity.REGISTER_WATCH_UPDATES");
        // Android hands each broadcast to a new instance of a manifest receiver.
        new WatchBatteryListener().onReceive(app, alarm);
        new WatchBatteryListener().onReceive(app, alarm);
        // Two new instances still register only one battery receiver; the static registered flag,
        // which AppTestCase resets, is what they share.
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.broadcastReceiver instanceof WatchBatteryListener && r.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED)).count());
    }

    @Test
    public void updateServiceSchedulesTheRepeatingUpdate() {
        // startId 1 with no flags, as a first start.
        Robolectric.buildService(UpdateService.class).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.getIntervalMs());
        assertEquals("com.example.masque.simplicity.REGISTER_WATCH_UPDATES", shadowOf(alarm.operation).getSavedIntent().getAction());
        // The first trigger is now or earlier, so the first update runs at once and not fifteen
        // minutes later.
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis());
    }
}
