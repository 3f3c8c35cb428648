/*
 * Lets the user edit a custom color kit with eleven color slots. Each slot's color is kept in
 * shared preferences, shown as a round swatch and sent as JSON to "/settings/changed" through
 * WearMessenger. onCreate seeds defaults on first run, repaints every swatch, pushes the full set
 * to the watch and builds the phone preview through refreshPreview. Picking a color opens
 * ColorPickerFragment, whose listener writes the preference, sends that one key, rebuilds the
 * preview and pauses the WatchPreviewView renderer. Menu actions share, rename or delete the kit
 * in ColorStore by editId, and onPause and onStop store the renderer's share code unless a delete
 * has cleared shouldSave.
 */
package com.alvetra.masque.simplicity.ui.activities;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alvetra.util.BitmapUtils;
import com.alvetra.util.Logger;
import com.alvetra.theme.CustomColorScheme;
import com.alvetra.tickmarks.TickMarkSetB;
import com.alvetra.tickmarks.TickMarkSet;
import com.alvetra.masque.simplicity.R;
import com.alvetra.masque.simplicity.analytics.AnalyticsTracker;
import com.alvetra.masque.simplicity.cloud.ColorStore;
import com.alvetra.masque.simplicity.ui.picker.ColorPickedListener;
import com.alvetra.masque.simplicity.ui.picker.ColorPickerFragment;
import com.alvetra.masque.simplicity.ui.views.WatchPreviewView;
import com.alvetra.masque.simplicity.support.WearMessenger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class {@code CustomColorActivity} that displays options for watchface colors.
 */
public class CustomColorActivity extends BaseThemedActivity {

    /**
     * Created in onCreate; share, delete and the pause/stop updates all address the kit through
     * editId.
     */
    ColorStore kitStore;

    /**
     * The three theme values are read from preferences in onCreate, with defaults 0, 10 and 0, and
     * are only passed on to watchPreview.setAlphas.
     */
    private int handsTheme = 0;
    private int colorsTheme = 0;
    private int ticksTheme = 0;

    /**
     * Only the delete action clears this, so onPause and onStop stop writing the share code of a
     * kit that is being deleted.
     */
    private boolean shouldSave = true;

    /**
     * String containing Kit ID number.
     */
    String editId = "";
    /**
     * Image under the preview; onCreate picks the round or square drawable from isRoundDevice.
     */
    private ImageView flourishView;

    WatchPreviewView watchPreview;

    /**
     * Built lazily by the first refreshPreview and reused by every later rebuild.
     */
    private TickMarkSet tickMarks;
    /**
     * The three menu items stay null until onCreateOptionsMenu runs, so refreshPreview tints them
     * only when they are set.
     */
    private MenuItem shareMenuItem;
    private MenuItem renameMenuItem;
    private MenuItem deleteMenuItem;
    private WearMessenger settingsClient;
    /**
     * Decoded once by the first refreshPreview and handed to every new CustomColorScheme.
     */
    private Bitmap backgroundBitmap;
    /**
     * Replaced on each refreshPreview call. onPause and onStop read its share code, so
     * refreshPreview must have run in onCreate before either of them.
     */
    CustomColorScheme renderer;

    /**
     * Maps both the row id and the swatch id of a slot to one preference and JSON key, so a click
     * on either view resolves to the same setting. For example, color_option_hands_color gives
     * "watchCustomHands". Any other id gives the empty string.
     */
    private String colorKeyFor(int viewId) {
        String key = "";
        switch (viewId) {
            case R.id.color_option_background:
            case R.id.color_option_background_color:
                key = "watchCustomPrimary";
                break;
            case R.id.color_option_background_accent:
            case R.id.color_option_background_accent_color:
                key = "watchCustomSecondary";
                break;

            case R.id.color_option_ticks:
            case R.id.color_option_ticks_color:
                key = "watchCustomTicks";
                break;
            case R.id.color_option_second_hand:
            case R.id.color_option_second_hand_color:
                key = "watchCustomSecondHand";
                break;
            case R.id.color_option_hands:
            case R.id.color_option_hands_color:
                key = "watchCustomHands";
                break;
            case R.id.color_option_complication_bottom:
            case R.id.color_option_complication_bottom_color:
                key = "watchCustomComplicationBottom";
                break;
            case R.id.color_option_complication_top:
            case R.id.color_option_complication_top_color:
                key = "watchCustomComplicationTop";
                break;
            case R.id.color_option_complication_hand:
            case R.id.color_option_complication_hand_color:
                key = "watchCustomComplicationHand";
                break;
            case R.id.color_option_complication_ticks:
            case R.id.color_option_complication_ticks_color:
                key = "watchCustomComplicationTicks";
                break;
            case R.id.color_option_complication_center:
            case R.id.color_option_complication_center_color:
                key = "watchCustomComplicationCenter";
                break;
            case R.id.color_option_complication_text:
            case R.id.color_option_complication_text_color:
                key = "watchCustomComplicationText";
                break;
        }
        return key;
    }

