/*
 * Gives code that holds a ColorScheme the sport palette. Each of the eleven overrides returns the
 * int color that the inherited resources field resolves for one sport id in Colors. Nothing is
 * cached or stored here, so each getter repeats the lookup on every call.
 */
package com.alvetra.theme;

import android.content.res.Resources;
import android.graphics.Bitmap;
import com.alvetra.resources.Colors;
import com.alvetra.tickmarks.TickMarkSet;

public class SportTheme extends ColorScheme {

    /**
     * Adds no state and passes all four parameters unchanged to the ColorScheme constructor. The
     * getters below read the inherited resources field, which must be non-null when they are
     * called.
     */
    public SportTheme(Resources resources, TickMarkSet tickMarkSet, Bitmap bitmap, boolean isTinted) {
        super(resources, tickMarkSet, bitmap, isTinted);
    }

    @Override
    public int getBackgroundPrimaryColor() {
        return resources.getColor(Colors.background_primary_sport);
    }

    @Override
    public int getBackgroundAccentColor() {
        return resources.getColor(Colors.background_accent_sport);
    }

    @Override
    public int getHandsColor() {
        return resources.getColor(Colors.hands_color_sport);
    }

    @Override
    public int getSecondHandColor() {
        return resources.getColor(Colors.hands_second_color_sport);
    }

    @Override
    public int getTicksColor() {
        return resources.getColor(Colors.ticks_color_sport);
    }

    @Override
    public int getComplicationTopColor() {
        return resources.getColor(Colors.complication_top_sport);
    }

    @Override
    public int getComplicationBottomColor() {
        return resources.getColor(Colors.complication_bottom_sport);
    }

    @Override
    public int getComplicationCenterColor() {
        return resources.getColor(Colors.complication_center_sport);
    }

    /**
     * Complication hands use their own sport id, separate from hands_color_sport above. A missing
     * id makes getColor throw Resources.NotFoundException.
     */
    @Override
    public int getComplicationHandsColor() {
        return resources.getColor(Colors.complication_hands_sport);
    }

    @Override
    public int getComplicationTicksColor() {
        return resources.getColor(Colors.complication_ticks_sport);
    }

    @Override
    public int getComplicationTextColor() {
        return resources.getColor(Colors.complication_text_sport);
    }

}
