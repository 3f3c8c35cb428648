/*
 * Drives SettingsActivity under Robolectric against a Parse server. List settings are chosen
 * through their change listeners, and the redeem dialog is filled in and submitted through the
 * alert-dialog shadow. The refresh and suggestion entries are clicked by calling their listeners
 * directly. Most tests first log in an anonymous Parse user and build the activity only after that
 * user has an object id, because which entries the screen offers depends on the user. Results are
 * read back from shared preferences, from the JSON messages returned by sent("/data/changed"),
 * from the latest dialog's message, and from the intent the activity started.
 */
package com.alvetra.masque.simplicity.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.alvetra.masque.simplicity.AppTestCase;
import com.alvetra.masque.simplicity.R;
import com.alvetra.masque.simplicity.cloud.ColorStore;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends AppTestCase {



    /**
     * logIn is given no callback, so the current user turns up later; the wait makes sure the user
     * exists and has been saved before setup() runs the activity through create, start and resume.
     */
    private static SettingsActivity openAnonymously() {
        ParseAnonymousUtils.logIn(null);
        waitUntil(() -> ParseUser.getCurrentUser() != null && ParseUser.getCurrentUser().getObjectId() != null);
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** What choosing an entry of a list setting does. */
    private static void choose(SettingsActivity activity, String key, String value) {
        // This follows the order a real pick uses: the listener is asked first and the value is
        // stored only if it returns true, so a refused value keeps the old value and summary.
        ListPreference list = (ListPreference) activity.findPreference(key);
        if (list.getOnPreferenceChangeListener().onPreferenceChange(list, value)) {
            list.setValue(value);
        }
    }

    @Test
    public void unitsAndDateFormatGoToTheWatchData() throws Exception {
        SettingsActivity activity = openAnonymously();
        choose(activity, "weatherScale", "0");
        // Waiting for the first message before making the second choice keeps the two updates
        // apart, so the list checked below holds one message per choice, in order.
        waitUntil(() -> sent("/data/changed").size() == 1);
        choose(activity, "dateFormat", "1");

        // "{}" is used only if the holder was never written; in that case getString below throws
        // JSONException and the test fails there.
        JSONObject data = new JSONObject(preferences.getString("internalDataHolder", "{}"));
        assertEquals("0", data.getString("weather_units"));
        assertEquals("1", data.getString("date_format"));
        // The raw values "0" and "1" are stored, but the summaries show the chosen entries'
        // labels, so the summary is refreshed from the entry and not from the value.
        assertEquals("Celsius", activity.findPreference("weatherScale").getSummary().toString());
        assertEquals("Month/Day", activity.findPreference("dateFormat").getSummary().toString());
        waitUntil(() -> sent("/data/changed").size() == 2);
        List<String> messages = sent("/data/changed");
        // Each message carries the setting changed at its step: the first has weather_units "0",
        // the second date_format "1".
        assertEquals("0", new JSONObject(messages.get(0)).getString("weather_units"));
        assertEquals("1", new JSONObject(messages.get(1)).getString("date_format"));
    }

    /**
     * The click listener is called directly, and idle() lets the prompt show so it becomes the
     * latest dialog. The code is typed into promo_code and OK is pressed. The helper returns only
     * after a different dialog has become the latest one, which is the reply to the code, so
     * callers can read its message straight away.
     */
    private static void redeem(SettingsActivity activity, String code) {
        Preference redeem = activity.findPreference("preferenceRedeemCode");
        redeem.getOnPreferenceClickListener().onPreferenceClick(redeem);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.promo_code)).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
    }

    @Test
    public void unknownAndUsedUpPromoCodesAreNotRecognised() throws Exception {
        SettingsActivity activity = openAnonymously();
        String notRecognised = activity.getString(R.string.promo_code_not_recognized);
        redeem(activity, "UNKNOWN-" + UUID.randomUUID());
        // The reply read here is the dialog that redeem waited for, not the prompt.
        assertEquals(notRecognised, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        String usedUp = "USED-" + UUID.randomUUID();
        // The code is saved on the server with available_uses 0, so it exists but has no uses
        // left; it must get the same message as the random unknown code above.
        parseServer("POST", "classes/promo_codes", "{\"promo_code\":\"" + usedUp + "\",\"available_uses\":0}");
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        redeem(activity, usedUp);
        assertEquals(notRecognised, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void anAnonymousUserGetsNoRefreshAndNoDebugSettings() {
        SettingsActivity activity = openAnonymously();
        // For an anonymous user the refresh and debug entries are removed from the screen, so
        // findPreference gives null for them, while the redeem entry stays.
        assertNull(activity.findPreference("preferenceForceRefreshData"));
        assertNull(activity.findPreference("preferencesDebug"));
        assertNotNull(activity.findPreference("preferenceRedeemCode"));
    }

    @Test
    public void forceRefreshPinsTheUsersKitsFromTheServer() throws Exception {
        // A random address keeps repeated runs against the same server from clashing with an
        // existing username.
        String email = "refresh-" + UUID.randomUUID() + "@example.com";
        JSONObject user = parseServer("POST", "users", "{\"username\":\"" + email + "\",\"password\":\"secret\"}");
        // The kit is tied to this user through a Parse pointer to _User and is marked not shared.
        JSONObject kit = parseServer("POST", "classes/ColorSchemes", "{\"code\":\"x\",\"title\":\"From the web\",\"is_shared\":false,"
                + "\"owner\":{\"__type\":\"Pointer\",\"className\":\"_User\",\"objectId\":\"" + user.getString("objectId") + "\"}}");
        ParseUser.logInInBackground(email, "secret", null);
        // The wait checks for this username and not just for any current user, so an anonymous
        // user still logged in from before does not count.
        waitUntil(() -> ParseUser.getCurrentUser() != null && email.equals(ParseUser.getCurrentUser().getUsername()));

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Preference refresh = activity.findPreference("preferenceForceRefreshData");
        refresh.getOnPreferenceClickListener().onPreferenceClick(refresh);
        String[] title = new String[1];
        // ColorStore is asked again on every poll, and idle() lets its callback run, until the
        // refreshed kit's title can be read. title is a one-element array so the lambda can write
        // to it.
        waitUntil(() -> {
            new ColorStore().getColor(kit.getString("objectId"), (name, code) -> title[0] = name);
            idle();
            return "From the web".equals(title[0]);
        });
    }

    /**
     * The helper waits until the activity's configManager has a SUGGESTION_URL and
     * internalUpdateTime is above 0. It then clicks the suggestion entry with a null preference,
     * so the listener must not use its argument, and returns the data URL of the VIEW intent that
     * was started.
     */
    private static String suggestionLink() {
        SettingsActivity activity = openAnonymously();
        waitUntil(() -> activity.configManager.get("SUGGESTION_URL") != null && preferences().getLong("internalUpdateTime", 0) > 0);
        new SuggestComplicationClickListener(activity).onPreferenceClick(null);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        return browser.getDataString();
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void suggestionLinkComesFromTheServersConfig() throws Exception {
        parseServerAsMaster("PUT", "config", "{\"params\":{\"SUGGESTION_URL\":\"http://facestudio.example/suggest\"}}");
        assertEquals("http://facestudio.example/suggest", suggestionLink());
    }

    @Test
    public void suggestionLinkFallsBackToTheDefault() throws Exception {
        // The Delete op removes SUGGESTION_URL from the server config. configManager must still
        // return a non-null default for that key, or the wait in suggestionLink would never end.
        parseServerAsMaster("PUT", "config", "{\"params\":{\"SUGGESTION_URL\":{\"__op\":\"Delete\"}}}");
        assertEquals("http://facestudio.example", suggestionLink());
    }
}