    /**
     * Sends a JSON object holding only this one key. A JSONException is just printed, and then
     * nothing is sent.
     */
    final void saveColorSetting(int viewId, int color) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put(colorKeyFor(viewId), color);
            settingsClient.sendJsonMessage("/settings/changed", jobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a row id to the id of its swatch view, for example color_option_ticks to
     * color_option_ticks_color. Any other id, including the swatch ids themselves, falls to the
     * default and returns 0.
     */
    private int colorViewIdFor(int configViewId) {
        int returnId = 0;

        switch (configViewId) {
            case R.id.color_option_background:
                returnId = R.id.color_option_background_color;
                break;
            case R.id.color_option_background_accent:
                returnId = R.id.color_option_background_accent_color;
                break;
            case R.id.color_option_hands:
                returnId = R.id.color_option_hands_color;
                break;
            case R.id.color_option_second_hand:
                returnId = R.id.color_option_second_hand_color;
                break;
            case R.id.color_option_ticks:
                returnId = R.id.color_option_ticks_color;
                break;
            case R.id.color_option_complication_bottom:
                returnId = R.id.color_option_complication_bottom_color;
                break;
            case R.id.color_option_complication_top:
                returnId = R.id.color_option_complication_top_color;
                break;
            case R.id.color_option_complication_hand:
                returnId = R.id.color_option_complication_hand_color;
                break;
            case R.id.color_option_complication_ticks:
                returnId = R.id.color_option_complication_ticks_color;
                break;
            case R.id.color_option_complication_center:
                returnId = R.id.color_option_complication_center_color;
                break;
            case R.id.color_option_complication_text:
                returnId = R.id.color_option_complication_text_color;
                break;
            default:
                break;
        }
        return returnId;
    }

    /**
     * Rebuilds the phone preview from the current preferences and tints any existing menu icons.
     * Preferences must already hold a new color before this runs, because loadColors reads them.
     */
    final void refreshPreview() {

        if (backgroundBitmap == null) {
            // Decoded once, sampled to the screen width in pixels. ALPHA_8 stores only an alpha
            // channel, one byte per pixel.
            backgroundBitmap = BitmapUtils.decodeSampledBitmap(getResources(),
                    R.drawable.background_phone,
                    getResources().getDisplayMetrics().widthPixels,
                    Bitmap.Config.ALPHA_8);
        }

        if (tickMarks == null)
            tickMarks = new TickMarkSetB(getResources());

        // A fresh renderer on each call means the share code read in onPause reflects the latest
        // colors.
        renderer = new CustomColorScheme(getResources(), tickMarks, backgroundBitmap, isRoundDevice());
        renderer.loadColors(preferences);
        setBackground2(renderer);

        // The icons take their tint from colorScheme's complication text color, not from the
        // renderer built above.
        if (shareMenuItem != null)
            DrawableCompat.setTint(shareMenuItem.getIcon(), colorScheme.getComplicationTextColor());
        if (deleteMenuItem != null)
            DrawableCompat.setTint(deleteMenuItem.getIcon(), colorScheme.getComplicationTextColor());
        if (renameMenuItem != null)
            DrawableCompat.setTint(renameMenuItem.getIcon(), colorScheme.getComplicationTextColor());

    }

    /**
     * Writes the color under the key of viewId, then paints that view as a round swatch. apply()
     * updates the in-memory preferences at once, so a refreshPreview right after this sees the new
     * value.
     */
    public void applyColor(int viewId, int newColor) {

        preferences.edit().putInt(colorKeyFor(viewId), newColor).apply();

        // round swatch showing the chosen color
        GradientDrawable gd = new GradientDrawable();
        // A radius far larger than the swatch rounds its ends fully.
        gd.setCornerRadius(999);
        gd.setColor(newColor);

        findViewById(viewId).setBackground(gd);
    };

    /**
     * Passed to every picker opened by colorOptionClick.
     */
    private ColorPickedListener colorChangeListener = new ColorPickedListener(){

        @Override
        public void onColorPicked(int viewId, int color) {
            // The picker hands back the id it was opened with. The swatch is looked up from that
            // id, while the saved key comes from the id directly. Preferences are written before
            // refreshPreview and the watch preview's reload run, because both renderers read them.
            applyColor(colorViewIdFor(viewId), color);
            saveColorSetting(viewId, color);
            refreshPreview();
            // This pause comes after each pick. onDestroy holds the only resumeRenderer call here.
            watchPreview.pauseRenderer();
        }
    };

    /**
     * Opens the picker for the clicked slot, seeded with its stored color, or black when the key
     * is unset. The clicked view's id is handed to the picker, and the picker returns it to
     * onColorPicked.
     */
    public void colorOptionClick(final View view) {

        //defaults
        final int viewId = view.getId();
        final String settingName = colorKeyFor(viewId);
        final int defaultColor = preferences.getInt(settingName, Color.BLACK);

        //create dialog fragment
        final ColorPickerFragment colorDialog = ColorPickerFragment.newInstance(viewId, defaultColor, colorChangeListener);

        // Each picker is shown under the same fragment tag, "colorFragment".
        colorDialog.show(getSupportFragmentManager(), "colorFragment");
    }

    /**
     * Forwards unchanged to colorOptionClick.
     */
    public void colorTextOptionClick(View v) {
        colorOptionClick(v);
    }

    /**
     * Shows the kit's name in the action bar and keeps it as the custom kit's name.
     */
    void setColorName(String name) {
        getSupportActionBar().setTitle(name);
        // onCreate reads this key for the action bar title, with "Untitled Color Kit" as the
        // fallback.
        preferences.edit().putString("watchCustomName", name).apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTransparentTheme(true);
        super.onCreate(savedInstanceState);

        // Both clients are created before the first-run block, because that block sends through
        // settingsClient.
        settingsClient = WearMessenger.getInstance(this);
        kitStore = new ColorStore();

        // setup defaults on first run
        if (preferences.getInt("watchCustomPrimary", -1) == -1) {

            // A missing primary color (the -1 fallback) is taken to mean a first run, and all
            // eleven keys plus watchCustomColorsFlag are written in one edit.
            SharedPreferences.Editor prefEditor = preferences.edit();
            prefEditor.putInt("watchCustomPrimary", Color.parseColor("#00D2D2"));
            prefEditor.putInt("watchCustomSecondary", Color.parseColor("#00FFFF"));
            prefEditor.putInt("watchCustomHands", Color.parseColor("#005050"));
            prefEditor.putInt("watchCustomSecondHand", Color.parseColor("#FFFF00"));
            prefEditor.putInt("watchCustomTicks", Color.parseColor("#009696"));
            prefEditor.putInt("watchCustomComplicationTop", Color.parseColor("#008C8C"));
            prefEditor.putInt("watchCustomComplicationBottom", Color.parseColor("#00FFFF"));
            prefEditor.putInt("watchCustomComplicationCenter", Color.parseColor("#00C8C8"));
            prefEditor.putInt("watchCustomComplicationHand", Color.parseColor("#FFFF00"));
            prefEditor.putInt("watchCustomComplicationTicks", Color.parseColor("#009696"));
            prefEditor.putInt("watchCustomComplicationText", Color.parseColor("#007878"));
            prefEditor.putBoolean("watchCustomColorsFlag", true);


            // commit() writes synchronously and returns whether it succeeded, so the watch is sent
            // the defaults only after they are stored.
            boolean isCommitedSuccessfully = prefEditor.commit();

            if (isCommitedSuccessfully) {
                Logger.debug("Custom Color Activity", "Saved default custom color scheme.");

                //push colors to watch
                JSONObject jobj = new JSONObject();
                try {
                    jobj.put("watchCustomPrimary", Color.parseColor("#00D2D2"));
                    jobj.put("watchCustomSecondary", Color.parseColor("#00FFFF"));
                    jobj.put("watchCustomHands", Color.parseColor("#005050"));
                    jobj.put("watchCustomSecondHand", Color.parseColor("#FFFF00"));
                    jobj.put("watchCustomTicks", Color.parseColor("#009696"));
                    jobj.put("watchCustomComplicationTop", Color.parseColor("#008C8C"));
                    jobj.put("watchCustomComplicationBottom", Color.parseColor("#00FFFF"));
                    jobj.put("watchCustomComplicationCenter", Color.parseColor("#00C8C8"));
                    jobj.put("watchCustomComplicationHand", Color.parseColor("#FFFF00"));
                    jobj.put("watchCustomComplicationTicks", Color.parseColor("#009696"));
                    jobj.put("watchCustomComplicationText", Color.parseColor("#007878"));
                    // Sends the same eleven defaults that were just committed.
                    settingsClient.sendJsonMessage("/settings/changed", jobj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Logger.debug("Custom Color Activity", "Error saving default custom color scheme.");
            }
        }

        // ID of the kit being edited
        if (getIntent().hasExtra("editID")) {
            // Without this extra, editId stays the empty string, and that is the id ColorStore
            // receives.
            editId = getIntent().getStringExtra("editID");
        }

        // setup themes
        ticksTheme = getPreferences().getInt("watchThemeTicks", 0);
        colorsTheme = getPreferences().getInt("watchThemeColors", 10);
        handsTheme = getPreferences().getInt("watchThemeHands", 0);


        // setup content
        setContentView(R.layout.activity_color_config);

        // setup background
        initBackground();

        // toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // tracker
        AnalyticsTracker.getInstance(this).trackScreen("Custom Color Config");

        // view binding
        watchPreview = (WatchPreviewView) findViewById(R.id.watchPreview);
        // The three theme values read above go to the preview here and are used nowhere else.
        watchPreview.setAlphas(colorsTheme, handsTheme, ticksTheme);

        // On round devices the preview is made round and drawn above the window. A transparent
        // surface format lets whatever lies beneath show through outside the drawn face.
        if (isRoundDevice()) {
            watchPreview.setWatchType(true);
            watchPreview.setZOrderOnTop(true);
            watchPreview.getHolder().setFormat(PixelFormat.TRANSPARENT);
        }

        // setup flourish of paper under preview
        flourishView = (ImageView) findViewById(R.id.watchFlourish);
        // The image under the preview matches the device shape.
        if (isRoundDevice()) {
            flourishView.setImageResource(R.drawable.watchface_display_round);
        } else {
            flourishView.setImageResource(R.drawable.watchface_display_square);
            ;
        }

        //title
        getSupportActionBar().setTitle(preferences.getString("watchCustomName", "Untitled Color Kit"));

        // show the current colors
        applyColor(R.id.color_option_background_color,
                preferences.getInt("watchCustomPrimary", Color.parseColor("#00D2D2")));
        // Each swatch is repainted from its stored value. applyColor also writes that value back,
        // so a key that is missing gets its fallback stored.
        applyColor(R.id.color_option_background_accent_color,
                preferences.getInt("watchCustomSecondary", Color.parseColor("#00FFFF")));
        applyColor(R.id.color_option_hands_color,
                preferences.getInt("watchCustomHands", Color.parseColor("#005050")));
        applyColor(R.id.color_option_second_hand_color,
                preferences.getInt("watchCustomSecondHand", Color.parseColor("#FFFF00")));
        applyColor(R.id.color_option_ticks_color,
                preferences.getInt("watchCustomTicks", Color.parseColor("#009696")));

        applyColor(R.id.color_option_complication_top_color,
                preferences.getInt("watchCustomComplicationTop", Color.parseColor("#008C8C")));
        applyColor(R.id.color_option_complication_bottom_color,
                preferences.getInt("watchCustomComplicationBottom", Color.parseColor("#00FFFF")));
        applyColor(R.id.color_option_complication_center_color,
                preferences.getInt("watchCustomComplicationCenter", Color.parseColor("#00C8C8")));
        applyColor(R.id.color_option_complication_hand_color,
                preferences.getInt("watchCustomComplicationHand", Color.parseColor("#FFFF00")));
        applyColor(R.id.color_option_complication_ticks_color,
                preferences.getInt("watchCustomComplicationTicks", Color.parseColor("#009696")));
        applyColor(R.id.color_option_complication_text_color,
                preferences.getInt("watchCustomComplicationText", Color.parseColor("#007878")));

        // alert the watch of the update
        JSONObject jobj = new JSONObject();
        // The keys come from colorKeyFor on swatch ids, and they match the literal keys read on
        // each line.
        try {
            jobj.put(colorKeyFor(R.id.color_option_background_color), preferences.getInt("watchCustomPrimary", Color.parseColor("#00D2D2")));
            jobj.put(colorKeyFor(R.id.color_option_background_accent_color), preferences.getInt("watchCustomSecondary", Color.parseColor("#00FFFF")));
            jobj.put(colorKeyFor(R.id.color_option_hands_color), preferences.getInt("watchCustomHands", Color.parseColor("#005050")));
            jobj.put(colorKeyFor(R.id.color_option_second_hand_color), preferences.getInt("watchCustomSecondHand", Color.parseColor("#FFFF00")));
            jobj.put(colorKeyFor(R.id.color_option_ticks_color), preferences.getInt("watchCustomTicks", Color.parseColor("#009696")));

            jobj.put(colorKeyFor(R.id.color_option_complication_top_color), preferences.getInt("watchCustomComplicationTop", Color.parseColor("#008C8C")));
            jobj.put(colorKeyFor(R.id.color_option_complication_bottom_color), preferences.getInt("watchCustomComplicationBottom", Color.parseColor("#00FFFF")));
            jobj.put(colorKeyFor(R.id.color_option_complication_center_color), preferences.getInt("watchCustomComplicationCenter", Color.parseColor("#00C8C8")));
            jobj.put(colorKeyFor(R.id.color_option_complication_hand_color), preferences.getInt("watchCustomComplicationHand", Color.parseColor("#FFFF00")));
            jobj.put(colorKeyFor(R.id.color_option_complication_ticks_color), preferences.getInt("watchCustomComplicationTicks", Color.parseColor("#009696")));
            jobj.put(colorKeyFor(R.id.color_option_complication_text_color), preferences.getInt("watchCustomComplicationText", Color.parseColor("#007878")));

        } catch (JSONException e) {
            Log.e("Custom Color Activity", "Error while trying to put all watchface colors into a data file. ", e);
        }
        // The message is sent even if a put failed, with whatever keys were added before the
        // failure.
        settingsClient.sendJsonMessage("/settings/changed", jobj);

        // Builds the first renderer, which onPause and onStop need. The menu may not exist yet, so
        // its icons are tinted when onCreateOptionsMenu calls this again.
        refreshPreview();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_custom_colors, menu);
        // Keeps the items so that refreshPreview can tint them now and on every later color
        // change.
        shareMenuItem = menu.findItem(R.id.action_share);
        renameMenuItem = menu.findItem(R.id.action_rename);
        deleteMenuItem = menu.findItem(R.id.action_delete);
        refreshPreview();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resumes the renderer that each color pick paused.
        if (watchPreview != null) {
            watchPreview.resumeRenderer();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every branch falls through to the base class, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:

                onBackPressed();
                break;

            case R.id.action_share:

                // isUserAMonkey is true during automated monkey test runs, so sharing is skipped
                // then.
                if (!ActivityManager.isUserAMonkey()) {
                    //run actions
                    kitStore.shareColor(editId);
                    // shareColor is called before getColor hands the kit to ShareCallback.
                    kitStore.getColor(editId, new ShareCallback(this));
                }

                break;

            case R.id.action_rename:

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.rename);
                // Set up the input
                final EditText editText = new EditText(this);
                // The rename box starts with the current title.
                editText.setText(getSupportActionBar().getTitle()); // set the default title
                // set padding
                int paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
                editText.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
                builder.setView(editText);
                builder.setPositiveButton(R.string.save, new SaveColorClickListener(this, editText));
                builder.setNegativeButton(R.string.cancel, new NoOpClickListener(this));
                builder.show();

                break;

            case R.id.action_delete:

                if (!ActivityManager.isUserAMonkey()) {
                    // shouldSave is cleared before deleteColor starts, so a pause or stop during
                    // or after the delete does not write the kit back.
                    shouldSave = false;
                    kitStore.deleteColor(editId, new CloseListener(this));
                }

                break;

            default:
                break;
        }
        // Home also reaches the base class after onBackPressed has run.
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onPause() {
        // Saves the current colors to the kit on every pause. renderer is non-null because
        // onCreate ends with refreshPreview.
        if (shouldSave) {
            kitStore.updateColorCode(editId, renderer.getShareCode());
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting the elevation to 0 removes the action bar's shadow. The null check guards
        // against a missing bar.
        if (getSupportActionBar() != null)
            getSupportActionBar().setElevation(0);
    }

    @Override
    protected void onStop() {
        // Repeats the pause-time save, under the same shouldSave rule.
        if (shouldSave) {
            kitStore.updateColorCode(editId, renderer.getShareCode());
        }
        super.onStop();
    }
}
