/*
 * Holds a user-defined palette in fields that are filled from SharedPreferences, and moves it in
 * and out of a compact share string. loadColors reads eleven preference keys with fixed defaults.
 * importColors parses a share string (compressed JSON, or plain JSON as a fallback), writes the
 * same keys, and reloads the fields only after the commit succeeds. getShareCode does the reverse,
 * writing the fields to JSON under the same key names importColors expects and compressing the
 * result, so a code exported here can be imported again. The drawing inherited from ColorScheme
 * reads these fields through the getters.
 */
package com.alvetra.theme;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.alvetra.tickmarks.TickMarkSet;
import com.alvetra.util.ColorUtils;
import com.alvetra.util.CompressionUtils;
import com.alvetra.util.Logger;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomColorScheme extends ColorScheme {


    /**
     * Every field stays 0 until loadColors runs, so any getter or bitmap built before that returns
     * a fully transparent colour.
     */
    private int primaryColor, accentColor,
            ticksColor, handsColor, secondHandColor,
            complicationTopColor, complicationCenterColor, complicationBottomColor,
            complicationHandColor, complicationTicksColor,
            complicationTextColor;

    /**
     * Does not load any colours. Callers must invoke loadColors or importColors before using the
     * scheme.
     */
    public CustomColorScheme(Resources resources, TickMarkSet drawables, Bitmap sourceBitmap, boolean dark) {
        super(resources, drawables, sourceBitmap, dark);
    }

    @Override
    public int getBackgroundPrimaryColor() {
        return this.primaryColor;
    }

    @Override
    public int getBackgroundAccentColor() {
        return this.accentColor;
    }

    public void loadColors(SharedPreferences sharedPref)
    {
        // A key that has never been saved falls back to its literal default, so a fresh install
        // still gets a complete palette. Preference keys must stay identical to the ones
        // importColors writes.
        this.primaryColor = sharedPref.getInt("watchCustomPrimary", Color.parseColor("#00D2D2"));
        this.accentColor = sharedPref.getInt("watchCustomSecondary", Color.parseColor("#00FFFF"));
        this.ticksColor = sharedPref.getInt("watchCustomTicks", Color.parseColor("#009696"));
        this.handsColor = sharedPref.getInt("watchCustomHands", Color.parseColor("#005050"));
        this.secondHandColor = sharedPref.getInt("watchCustomSecondHand", Color.parseColor("#FFFF00"));

        this.complicationTopColor = sharedPref.getInt("watchCustomComplicationTop", Color.parseColor("#008C8C"));
        this.complicationCenterColor = sharedPref.getInt("watchCustomComplicationCenter", Color.parseColor("#00C8C8"));
        this.complicationBottomColor = sharedPref.getInt("watchCustomComplicationBottom", Color.parseColor("#00FFFF"));
        this.complicationHandColor = sharedPref.getInt("watchCustomComplicationHand", Color.parseColor("#FFFF00"));
        this.complicationTicksColor = sharedPref.getInt("watchCustomComplicationTicks", Color.parseColor("#009696"));
        this.complicationTextColor = sharedPref.getInt("watchCustomComplicationText", Color.parseColor("#007878"));
    }

    public void importColors(String text, SharedPreferences sharedPref)
    throws JSONException {

        // All puts go into one editor and nothing is stored until commit. If any getString or
        // parseColor below throws, the partial edits are never committed.
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        JSONObject colorJSON;
        try {
            // The normal path expects a compressed string as produced by getShareCode. Only an
            // IOException from decompression triggers the fallback below; a decompressed string
            // that is not valid JSON throws a JSONException to the caller instead.
            String decompressed = CompressionUtils.decompress(text);
            colorJSON = new JSONObject(decompressed);
        } catch (IOException ex) {
            Logger.error("BackgroundStyle", "Failed to acquire color scheme from object. Falling back to basic attempt.", ex);
            // Treats the input as raw JSON text. If that also fails, the JSONException propagates
            // out of importColors.
            colorJSON = new JSONObject(text);
        }

        // getString throws a JSONException for any missing key, and Color.parseColor throws an
        // IllegalArgumentException for a string it cannot read, so all eleven keys must be present
        // and valid.
        sharedPrefEditor.putInt("watchCustomPrimary", Color.parseColor(colorJSON.getString("bg_color")));
        sharedPrefEditor.putInt("watchCustomSecondary", Color.parseColor(colorJSON.getString("bg_accent_color")));
        sharedPrefEditor.putInt("watchCustomTicks", Color.parseColor(colorJSON.getString("base_tick_color")));
        sharedPrefEditor.putInt("watchCustomHands", Color.parseColor(colorJSON.getString("base_hand_color")));
        sharedPrefEditor.putInt("watchCustomSecondHand", Color.parseColor(colorJSON.getString("base_second_hand_color")));
        sharedPrefEditor.putInt("watchCustomComplicationTop", Color.parseColor(colorJSON.getString("complication_top_color")));
        sharedPrefEditor.putInt("watchCustomComplicationCenter", Color.parseColor(colorJSON.getString("complication_center_color")));
        sharedPrefEditor.putInt("watchCustomComplicationBottom", Color.parseColor(colorJSON.getString("complication_bottom_color")));
        sharedPrefEditor.putInt("watchCustomComplicationHand", Color.parseColor(colorJSON.getString("complication_hand_color")));
        sharedPrefEditor.putInt("watchCustomComplicationTicks", Color.parseColor(colorJSON.getString("complication_tick_color")));
        sharedPrefEditor.putInt("watchCustomComplicationText", Color.parseColor(colorJSON.getString("complication_text_color")));

        // commit writes synchronously and reports success. Fields are refreshed from the stored
        // values only on success; on failure they keep their previous colours.
        if (sharedPrefEditor.commit()) {
            Logger.debug("BackgroundStyle", "Saved colors from ColorConfig [JSON].");
            loadColors(sharedPref);
        } else {
            Logger.error("BackgroundStyle", "Failed to save colors from ColorConfig [JSON].");
        }
    }

    @Override
    public int getHandsColor() {
        return this.handsColor;
    }

    @Override
    public int getSecondHandColor() {
        return this.secondHandColor;
    }

    @Override
    public int getTicksColor() {
        return this.ticksColor;
    }

    @Override
    public int getComplicationTopColor() {
        return this.complicationTopColor;
    }

    @Override
    public int getComplicationBottomColor() {
        return this.complicationBottomColor;
    }

    @Override
    public int getComplicationCenterColor() {
        return this.complicationCenterColor;
    }

    @Override
    public int getComplicationHandsColor() {
        return this.complicationHandColor;
    }

    @Override
    public int getComplicationTicksColor() {
        return this.complicationTicksColor;
    }

    @Override
    public int getComplicationTextColor() {
        return this.complicationTextColor;
    }

    /**
     * Uses the same JSON key names that importColors reads, so the result can be fed straight back
     * into importColors.
     */
    @Override
    public String getShareCode() {
        JSONObject colorJSON = new JSONObject();
        String shareCode = "";
        try {
            colorJSON.put("bg_color", ColorUtils.colorToHex(this.primaryColor));
            colorJSON.put("bg_accent_color", ColorUtils.colorToHex(this.accentColor));
            colorJSON.put("base_tick_color", ColorUtils.colorToHex(this.ticksColor));
            colorJSON.put("base_hand_color", ColorUtils.colorToHex(this.handsColor));
            colorJSON.put("base_second_hand_color", ColorUtils.colorToHex(this.secondHandColor));
            colorJSON.put("complication_top_color", ColorUtils.colorToHex(this.complicationTopColor));
            colorJSON.put("complication_center_color", ColorUtils.colorToHex(this.complicationCenterColor));
            colorJSON.put("complication_bottom_color", ColorUtils.colorToHex(this.complicationBottomColor));
            colorJSON.put("complication_hand_color", ColorUtils.colorToHex(this.complicationHandColor));
            colorJSON.put("complication_tick_color", ColorUtils.colorToHex(this.complicationTicksColor));
            colorJSON.put("complication_text_color", ColorUtils.colorToHex(this.complicationTextColor));

            Logger.verbose("BackgroundStyle", "Share code:");
            Logger.verbose("BackgroundStyle", colorJSON.toString(3));
            // The indented form above is only logged; the compact form is what gets compressed and
            // returned.
            shareCode = CompressionUtils.compress(colorJSON.toString(0));


        } catch (JSONException ex) {
            // On either failure the method still returns, handing back the empty string it started
            // with.
            Logger.error("BackgroundStyle", "Failed to acquire share_code.", ex);
        } catch (IOException ex) {
            Logger.error("BackgroundStyle", "Failed to compress share_code.", ex);
        }
        return shareCode;
    }

}
