/*
 * Gives code that holds a ColorScheme the rose palette. Each of the eleven getters turns one rose
 * id from Colors into an int color through the inherited resources field. No result is cached, so
 * the same getter called twice makes two Resources.getColor lookups.
 */
package com.alvetra.theme;

import android.content.res.Resources;
import android.graphics.Bitmap;
import com.alvetra.resources.Colors;
import com.alvetra.tickmarks.TickMarkSet;

public class RoseTheme extends ColorScheme {

    /**
     * Adds nothing to the superclass constructor and forwards all four values unchanged. Any
     * getter here fails with NullPointerException if the inherited resources field is null.
     */
    public RoseTheme(Resources resources, TickMarkSet tickMarkSet, Bitmap bitmap, boolean isTinted) {
        super(resources, tickMarkSet, bitmap, isTinted);
    }

    @Override
    public int getBackgroundPrimaryColor() {
        return resources.getColor(Colors.background_primary_rose);
    }

    @Override
    public int getBackgroundAccentColor() {
        return resources.getColor(Colors.background_accent_rose);
    }

    @Override
    public int getHandsColor() {
        return resources.getColor(Colors.hands_color_rose);
    }

    @Override
    public int getSecondHandColor() {
        return resources.getColor(Colors.hands_second_color_rose);
    }

    @Override
    public int getTicksColor() {
        return resources.getColor(Colors.ticks_color_rose);
    }

    /**
     * The top, bottom and center complication getters each use a distinct rose id, so each of the
     * three can take its own color.
     */
    @Override
    public int getComplicationTopColor() {
        return resources.getColor(Colors.complication_top_rose);
    }

    @Override
    public int getComplicationBottomColor() {
        return resources.getColor(Colors.complication_bottom_rose);
    }

    @Override
    public int getComplicationCenterColor() {
        return resources.getColor(Colors.complication_center_rose);
    }

    @Override
    public int getComplicationHandsColor() {
        return resources.getColor(Colors.complication_hands_rose);
    }

    @Override
    public int getComplicationTicksColor() {
        return resources.getColor(Colors.complication_ticks_rose);
    }

    @Override
    public int getComplicationTextColor() {
        return resources.getColor(Colors.complication_text_rose);
    }

}
