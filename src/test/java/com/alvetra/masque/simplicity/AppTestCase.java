/*
 * Gives each Robolectric test a fresh app. Before a test, install binds the application and its
 * default preferences, grants the normal permissions and empties the static sent-message and
 * analytics-hit lists. After it, endProcess uses reflection to drop the Parse SDK's state and the
 * app's static singletons, flags and listener, so the next test rebuilds them. Tests drive
 * background work with idle or waitUntil, which run the main looper. They check results through
 * sent and hitsWith, which filter the static lists, or through parseServer, which speaks HTTP to a
 * local Parse server.
 */
package com.alvetra.masque.simplicity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.alvetra.masque.simplicity.analytics.AnalyticsTracker;
import com.alvetra.masque.simplicity.support.RemoteConfig;
import com.alvetra.masque.simplicity.support.WearMessenger;
import com.alvetra.masque.simplicity.ui.activities.BaseThemedActivity;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.parse.Parse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the Robolectric tests. Each test is a fresh start of the app: the app's and the Parse
 * SDK's process-wide singletons are dropped after it, as a new process would have them.
 */
public abstract class AppTestCase {
    /**
     * Both fields are set anew in install before every test. preferences is the default store the
     * app itself reads, so tests seed and check values through it.
     */
    protected Application app;
    protected SharedPreferences preferences;

    @Before
    public void install() {
        app = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(app);
        // Normal permissions are granted when the app is installed.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK);
        // These lists are static and outlive a test; without clearing them, sent and hitsWith
        // would also count messages and hits from earlier tests.
        MessageApi.sentMessages.clear();
        Tracker.hits.clear();
    }

    @After
    public void endProcess() throws Exception {
        // destroy is not public, so it is reached through reflection; it is static, hence the null
        // receiver in invoke.
        Method destroy = Parse.class.getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        destroy.invoke(null);
        clearStatic(WearMessenger.class, "instance");
        // The pending-message map is static and survives dropping the instance, so it is emptied
        // too; otherwise one test's queued messages would still be there in the next.
        Field pending = WearMessenger.class.getDeclaredField("pendingMessages");
        pending.setAccessible(true);
        ((Map<?, ?>) pending.get(null)).clear();
        clearStatic(AnalyticsTracker.class, "sInstance");
        clearStatic(RemoteConfig.class, "instance");
        BaseThemedActivity.preferences = null;
        // The flag is static, as the null receiver shows; it is reset so each test begins with no
        // battery receiver counted as registered.
        Field registered = WatchBatteryListener.class.getDeclaredField("registered");
        registered.setAccessible(true);
        registered.setBoolean(null, false);
        // The listener is static, so a lambda set by one test must not receive the next test's
        // events.
        MessageListenerService.setListener(null);
    }

    /**
     * Nulls a static field whatever its visibility; a missing field throws NoSuchFieldException,
     * which fails endProcess.
     */
    private static void clearStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Lets lambdas throw checked exceptions, so a check can parse JSON or call the server
     * directly.
     */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Any exception from the check becomes an AssertionError, so waitUntil fails the test at once
     * instead of retrying.
     */
    private static boolean holds(Condition condition) {
        try {
            return condition.holds();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs what is due on the main looper: posted work and delivered broadcasts.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, while background threads (Parse, Volley,
     * the message sender) finish their work; fails after twenty seconds.
     */
    public static void waitUntil(Condition condition) {
        // The deadline uses wall-clock time, because the background threads run in real time and
        // not on the looper's clock. The condition is checked first, so one that already holds
        // returns without any idle.
        long end = System.currentTimeMillis() + 20000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Condition not met in time");
            }
            // Each pass runs what the other threads posted to the main looper, then sleeps 20 ms
            // so they can progress; that gives at most about a thousand passes before the twenty
            // seconds run out.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A call of the local Parse server's REST interface, as a client: its JSON answer, or null
     * when the server answers 404.
     */
    public static JSONObject parseServer(String method, String path, String body) throws Exception {
        return parseServer(method, path, body, false);
    }

    /**
     * The same call with the master key, which only the tests' own setup uses.
     */
    public static JSONObject parseServerAsMaster(String method, String path, String body) throws Exception {
        return parseServer(method, path, body, true);
    }

    private static JSONObject parseServer(String method, String path, String body, boolean master) throws Exception {
        // The path is appended after the mount's trailing slash, so callers pass it without a
        // leading slash.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:1337/parse/" + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("X-Parse-Application-Id", "YOUR_PARSE_APPLICATION_ID");
        // master picks both the header name and its value: the master key for setup, the client
        // key otherwise.
        connection.setRequestProperty(master ? "X-Parse-Master-Key" : "X-Parse-Client-Key", master ? "local-test-master-key" : "YOUR_PARSE_CLIENT_KEY");
        // A null body sends no content and no Content-Type, as a GET needs.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        // Only 404 is turned into null; for any other error status getInputStream throws an
        // IOException, which fails the test.
        if (connection.getResponseCode() == 404) {
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            // The answer must be a JSON object; an array or empty text makes JSONObject throw.
            return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
    }

    /**
     * The messages sent to the watch on a path, as text.
     */
    public static List<String> sent(String path) {
        List<String> messages = new ArrayList<>();
        // The lock is on the list itself, since the sending thread can add to it while this loop
        // iterates.
        synchronized (MessageApi.sentMessages) {
            for (MessageEvent message : MessageApi.sentMessages) {
                if (message.getPath().equals(path)) {
                    // The data is decoded with the platform default charset, the same one the
                    // tests use when they encode with getBytes().
                    messages.add(new String(message.getData()));
                }
            }
        }
        return messages;
    }

    /**
     * The analytics hits that carry the given value.
     */
    public static List<Map<String, String>> hitsWith(String value) {
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (Tracker.hits) {
            for (Map<String, String> hit : Tracker.hits) {
                // The match is on any field's value, not its key, so hitsWith("Main Screen") finds
                // the screen hit whatever field holds the name.
                if (hit.containsValue(value)) {
                    found.add(hit);
                }
            }
        }
        return found;
    }
}
