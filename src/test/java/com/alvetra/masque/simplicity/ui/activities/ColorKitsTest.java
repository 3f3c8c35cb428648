/*
 * Exercises the custom colour kit flow end to end under Robolectric: creating a kit from the main
 * screen, listing the user's kits, editing a colour in the picker dialog, saving on leaving the
 * editor, renaming, deleting, sharing and importing from a share link. Every test runs after
 * logIn, which gives an anonymous Parse user with an object id so kits written through ColorStore
 * have an owner, and after noPurchases, which resets the billing stub. Results are read back from
 * the server with row, and the editor is opened with editor, which passes the kit id as the editID
 * extra.
 */
package com.alvetra.masque.simplicity.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import static com.alvetra.masque.simplicity.ui.activities.ScreenViews.find;
import static com.alvetra.masque.simplicity.ui.activities.ScreenViews.tiles;

import com.alvetra.masque.simplicity.AppTestCase;
import com.alvetra.masque.simplicity.R;
import com.alvetra.masque.simplicity.cloud.ColorStore;
import com.alvetra.masque.simplicity.support.ShareLinks;
import com.alvetra.masque.simplicity.ui.views.WatchPreviewView;
import com.alvetra.theme.CustomColorScheme;
import com.billing.inapp.aidl.BillingServiceStub;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;


@RunWith(RobolectricTestRunner.class)
public class ColorKitsTest extends AppTestCase {
    /** The new-kit colours that the main screen creates a kit with. */
    private static final String DEFAULT_CODE = "fwEAAB-LCAAAAAAAAACNkMEKgzAMhu8-xciuOxRhWndV9hqlZmUr00Y0h8Hw3a09CJkbLLnl-_hJ8s6gvRukjka4HOCoVJM3OZzS2CK6wIJeYyVqJ2fY41PQqqiKjT5suAl6jr3RySFF_iGt8SpJSP3QebTsKRimQSTpWtc7ad3VjcKLmt55LTFT__Uq4f252q8fSMu95B9LXWrI5gWJhxkGfwEAAA";


    @Before
    public void logIn() {
        // Marks onboarding as done so MainAppActivity opens the main screen instead of handing off
        // to onboarding, as the launcher test in OnBoardingActivityTest shows.
        preferences.edit().putInt("onboardingVersion", 1).commit();
        ParseAnonymousUtils.logIn(null);
        // Waits for the object id and not just the user, because kit rows carry the owner's object
        // id, which the first test compares.
        waitUntil(() -> ParseUser.getCurrentUser() != null && ParseUser.getCurrentUser().getObjectId() != null);
    }

    @After
    public void noPurchases() {
        // Called with no items so a purchase granted in one test cannot carry over into the next.
        BillingServiceStub.setOwnedItemsForTest();
    }

    /** A kit of the current user, made and pinned through the app's store. */
    private static String newKit(String code) {
        // A one-slot array lets the callback lambda hand back the id, since a lambda may only
        // capture effectively final locals; the wait below holds until the callback has run.
        String[] id = new String[1];
        new ColorStore().addCustomColor2(code, objectId -> id[0] = objectId);
        waitUntil(() -> id[0] != null);
        return id[0];
    }

    private static JSONObject row(String id) throws Exception {
        // Reads the server's copy rather than the local store; the delete test expects null here
        // once the row is gone.
        return parseServer("GET", "classes/ColorSchemes/" + id, null);
    }

    private static ActivityController<CustomColorActivity> editor(String id) {
        // setup drives the activity through create, start and resume, so the editor has handled
        // its editID before the test touches it.
        return Robolectric.buildActivity(CustomColorActivity.class, new Intent(RuntimeEnvironment.getApplication(), CustomColorActivity.class).putExtra("editID", id)).setup();
    }

