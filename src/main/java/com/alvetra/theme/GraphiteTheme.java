/*
 * Gives code that holds a ColorScheme the graphite palette. Each of the eleven overridden getters
 * reads one graphite color id from Colors through the inherited resources field and
 * Resources.getColor, and returns it as a packed ARGB int. Nothing is cached, so every call
 * repeats the lookup against the current Resources.
 */
package com.alvetra.theme;

import android.content.res.Resources;
import android.graphics.Bitmap;
import com.alvetra.resources.Colors;
import com.alvetra.tickmarks.TickMarkSet;

public class GraphiteTheme extends ColorScheme {

    /**
     * Holds no state of its own and passes all four arguments unchanged to ColorScheme. Every
     * getter below dereferences the resources field, so that field must be non-null before any of
     * them runs.
     */
    public GraphiteTheme(Resources resources, TickMarkSet tickMarkSet, Bitmap bitmap, boolean isTinted) {
        super(resources, tickMarkSet, bitmap, isTinted);
    }

    /**
     * If a graphite id is absent from the loaded resources, getColor throws
     * Resources.NotFoundException instead of returning a fallback color.
     */
    @Override
    public int getBackgroundPrimaryColor() {
        return resources.getColor(Colors.background_primary_graphite);
    }

    @Override
    public int getBackgroundAccentColor() {
        return resources.getColor(Colors.background_accent_graphite);
    }

    @Override
    public int getHandsColor() {
        return resources.getColor(Colors.hands_color_graphite);
    }

    @Override
    public int getSecondHandColor() {
        return resources.getColor(Colors.hands_second_color_graphite);
    }

    @Override
    public int getTicksColor() {
        return resources.getColor(Colors.ticks_color_graphite);
    }

    @Override
    public int getComplicationTopColor() {
        return resources.getColor(Colors.complication_top_graphite);
    }

    @Override
    public int getComplicationBottomColor() {
        return resources.getColor(Colors.complication_bottom_graphite);
    }

    @Override
    public int getComplicationCenterColor() {
        return resources.getColor(Colors.complication_center_graphite);
    }

    @Override
    public int getComplicationHandsColor() {
        return resources.getColor(Colors.complication_hands_graphite);
    }

    @Override
    public int getComplicationTicksColor() {
        return resources.getColor(Colors.complication_ticks_graphite);
    }

    @Override
    public int getComplicationTextColor() {
        return resources.getColor(Colors.complication_text_graphite);
    }
}
