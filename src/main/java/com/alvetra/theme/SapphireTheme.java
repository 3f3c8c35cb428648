/*
 * Gives code that holds a ColorScheme the sapphire palette. Each of the eleven getters overrides a
 * ColorScheme method with a Resources.getColor lookup of the matching sapphire id in Colors, made
 * through the inherited resources field. No state is added, so every result comes from the
 * resources at the time of the call.
 */
package com.alvetra.theme;

import android.content.res.Resources;
import android.graphics.Bitmap;
import com.alvetra.resources.Colors;
import com.alvetra.tickmarks.TickMarkSet;

public class SapphireTheme extends ColorScheme {

    /**
     * Forwards resources, tick marks, bitmap and tint flag to ColorScheme without change. The
     * getters below require the inherited resources field to be non-null.
     */
    public SapphireTheme(Resources resources, TickMarkSet tickMarkSet, Bitmap bitmap, boolean isTinted) {
        super(resources, tickMarkSet, bitmap, isTinted);
    }

    /**
     * Through a ColorScheme reference that holds a SapphireTheme, getBackgroundPrimaryColor
     * dispatches here and returns the color stored under Colors.background_primary_sapphire.
     */
    @Override
    public int getBackgroundPrimaryColor() {
        return resources.getColor(Colors.background_primary_sapphire);
    }

    @Override
    public int getBackgroundAccentColor() {
        return resources.getColor(Colors.background_accent_sapphire);
    }

    @Override
    public int getHandsColor() {
        return resources.getColor(Colors.hands_color_sapphire);
    }

    @Override
    public int getSecondHandColor() {
        return resources.getColor(Colors.hands_second_color_sapphire);
    }

    @Override
    public int getTicksColor() {
        return resources.getColor(Colors.ticks_color_sapphire);
    }

    @Override
    public int getComplicationTopColor() {
        return resources.getColor(Colors.complication_top_sapphire);
    }

    @Override
    public int getComplicationBottomColor() {
        return resources.getColor(Colors.complication_bottom_sapphire);
    }

    @Override
    public int getComplicationCenterColor() {
        return resources.getColor(Colors.complication_center_sapphire);
    }

    @Override
    public int getComplicationHandsColor() {
        return resources.getColor(Colors.complication_hands_sapphire);
    }

    @Override
    public int getComplicationTicksColor() {
        return resources.getColor(Colors.complication_ticks_sapphire);
    }

    @Override
    public int getComplicationTextColor() {
        return resources.getColor(Colors.complication_text_sapphire);
    }

}