    @Test
    public void creatingAKitSavesAndPinsItAndOpensTheEditor() throws Exception {
        // Granting the custom colours purchase first makes the new-kit tile create a kit instead
        // of showing the purchase prompt seen in MainAppActivityTest.
        BillingServiceStub.setOwnedItemsForTest("com.alvetra.masque.simplicity.custom_colors");
        preferences.edit().putString("watchCustomName", "Harbour Dusk").commit();
        MainAppActivity main = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        WatchPreviewView preview = main.findViewById(R.id.watchPreview);
        // The preview only gets a surface when surfaceChanged is called, so the test supplies a
        // 320 by 320 one by hand.
        preview.surfaceChanged(preview.getHolder(), PixelFormat.RGBA_8888, 320, 320);
        // Waits for both the purchase to be seen and the custom tab to hold exactly one tile, the
        // new-kit tile, before clicking it.
        waitUntil(() -> main.hasPurchase("com.alvetra.masque.simplicity.custom_colors") && tiles(main, 1).size() == 1);
        tiles(main, 1).get(0).performClick();

        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomColorActivity.class.getName(), editor.getComponent().getClassName());
        JSONObject kit = row(editor.getStringExtra("editID"));
        assertEquals(DEFAULT_CODE, kit.getString("code"));
        assertEquals(ParseUser.getCurrentUser().getObjectId(), kit.getJSONObject("owner").getString("objectId"));
        assertEquals(999, preferences.getInt("watchThemeColors", -1));
        // The editor's title is the new row's, not the last kit's.
        assertFalse(preferences.contains("watchCustomName"));
        // Pinned: the store's local lookups find it.
        String[] title = new String[1];
        new ColorStore().getColor(editor.getStringExtra("editID"), (name, code) -> title[0] = name);
        // The default title shows the new row was found through the store's lookup without any
        // name having been set.
        waitUntil(() -> "Untitled Color Kit".equals(title[0]));
    }

    @Test
    public void theCustomTabListsTheUsersKits() {
        newKit(DEFAULT_CODE);
        newKit(DEFAULT_CODE);
        MainAppActivity main = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        // Three tiles: the new-kit tile plus the two kits made above; both use the same code and
        // still give separate tiles.
        waitUntil(() -> tiles(main, 1).size() == 3);
    }

    @Test
    public void editingAColourKeepsSlidersFieldsAndHexTogetherAndAppliesIt() throws Exception {
        ActivityController<CustomColorActivity> controller = editor(newKit(DEFAULT_CODE));
        CustomColorActivity activity = controller.get();
        activity.findViewById(R.id.color_option_hands).performClick();
        // idle lets the click's fragment transaction run, so the picker can be found by its tag.
        idle();
        DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag("colorFragment");
        View dialog = picker.getDialog().getWindow().getDecorView();

        ((SeekBar) dialog.findViewById(R.id.colorRedSeekBar)).setProgress(200);
        // Moving the red slider to 200 fills the red field with the same number.
        assertEquals("200", ((EditText) dialog.findViewById(R.id.colorRedEditText)).getText().toString());
        ((EditText) dialog.findViewById(R.id.colorGreenEditText)).setText("16");
        // The link works the other way too: typing 16 in the green field moves its slider.
        assertEquals(16, ((SeekBar) dialog.findViewById(R.id.colorGreenSeekBar)).getProgress());
        // 200 is C8 and 16 is 10 in hex, and the last pair comes from the blue already in the kit;
        // toUpperCase makes the check independent of the case the picker writes.
        assertEquals("C81050", ((EditText) dialog.findViewById(R.id.hex_input)).getText().toString().toUpperCase());
        // Over 255 is clamped, and the field can then be cleared to type a new value.
        EditText red = dialog.findViewById(R.id.colorRedEditText);
        red.setText("300");
        assertEquals("255", red.getText().toString());
        red.setText("");
        assertEquals("", red.getText().toString());
        ((EditText) dialog.findViewById(R.id.hex_input)).setText("00FF80");
        // Typing hex sets every channel back: FF moves the green slider to 255 and 80 puts 128 in
        // the blue field.
        assertEquals(255, ((SeekBar) dialog.findViewById(R.id.colorGreenSeekBar)).getProgress());
        assertEquals("128", ((EditText) dialog.findViewById(R.id.colorBlueEditText)).getText().toString());

        dialog.findViewById(R.id.done).performClick();
        // Done stores the colour with full alpha.
        assertEquals(0xFF00FF80, preferences.getInt("watchCustomHands", 0));
        // Java concatenates the signed int, so the expected message is
        // {"watchCustomHands":-16711808}, not the hex form.
        waitUntil(() -> sent("/settings/changed").contains("{\"watchCustomHands\":" + 0xFF00FF80 + "}"));
        // The same colour must reach the swatch beside the option and the activity's
        // CustomColorScheme.
        GradientDrawable swatch = (GradientDrawable) activity.findViewById(R.id.color_option_hands_color).getBackground();
        assertEquals(0xFF00FF80, swatch.getColor().getDefaultColor());
        assertEquals(0xFF00FF80, ((CustomColorScheme) activity.colorScheme).getHandsColor());

        // A picker left open when the screen is rebuilt, as on rotation, closes.
        activity.findViewById(R.id.color_option_hands).performClick();
        idle();
        // recreate destroys and rebuilds the activity; idle on both sides lets pending fragment
        // transactions settle before the check.
        CustomColorActivity rebuilt = controller.recreate().get();
        idle();
        assertNull(rebuilt.getFragmentManager().findFragmentByTag("colorFragment"));
    }

    @Test
    public void leavingTheEditorSavesTheKitsCode() throws Exception {
        String id = newKit(DEFAULT_CODE);
        // Set before the editor opens; the test expects the editor's share code to differ from
        // DEFAULT_CODE afterwards.
        preferences.edit().putInt("watchCustomPrimary", 0xFF102030).commit();
        ActivityController<CustomColorActivity> editor = editor(id);
        String code = editor.get().colorScheme.getShareCode();
        // Without this difference, the final wait would pass even if leaving the editor saved
        // nothing.
        assertFalse(code.equals(DEFAULT_CODE));
        // pause then stop stands for leaving the screen; the save is checked only through the
        // server row.
        editor.pause().stop();
        waitUntil(() -> code.equals(row(id).optString("code")));
    }

    @Test
    public void renamingAndDeletingAKit() throws Exception {
        String id = newKit(DEFAULT_CODE);
        CustomColorActivity activity = editor(id).get();
        shadowOf(activity).clickMenuItem(R.id.action_rename);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        // The rename dialog's custom view is the EditText itself.
        EditText name = (EditText) shadowOf(rename).getView();
        name.setText("Sunday best");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The new title is checked on the server, then in the action bar and in watchCustomName,
        // the key the creation test expects to be cleared.
        waitUntil(() -> "Sunday best".equals(row(id).optString("title")));
        assertEquals("Sunday best", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Sunday best", preferences.getString("watchCustomName", null));

        shadowOf(activity).clickMenuItem(R.id.action_delete);
        waitUntil(() -> activity.isFinishing());
        // Checked only after the editor finishes, by which point the row must be gone from the
        // server.
        assertNull(row(id));

        // A kit already gone from the server closes its editor too.
        String gone = newKit(DEFAULT_CODE);
        // Deleted with the master key outside the app, so the editor opens on an id the server no
        // longer has.
        parseServerAsMaster("DELETE", "classes/ColorSchemes/" + gone, null);
        CustomColorActivity other = editor(gone).get();
        shadowOf(other).clickMenuItem(R.id.action_delete);
        waitUntil(() -> other.isFinishing());
    }

    @Test
    public void sharingMarksTheKitSharedAndOffersItsLink() throws Exception {
        String id = newKit(DEFAULT_CODE);
        CustomColorActivity activity = editor(id).get();
        activity.findViewById(R.id.color_option_hands).performClick();
        idle();
        View picker = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("colorFragment")).getDialog().getWindow().getDecorView();
        ((EditText) picker.findViewById(R.id.hex_input)).setText("FF7F50");
        picker.findViewById(R.id.done).performClick();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        // One wait covers both the started chooser and is_shared on the row, so neither needs
        // waiting for again below.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null && row(id).optBoolean("is_shared"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started activity is a chooser; the ACTION_SEND intent sits in its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The link carries the colour just picked, before the editor saves its code.
        assertFalse(activity.colorScheme.getShareCode().equals(DEFAULT_CODE));
        assertEquals(ShareLinks.buildShareUrl(activity.colorScheme.getShareCode()), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void importingALinkSavesTheKitAndOffersItOnTheMainScreen() throws Exception {
        // A link in another form, even one carrying DEFAULT_CODE, starts no activity.
        ImportActivity other = Robolectric.buildActivity(ImportActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://facestudio.example/share/simplicity/2/" + DEFAULT_CODE))).setup().get();
        idle();
        assertNull(shadowOf(other).getNextStartedActivity());
        // A link that ends without any code starts nothing either.
        ImportActivity shortLink = Robolectric.buildActivity(ImportActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://facestudio.example/share/simplicity/1"))).setup().get();
        assertNull(shadowOf(shortLink).getNextStartedActivity());

        ImportActivity activity = Robolectric.buildActivity(ImportActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(ShareLinks.buildShareUrl(DEFAULT_CODE)))).setup().get();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainAppActivity.class.getName(), main.getComponent().getClassName());
        // The main screen learns of the import through the imported_color flag and the saved row's
        // id in imported_color_id.
        assertTrue(main.getBooleanExtra("imported_color", false));
        assertEquals(DEFAULT_CODE, row(main.getStringExtra("imported_color_id")).getString("code"));
        assertTrue(activity.isFinishing());

        // The main screen offers to edit the kit, behind its purchase.
        BillingServiceStub.setOwnedItemsForTest("com.alvetra.masque.simplicity.custom_colors");
        // Built from the very intent the import started, so the main screen receives those extras.
        MainAppActivity mainScreen = Robolectric.buildActivity(MainAppActivity.class, main).setup().get();
        WatchPreviewView preview = mainScreen.findViewById(R.id.watchPreview);
        preview.surfaceChanged(preview.getHolder(), PixelFormat.RGBA_8888, 320, 320);
        waitUntil(() -> mainScreen.hasPurchase("com.alvetra.masque.simplicity.custom_colors"));
        // The button is found by its shown text, and the started intent is read right after the
        // click without any wait.
        find(mainScreen.getWindow().getDecorView(), mainScreen.getString(R.string.imported_color_kit_edit)).performClick();
        Intent editor = shadowOf(mainScreen).getNextStartedActivity();
        assertEquals(main.getStringExtra("imported_color_id"), editor.getStringExtra("editID"));
    }
}
