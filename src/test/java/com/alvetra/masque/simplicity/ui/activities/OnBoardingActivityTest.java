/*
 * Walks through first-run onboarding under Robolectric: paging, watch detection, and the account
 * page that registers, logs in or skips. launchFirstRun starts MainAppActivity with no
 * onboardingVersion stored, takes the intent it starts and builds OnBoardingActivity from it, so
 * each test begins on page 0. Pages are reached by the pager's fragment tag, text is located with
 * ScreenViews.find, and assertOnboardingEnded checks the end state shared by every path that
 * finishes onboarding. Watch detection is driven through MessageListenerService as a watch message
 * would arrive.
 */
package com.alvetra.masque.simplicity.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import static com.alvetra.masque.simplicity.ui.activities.ScreenViews.find;

import com.alvetra.masque.simplicity.AppTestCase;
import com.alvetra.masque.simplicity.MessageListenerService;
import com.alvetra.masque.simplicity.R;
import com.google.android.gms.wearable.MessageEvent;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest extends AppTestCase {

    private OnBoardingActivity activity;
    private ViewPager pager;

    @Before
    public void launchFirstRun() {
        MainAppActivity launcher = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        Intent onboarding = shadowOf(launcher).getNextStartedActivity();
        // A first run hands off to onboarding and finishes the launcher.
        assertTrue(launcher.isFinishing());
        activity = Robolectric.buildActivity(OnBoardingActivity.class, onboarding).setup().get();
        pager = activity.findViewById(R.id.pager);
    }

    private View page(int position) {
        // android:switcher:<pager id>:<position> is the tag a FragmentPagerAdapter gives its
        // pages; it only resolves once the pager has created that page, which is why callers turn
        // to it and idle first.
        return activity.getFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position).getView();
    }

    private static boolean shows(Activity activity, String text) {
        // Goes through find, so only text on shown views counts.
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /**
     * Down, move and up on one row, 50 ms apart: 300 to 40 drags left, which turns to the next
     * page, while 40 to 300 goes back.
     */
    private void swipe(float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, toX, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, 100, 0));
        // idle lets the pager settle on its new page before the caller reads it.
        idle();
    }

    private int background() {
        // The root view's background must be a ColorDrawable for this cast to work.
        return ((android.graphics.drawable.ColorDrawable) activity.findViewById(R.id.main).getBackground()).getColor();
    }

    @Test
    public void nextAndSwipesMoveThroughThePages() {
        // The current page's indicator is fully opaque and the one left behind drops to 0.4.
        assertEquals(1.0f, activity.page1Indicator.getAlpha(), 0);
        activity.nextButton.performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1.0f, activity.page2Indicator.getAlpha(), 0);
        assertEquals(0.4f, activity.page1Indicator.getAlpha(), 0);

        swipe(300, 40);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.onboarding_background_watch_page), background());
        // From page 2, back one and forward two ends on page 3, the last page, where the next
        // button fades to alpha 0.
        swipe(40, 300);
        swipe(300, 40);
        swipe(300, 40);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(0.0f, activity.nextButton.getAlpha(), 0);
        assertEquals(activity.getResources().getColor(R.color.onboarding_background_finished), background());
    }

    private void watchSays(String board) {
        Robolectric.buildService(MessageListenerService.class).create().get()
                .onMessageReceived(new MessageEvent("/watchface/init", ("{\"Watch Device\":\"" + board + "\"}").getBytes()));
        idle();
    }

    @Test
    public void aWatchThatIntroducesItselfIsDetected() {
        watchSays("minnow");
        // Detection turns the pager to the watch page, 2, and stores the watch's round flag, name
        // and maker.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(preferences.getBoolean("watchDeviceRoundStatus", false));
        assertEquals("Moto 360", preferences.getString("watchDeviceName", null));
        assertEquals("Motorola", preferences.getString("watchDeviceManufacturer", null));
        assertTrue(shows(activity, "Moto 360 detected"));
        assertTrue(shows(activity, "Masque Simplicity is set up for your Moto 360."));
    }

    @Test
    public void anUnknownWatchGetsTheGenericAnswer() {
        watchSays("unheard-of");
        assertEquals(2, pager.getCurrentItem());
        // An unknown board stores err as the name and keeps the round and square buttons on offer.
        assertEquals("err", preferences.getString("watchDeviceName", null));
        assertTrue(shows(activity, activity.getString(R.string.onboarding_watch_title)));
        assertTrue(page(2).findViewById(R.id.button_round).isShown());
    }

    private void chooseWatch(int button) {
        // Turned to page 2 and idled first so page(2) can find its fragment.
        pager.setCurrentItem(2);
        idle();
        page(2).findViewById(button).performClick();
        idle();
    }

    @Test
    public void roundAndSquareButtonsStoreAGenericWatch() {
        chooseWatch(R.id.button_square);
        // Each default is the opposite of the expected value, so a key that was never written
        // fails the check.
        assertFalse(preferences.getBoolean("watchDeviceRoundStatus", true));
        assertEquals("Square watch", preferences.getString("watchDeviceName", null));
        assertEquals("generic", preferences.getString("watchDeviceManufacturer", null));
        assertTrue(shows(activity, "Square watch detected"));
    }

    private void submit(String email, String password, String confirmation) {
        // The account form is page 3; all three fields are filled on each call, so earlier input
        // never lingers.
        View form = page(3);
        ((EditText) form.findViewById(R.id.account_email)).setText(email);
        ((EditText) form.findViewById(R.id.account_password)).setText(password);
        ((EditText) form.findViewById(R.id.account_password_confirm)).setText(confirmation);
        form.findViewById(R.id.button).performClick();
    }

    private void toAccountPage() {
        // A watch is chosen first because the account page will not finish until one is set, as
        // the skip test shows.
        chooseWatch(R.id.button_round);
        pager.setCurrentItem(3);
        idle();
    }

    private void assertOnboardingEnded() throws Exception {
        // Version 1 is the value that makes a later launch skip onboarding, as the last test
        // checks.
        assertEquals(1, preferences.getInt("onboardingVersion", 0));
        assertTrue(preferences.getBoolean("watchDeviceConfirmed", false));
        assertEquals(MainAppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Kept out of the history: the host finishes onboarding once the main screen is up.
        assertTrue((activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).flags & ActivityInfo.FLAG_NO_HISTORY) != 0);
    }

    @Test
    public void registeringMakesAUserAndEndsOnboarding() throws Exception {
        toAccountPage();
        // A random address keeps the registration from colliding with accounts from earlier runs
        // on the same server.
        String email = "kit-" + UUID.randomUUID() + "@example.com";
        submit(email, "secret", "other");
        // A mismatched confirmation and then an empty email are each rejected with their own
        // message.
        assertTrue(shows(activity, "The passwords do not match."));
        submit("", "secret", "secret");
        assertTrue(shows(activity, "Please enter an email address."));

        submit(email, "secret", "secret");
        // Waits for the registered user to become current, matched by the email used as username.
        waitUntil(() -> ParseUser.getCurrentUser() != null && email.equals(ParseUser.getCurrentUser().getUsername()));
        assertNotNull(ParseUser.getCurrentUser().getObjectId());
        waitUntil(() -> preferences.getInt("onboardingVersion", 0) == 1);
        assertOnboardingEnded();
    }

    @Test
    public void anAccountMadeAfterARefusedSkipIsOnTheServer() throws Exception {
        pager.setCurrentItem(3);
        idle();
        page(3).findViewById(R.id.skip_login).performClick();
        waitUntil(() -> shows(activity, "Set up your watch on the previous page first."));
        // The refused skip leaves onboarding unfinished.
        assertEquals(0, preferences.getInt("onboardingVersion", 0));

        toAccountPage();
        String email = "after-skip-" + UUID.randomUUID() + "@example.com";
        submit(email, "secret", "secret");
        waitUntil(() -> preferences.getInt("onboardingVersion", 0) == 1);
        // The where clause is URL-encoded JSON; exactly one user with that name shows the account
        // was made once on the server.
        String where = URLEncoder.encode("{\"username\":\"" + email + "\"}", "UTF-8");
        assertEquals(1, parseServerAsMaster("GET", "users?where=" + where, null).getJSONArray("results").length());
        assertOnboardingEnded();
    }

    /** An account made on the server beforehand. */
    private static JSONObject registerOnServer(String email, String password) throws Exception {
        // Registers through the server directly rather than through the app, returning the reply
        // whose objectId a test uses as owner.
        return parseServer("POST", "users", "{\"username\":\"" + email + "\",\"password\":\"" + password + "\",\"email\":\"" + email + "\"}");
    }

    @Test
    public void aTakenEmailOffersToLogInInstead() throws Exception {
        String email = "taken-" + UUID.randomUUID() + "@example.com";
        registerOnServer(email, "secret");
        toAccountPage();
        submit(email, "secret", "secret");
        waitUntil(() -> shows(activity, "An account with this email already exists."));
        // Log in flips the form to login mode: the welcome title appears and the confirmation
        // field is hidden but keeps its space.
        find(activity.getWindow().getDecorView(), "Log in").performClick();
        assertTrue(shows(activity, "Welcome back"));
        assertEquals(View.INVISIBLE, page(3).findViewById(R.id.account_password_confirm).getVisibility());
    }

    @Test
    public void loggingInEndsOnboardingAndPinsTheUsersKits() throws Exception {
        String email = "member-" + UUID.randomUUID() + "@example.com";
        String owner = registerOnServer(email, "secret").getString("objectId");
        // The kit's content does not matter here; only its owner pointer to the new user does.
        String kit = parseServerAsMaster("POST", "classes/ColorSchemes", "{\"title\":\"Harbour Dusk\",\"code\":\"x\",\"is_shared\":false,"
                + "\"owner\":{\"__type\":\"Pointer\",\"className\":\"_User\",\"objectId\":\"" + owner + "\"}}").getString("objectId");
        toAccountPage();
        // flip_action switches to login, so the empty confirmation passed below is not checked.
        page(3).findViewById(R.id.flip_action).performClick();
        submit(email, "secret", "");
        waitUntil(() -> preferences.getInt("onboardingVersion", 0) == 1);
        assertEquals(email, ParseUser.getCurrentUser().getUsername());
        assertOnboardingEnded();
        // Logging in must pin the user's kits: the local datastore query finds the kit made above.
        waitUntil(() -> ParseQuery.getQuery("ColorSchemes").fromLocalDatastore().whereEqualTo("objectId", kit).count() == 1);
    }

    @Test
    public void skippingLogsInAnonymously() throws Exception {
        toAccountPage();
        page(3).findViewById(R.id.skip_login).performClick();
        waitUntil(() -> preferences.getInt("onboardingVersion", 0) == 1);
        // Skipping leaves an anonymous user as the current one.
        assertTrue(ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()));
        assertOnboardingEnded();
    }

    @Test
    public void aLaterRunOfTheLauncherOpensTheMainScreen() {
        preferences.edit().putInt("onboardingVersion", 1).commit();
        MainAppActivity launcher = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        // With onboarding already at version 1, the launcher stays open and starts nothing.
        assertFalse(launcher.isFinishing());
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
    }
}
