/*
 * Checks how the app handles watch messages and analytics. MessageListenerService turns incoming
 * events into stored data, local broadcasts and listener calls. WearMessenger holds outgoing
 * messages until the main looper runs. AnalyticsTracker turns screens and events into hits.
 * Results are read from the default preferences, the shadow application's broadcasts, and the
 * static message and hit lists that AppTestCase empties for each test.
 */
package com.alvetra.masque.simplicity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.alvetra.masque.simplicity.analytics.AnalyticsTracker;
import com.alvetra.masque.simplicity.analytics.GoogleAnalyticsTracker;
import com.alvetra.masque.simplicity.support.WearMessenger;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagesAndAnalyticsTest extends AppTestCase {



    @Test
    public void watchDataIsStoredAndAnnounced() throws Exception {
        MessageListenerService service = Robolectric.buildService(MessageListenerService.class).create().get();
        // The payload is JSON text. The level must end up inside the JSON kept under
        // internalDataHolder, not as a preference of its own.
        service.onMessageReceived(new MessageEvent("/data/changed", "{\"watch_battery_level\":42}".getBytes()));

        assertEquals(42, new JSONObject(preferences.getString("internalDataHolder", "{}")).getInt("watch_battery_level"));
        // get(0) requires the data update to be the first broadcast the app sent in this test.
        assertEquals("BroadcastLocalDataUpdate", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void watchIntroductionReachesTheListenerAndIsTrackedOnce() {
        List<String> boards = new ArrayList<>();
        // The static listener receives the watch's device name; AppTestCase resets it after the
        // test.
        MessageListenerService.setListener(boards::add);
        MessageListenerService service = Robolectric.buildService(MessageListenerService.class).create().get();
        service.onMessageReceived(new MessageEvent("/watchface/init", "{\"Watch Device\":\"minnow\"}".getBytes()));
        service.onMessageReceived(new MessageEvent("/watchface/init", "{\"Watch Device\":\"sprat\"}".getBytes()));
        // Malformed JSON is not dropped: the listener still gets a value, "err".
        service.onMessageReceived(new MessageEvent("/watchface/init", "not json".getBytes()));

        assertEquals(List.of("minnow", "sprat", "err"), boards);
        // Each event goes to the app's and the global tracker, once.
        assertEquals(2, hitsWith("Wear Device Changed").size());
        // The stored flag is what limits tracking: three introductions yield one tracked event, so
        // two hits and not six.
        assertTrue(preferences.getBoolean("internalHasTrackedWearDevice", false));
    }

    @Test
    public void messagesWaitForTheConnectionThenGoToTheWatch() throws Exception {
        WearMessenger messenger = WearMessenger.getInstance(app);
        // Both messages are only queued at this point; nothing goes out before the main looper
        // runs.
        messenger.sendMessage("/data/changed", "{}");
        messenger.sendJsonMessage("/settings/changed", new JSONObject().put("watchThemeHands", 3));
        // Waiting 100 ms of real time shows that time alone does not send the queued messages.
        Thread.sleep(100);
        assertTrue(MessageApi.sentMessages.isEmpty());

        // idle runs the queued step on the main looper; the sends then finish on another thread,
        // hence the waitUntil.
        idle();
        waitUntil(() -> MessageApi.sentMessages.size() == 2);
        // sendJsonMessage sends the object's text, so {"watchThemeHands":3} arrives exactly as
        // written.
        assertEquals(List.of("{\"watchThemeHands\":3}"), sent("/settings/changed"));
    }

    @Test
    public void usageIsTrackedUnlessTurnedOff() {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(app);
        // Dimension 6 appears in later hits as the field &cd6, which the first assertion reads.
        tracker.setCustomDimension(6, "true");
        tracker.trackScreen("Main Screen");
        tracker.trackEvent("User", "Changed Hands", "3");
        assertEquals("true", hitsWith("Main Screen").get(0).get("&cd6"));
        assertEquals("3", hitsWith("Changed Hands").get(0).get("&el"));
        // Two calls, each giving one hit for each of the two property values: 2 x 2 = 4.
        assertEquals(4, hitsWith("UA-LOCAL-APP").size() + hitsWith("UA-LOCAL-GLOBAL").size());
    }

    @Test
    public void nothingIsTrackedWhenUsageTrackingIsOff() {
        preferences.edit().putBoolean("internalShouldTrackUsage", false).commit();
        // The setting is read when the tracker is made, at the app's next start.
        AnalyticsTracker tracker = new GoogleAnalyticsTracker(app);
        tracker.setCustomDimension(6, "true");
        tracker.trackScreen("Main Screen");
        tracker.trackEvent("User", "Changed Hands", "3");
        // Both checks sit in one assertion: neither the screen nor the event may produce any hit.
        assertTrue(hitsWith("Main Screen").isEmpty() && hitsWith("Changed Hands").isEmpty());
    }
}
