/*
 * Settings screen that builds the preference list and wires each item to a listener class in this
 * package. It also hosts the promo code flow. RedeemPromoClickListener opens the dialog and
 * PromoDialogShowListener hooks its button. PromoSubmitClickListener calls queryPromoCode, whose
 * PromoCodeQueryCallback calls back into applyPromoUnlocks, showPromoMessage or
 * showPromoCodeError.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.alvetra.resources.Features;
import com.alvetra.util.Logger;
import com.alvetra.masque.simplicity.R;
import com.alvetra.masque.simplicity.analytics.AnalyticsTracker;
import com.alvetra.masque.simplicity.support.RemoteConfig;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

public class SettingsActivity extends ThemedPreferenceActivity {

    /**
     * Log tag shared with the listeners in this package.
     */
    static String TAG = "SettingsActivity";

    /**
     * The listeners are created along with the activity, and each is bound to this instance.
     */
    private Preference.OnPreferenceChangeListener changeListener = new PreferenceSummaryListener(this);
    private Preference.OnPreferenceChangeListener weatherScaleListener = new WeatherScaleChangeListener(this);
    private Preference.OnPreferenceChangeListener dateFormatListener = new DateFormatChangeListener(this);
    private Preference.OnPreferenceClickListener suggestComplicationClickListener = new SuggestComplicationClickListener(this);
    private Preference.OnPreferenceClickListener aboutAppClickListener = new AboutAppClickListener(this);
    private Preference.OnPreferenceClickListener forceRefreshClickListener = new ForceRefreshClickListener(this);
    private Preference.OnPreferenceClickListener redeemCodeClickListener = new RedeemPromoClickListener(this);

    /**
     * Assigned in onCreate and not read anywhere else in this class.
     */
    RemoteConfig configManager;

    /**
     * Attaches the summary listener, then calls it once with the stored value so the summary is
     * correct when the screen opens. A key with no stored value is passed as an empty string.
     */
    private void initPreference(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(changeListener);

        // Trigger the listener immediately with the preference's
        // current value.
        changeListener.onPreferenceChange(preference, PreferenceManager
                .getDefaultSharedPreferences(preference.getContext())
                .getString(preference.getKey(), ""));
    }

    /**
     * Called after a code's use count has been decremented. Each true flag on the code sets a
     * local preference, sets the matching field on the current Parse user and sends an analytics
     * event. The flags are checked independently, so one code can unlock several kits.
     */
    void applyPromoUnlocks(ParseObject promoCode) {
        ParseUser user = ParseUser.getCurrentUser();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (promoCode.getBoolean("unlock_premium")) {
            prefs.edit().putBoolean("com.example.masque.simplicity.premium", true).commit();
            user.put("unlock_premium", true);
            AnalyticsTracker.getInstance(SettingsActivity.this).trackEvent("User", "Promo Code Redeemed", "Redeemed Premium");
            Logger.info(TAG, "Unlocking premium.");
        }
        if (promoCode.getBoolean("unlock_hands")) {
            prefs.edit().putBoolean("com.example.masque.simplicity.hand_set_1", true).commit();
            user.put("unlock_hands", true);
            AnalyticsTracker.getInstance(SettingsActivity.this).trackEvent("User", "Promo Code Redeemed", "Redeemed Hand Kit");
            Logger.info(TAG, "Unlocking hands.");
        }
        if (promoCode.getBoolean("unlock_ticks")) {
            prefs.edit().putBoolean("com.example.masque.simplicity.tick_set_1", true).commit();
            user.put("unlock_ticks", true);
            AnalyticsTracker.getInstance(SettingsActivity.this).trackEvent("User", "Promo Code Redeemed", "Redeemed Tick Kit");
            Logger.info(TAG, "Unlocking ticks.");
        }
        if (promoCode.getBoolean("unlock_colors")) {
            prefs.edit().putBoolean("com.example.masque.simplicity.custom_colors", true).commit();
            user.put("unlock_colors", true);
            AnalyticsTracker.getInstance(SettingsActivity.this).trackEvent("User", "Promo Code Redeemed", "Redeemed Color Kit");
            Logger.info(TAG, "Unlocking colors.");
        }
        // The user is saved even when no flag was set. A redeemed_promo_codes record linking the
        // code string to the user is then written, also in the background.
        user.saveInBackground();
        ParseObject redeemedPromo = new ParseObject("redeemed_promo_codes");
        redeemedPromo.put("promo_code", promoCode.getString("promo_code"));
        redeemedPromo.put("user", ParseUser.getCurrentUser());
        redeemedPromo.saveInBackground();
    }

    /**
     * Looks up an exact match in promo_codes, limited to one row. PromoCodeQueryCallback runs when
     * the query finishes.
     */
    void queryPromoCode(String promoCode) {
        ParseQuery<ParseObject> parseQuery = ParseQuery.getQuery("promo_codes");
        parseQuery.whereEqualTo("promo_code", promoCode);
        parseQuery.setLimit(1);
        parseQuery.findInBackground(new PromoCodeQueryCallback(this));
    }

    /**
     * Sets the summary to the label of the stored value; a value not in the list gives -1 and a
     * null summary.
     */
    private void updateListSummary(Preference preference) {
        ListPreference listPreference = (ListPreference) preference;
        int prefIndex = listPreference.findIndexOfValue(((ListPreference) preference).getValue());
        preference.setSummary(prefIndex >= 0 ? listPreference.getEntries()[prefIndex] : null);
    }

    void showPromoMessage(String message) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.iap_confirmation_message_title);
        alert.setMessage(message);
        alert.setPositiveButton(R.string.okay, new DismissClickListener(this));
        AlertDialog dlg = alert.create();
        dlg.show();
    }

    /**
     * Shows the error dialog used for codes that are unknown or have no uses left.
     */
    final void showPromoCodeError() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.error);
        alert.setMessage(R.string.promo_code_not_recognized);
        alert.setPositiveButton(R.string.okay, new DismissSettingsDialogListener(this));
        AlertDialog dlg = alert.create();
        dlg.show();
    }

    /**
     * Order matters. The superclass onCreate sets up the delegate that setupTheme's action bar
     * calls need. The lookups below need addPreferencesFromResource to have run first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTheme();
        addPreferencesFromResource(R.xml.settings);

        configManager = RemoteConfig.getInstance(this);

        // Debug builds show the watch device and data holder values as summaries; other builds
        // remove the whole debug category.
        if (Features.isDebugBuild()){
            initPreference(findPreference("watchDeviceName"));
            initPreference(findPreference("watchDeviceManufacturer"));
            initPreference(findPreference("internalDataHolder"));
        } else {
            getPreferenceScreen().removePreference(findPreference("preferencesDebug"));
        }

        // These two entries are always removed, so their listener fields are never attached to
        // anything.
        getPreferenceScreen().removePreference(findPreference("preferenceSuggestNewComplication"));
        getPreferenceScreen().removePreference(findPreference("preferenceAboutApp"));

        findPreference("preferenceForceRefreshData").setOnPreferenceClickListener(forceRefreshClickListener);
        // Users linked only anonymously have the force refresh entry removed, even though its
        // listener was set just above.
        if (ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser())) {
            getPreferenceScreen().removePreference(findPreference("preferenceForceRefreshData"));
        }

        findPreference("preferenceRedeemCode").setOnPreferenceClickListener(redeemCodeClickListener);
        findPreference("weatherScale")
                .setOnPreferenceChangeListener(weatherScaleListener);
        findPreference("dateFormat")
                .setOnPreferenceChangeListener(dateFormatListener);

        // List summaries are set once here; after that, the change listeners keep them up to date.
        updateListSummary(findPreference("weatherScale"));
        updateListSummary(findPreference("dateFormat"));
    }
}
