/*
 * Checks two things about CustomColorScheme: colours saved in preferences survive a round trip
 * through a share code, and a plain JSON kit is accepted only when it is complete. A scheme is
 * built from resources alone. Colours are loaded from, or written into, the shared preferences
 * passed in, so each test seeds or clears preferences before the step it checks.
 */
package com.alvetra.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.alvetra.masque.simplicity.AppTestCase;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomColorSchemeTest extends AppTestCase {

    private CustomColorScheme scheme() {
        return new CustomColorScheme(app.getResources(), null, null, false);
    }

    @Test
    public void aShareCodeBringsBackTheSameColours() throws Exception {
        preferences.edit().putInt("watchCustomPrimary", 0xFF123456).putInt("watchCustomComplicationText", 0xFFABCDEF).commit();
        CustomColorScheme sender = scheme();
        sender.loadColors(preferences);
        String code = sender.getShareCode();

        // With preferences cleared first, every colour the receiver ends up with has to come from
        // the code.
        preferences.edit().clear().commit();
        CustomColorScheme receiver = scheme();
        receiver.importColors(code, preferences);
        assertEquals(0xFF123456, receiver.getBackgroundPrimaryColor());
        assertEquals(0xFFABCDEF, preferences.getInt("watchCustomComplicationText", 0));
        // Encoding the imported colours again gives the identical code, so the encoding is stable.
        assertEquals(code, receiver.getShareCode());
    }

    @Test
    public void plainJsonIsImportedAndAnIncompleteKitIsRefused() throws Exception {
        String json = "{\"bg_color\":\"#000001\",\"bg_accent_color\":\"#000002\",\"base_tick_color\":\"#000003\","
                + "\"base_hand_color\":\"#000004\",\"base_second_hand_color\":\"#000005\",\"complication_top_color\":\"#000006\","
                + "\"complication_center_color\":\"#000007\",\"complication_bottom_color\":\"#000008\","
                + "\"complication_hand_color\":\"#000009\",\"complication_tick_color\":\"#00000A\",\"complication_text_color\":\"#00000B\"}";
        CustomColorScheme scheme = scheme();
        scheme.importColors(json, preferences);
        // Colours written without alpha come back opaque: #000004 is read as 0xFF000004.
        assertEquals(0xFF000004, scheme.getHandsColor());
        try {
            scheme.importColors("{\"bg_color\":\"#FFFFFF\"}", preferences);
            fail("an incomplete kit was imported");
        } catch (JSONException expected) {
            // The incomplete kit throws before anything is written, so the bg_color #000001 from
            // the first import is still saved.
            assertEquals(0xFF000001, preferences.getInt("watchCustomPrimary", 0));
        }
    }
}
