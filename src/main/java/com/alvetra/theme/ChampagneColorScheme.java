/*
 * Supplies the champagne palette by returning, for each colour role, a colour resource read
 * through the inherited Resources field on every call. The base class uses these getters when it
 * builds the tinted background and the icon bitmap, and the constructor adds no state of its own.
 */
package com.alvetra.theme;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.alvetra.resources.Colors;
import com.alvetra.tickmarks.TickMarkSet;

public class ChampagneColorScheme extends ColorScheme {

    /**
     * Only forwards to ColorScheme, so resources, tick mark set, source bitmap and the dark flag
     * all live in the base fields.
     */
    public ChampagneColorScheme(Resources resources, TickMarkSet drawables, Bitmap sourceBitmap, boolean dark) {
        super(resources, drawables, sourceBitmap, dark);
    }

    @Override
    public int getBackgroundPrimaryColor() {
        // Values are fetched on each call and never cached, so a changed resource table is picked
        // up on the next call without rebuilding the scheme.
        return this.resources.getColor(Colors.background_primary_champagne);
    }

    @Override
    public int getBackgroundAccentColor() {
        return this.resources.getColor(Colors.background_accent_champagne);
    }

    @Override
    public int getHandsColor() {
        return this.resources.getColor(Colors.hands_color_champagne);
    }

    @Override
    public int getSecondHandColor() {
        return this.resources.getColor(Colors.hands_second_color_champagne);
    }

    @Override
    public int getTicksColor() {
        return this.resources.getColor(Colors.ticks_color_champagne);
    }

    @Override
    public int getComplicationTopColor() {
        return this.resources.getColor(Colors.complication_top_champagne);
    }

    @Override
    public int getComplicationBottomColor() {
        return this.resources.getColor(Colors.complication_bottom_champagne);
    }

    @Override
    public int getComplicationCenterColor() {
        return this.resources.getColor(Colors.complication_center_champagne);
    }

    @Override
    public int getComplicationHandsColor() {
        return this.resources.getColor(Colors.complication_hands_champagne);
    }

    @Override
    public int getComplicationTicksColor() {
        return this.resources.getColor(Colors.complication_ticks_champagne);
    }

    @Override
    public int getComplicationTextColor() {
        return this.resources.getColor(Colors.complication_text_champagne);
    }
}
