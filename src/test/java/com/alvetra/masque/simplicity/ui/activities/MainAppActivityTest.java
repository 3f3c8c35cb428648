/*
 * Drives the main screen's picker tabs and menu under Robolectric and checks what each choice
 * writes to preferences and sends to the watch. openMainScreen marks onboarding done, builds the
 * activity, gives the preview a surface and waits for the billing service, so each test starts on
 * a ready screen. Tabs are reached through ScreenViews.tiles by tab index and grid position, and
 * lastSettingsMessage parses the newest message sent on /settings/changed.
 */
package com.alvetra.masque.simplicity.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.widget.LinearLayout;
import android.widget.TextView;

import static com.alvetra.masque.simplicity.ui.activities.ScreenViews.tiles;

import com.alvetra.masque.simplicity.AppTestCase;
import com.alvetra.masque.simplicity.R;
import com.alvetra.masque.simplicity.ui.views.WatchPreviewView;
import com.alvetra.theme.SapphireTheme;
import com.billing.inapp.aidl.BillingServiceStub;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainAppActivityTest extends AppTestCase {

    private ActivityController<MainAppActivity> controller;
    private MainAppActivity activity;

    @Before
    public void openMainScreen() {
        preferences.edit().putInt("onboardingVersion", 1).commit();
        controller = Robolectric.buildActivity(MainAppActivity.class).setup();
        activity = controller.get();
        // The host gives the preview its surface.
        WatchPreviewView preview = activity.findViewById(R.id.watchPreview);
        preview.surfaceChanged(preview.getHolder(), PixelFormat.RGBA_8888, 320, 320);
        // Purchase checks need the billing connection, so no test starts before billingService is
        // set.
        waitUntil(() -> activity.billingService != null);
    }

    private JSONObject lastSettingsMessage() throws Exception {
        // Waits for at least one message, then takes the last, so a test sees its latest click
        // even though earlier messages stay in the list.
        waitUntil(() -> !sent("/settings/changed").isEmpty());
        List<String> messages = sent("/settings/changed");
        return new JSONObject(messages.get(messages.size() - 1));
    }

    @Test
    public void presetColourSchemeIsStoredSentAndApplied() throws Exception {
        tiles(activity, 0).get(1).performClick(); // second tile: Sapphire, scheme 0

        // The preference and the message both carry scheme index 0.
        assertEquals(0, preferences.getInt("watchThemeColors", -1));
        assertEquals(0, lastSettingsMessage().getInt("watchThemeColors"));
        assertTrue(activity.colorScheme instanceof SapphireTheme);
        LinearLayout tabs = activity.findViewById(R.id.tabs);
        // The first tab's label turns to the scheme's complication text colour, showing the theme
        // is applied to the screen itself.
        assertEquals(activity.getResources().getColor(R.color.complication_text_sapphire), ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void freeHandsAndTicksAreStoredAndPaidOnesAskForThePurchase() throws Exception {
        // Tile positions and style numbers differ by tab, so a tile index is not a style number.
        tiles(activity, 2).get(2).performClick(); // hand style 2
        assertEquals(2, preferences.getInt("watchThemeHands", -1));
        assertEquals(2, lastSettingsMessage().getInt("watchThemeHands"));

        tiles(activity, 3).get(2).performClick(); // tick style 1
        assertEquals(1, preferences.getInt("watchThemeTicks", -1));
        assertEquals(1, lastSettingsMessage().getInt("watchThemeTicks"));

        tiles(activity, 2).get(5).performClick(); // hand style 5 of the paid kit
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The paid style is not stored; the hands preference keeps the free style 2 chosen above.
        assertEquals(2, preferences.getInt("watchThemeHands", -1));
        // Dismissed so the next isShowing check can only pass if the tick click opens a new
        // dialog.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        tiles(activity, 3).get(7).performClick(); // tick style 6 of the paid kit
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(1, preferences.getInt("watchThemeTicks", -1));
    }

    @Test
    public void customKitWithoutThePurchaseOffersItAndBillingIsUnavailable() {
        waitUntil(() -> tiles(activity, 1).size() == 1); // only the new-kit tile
        tiles(activity, 1).get(0).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.purchase_prompt_message), shadowOf(prompt).getMessage().toString());

        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait compares identity, so it ends only once a different dialog has been shown.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != prompt);
        AlertDialog unavailable = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.purchase_unavailable), shadowOf(unavailable).getMessage().toString());
        assertEquals(activity.getString(R.string.purchase_retry), unavailable.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Nothing was chosen, so the colour key was never written.
        assertFalse(preferences.contains("watchThemeColors"));
    }

    @Test
    public void infoCircleIsPlacedWhereThePositionDialogSays() throws Exception {
        tiles(activity, 4).get(11).performClick(); // the alarm info circle, id 8
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("complicationFragment") != null);
        DialogFragment positions = (DialogFragment) activity.getFragmentManager().findFragmentByTag("complicationFragment");
        positions.getDialog().findViewById(R.id.position_top).performClick();

        // Choosing the top position stores the circle's id, 8, under watchComplicationTop and
        // sends it.
        assertEquals(8, preferences.getInt("watchComplicationTop", -1));
        waitUntil(() -> sent("/settings/changed").contains("{\"watchComplicationTop\":8}"));

        // The dialog left open when the screen is rebuilt, as on rotation, closes.
        tiles(activity, 4).get(11).performClick();
        idle();
        MainAppActivity rebuilt = controller.recreate().get();
        idle();
        assertNull(rebuilt.getFragmentManager().findFragmentByTag("complicationFragment"));
    }

    @Test
    public void aFinishedPurchaseIsTrackedAndOpensItsItems() {
        BillingServiceStub.setOwnedItemsForTest("com.alvetra.masque.simplicity.hand_set_1");
        Intent result = new Intent().putExtra("INAPP_PURCHASE_DATA",
                "{\"productId\":\"com.alvetra.masque.simplicity.hand_set_1\",\"orderId\":\"GPA.1234\"}");
        // onActivityResult is called directly with the result of a finished purchase, its data in
        // the INAPP_PURCHASE_DATA extra.
        activity.onActivityResult(10295, Activity.RESULT_OK, result);
        // Ownership is cleared right away, so the hand style opening below must come from what the
        // activity recorded, not from the stub.
        BillingServiceStub.setOwnedItemsForTest();

        // Among the hits for the order, one must carry the bought product in its &ic field.
        assertTrue(hitsWith("GPA.1234").stream().anyMatch(hit -> "com.alvetra.masque.simplicity.hand_set_1".equals(hit.get("&ic"))));
        tiles(activity, 2).get(6).performClick(); // hand style 6 of the bought kit
        assertEquals(6, preferences.getInt("watchThemeHands", -1));
    }

    @Test
    public void menuOpensSettings() {
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }
}
