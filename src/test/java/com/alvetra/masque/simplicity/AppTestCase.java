package com.alvetra.masque.simplicity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvetra.masque.simplicity.analytics.AnalyticsTracker;
import com.alvetra.masque.simplicity.support.RemoteConfig;
import com.alvetra.masque.simplicity.support.WearMessenger;
import com.alvetra.masque.simplicity.ui.activities.BaseThemedActivity;
import com.google.android.gms.analytics.x;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.parse.Parse;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the Robolectric tests. Each test is a fresh start of the app: the app's and the Parse
 * SDK's process-wide singletons are dropped after it, as a new process would have them.
 */
public abstract class AppTestCase {

    @Before
    public void clearRecords() {
        MessageApi.sentMessages.clear();
        x.hits.clear();
    }

    @After
    public void endProcess() throws Exception {
        Method destroy = Parse.class.getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        destroy.invoke(null);
        clearStatic(WearMessenger.class, "instance");
        clearStatic(AnalyticsTracker.class, "sInstance");
        clearStatic(RemoteConfig.class, "instance");
        BaseThemedActivity.preferences = null;
        MessageListenerService.setListener(null);
    }

    private static void clearStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Runs what is due on the main looper: posted work and delivered broadcasts.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, while background threads (Parse, Volley,
     * the message sender) finish their work; fails after ten seconds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The messages sent to the watch on a path, as text.
     */
    public static List<String> sent(String path) {
        List<String> messages = new ArrayList<>();
        synchronized (MessageApi.sentMessages) {
            for (MessageEvent message : MessageApi.sentMessages) {
                if (message.getPath().equals(path)) {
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
        synchronized (x.hits) {
            for (Map<String, String> hit : x.hits) {
                if (hit.containsValue(value)) {
                    found.add(hit);
                }
            }
        }
        return found;
    }
}
