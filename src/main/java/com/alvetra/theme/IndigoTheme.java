/*
 * Gives code that holds a ColorScheme the indigo palette. Each of the eleven getters replaces a
 * ColorScheme method with a Resources.getColor lookup of the matching indigo id in Colors, made
 * through the inherited resources field. The class adds no fields, so its whole behavior beyond
 * the superclass is this set of eleven id choices.
 */
package com.alvetra.theme;

import android.content.res.Resources;
import android.graphics.Bitmap;
import com.alvetra.resources.Colors;
import com.alvetra.tickmarks.TickMarkSet;

public class IndigoTheme extends ColorScheme {

    /**
     * Forwards the resources, tick marks, bitmap and tint flag to ColorScheme untouched. The
     * getters here need the inherited resources field to be non-null when they are called.
     */
    public IndigoTheme(Resources resources, TickMarkSet tickMarkSet, Bitmap bitmap, boolean isTinted) {
        super(resources, tickMarkSet, bitmap, isTinted);
    }

    @Override
    public int getBackgroundPrimaryColor() {
        return resources.getColor(Colors.background_primary_indigo);
    }

    @Override
    public int getBackgroundAccentColor() {
        return resources.getColor(Colors.background_accent_indigo);
    }

    /**
     * Through a ColorScheme reference that holds an IndigoTheme, getHandsColor dispatches here and
     * yields the color stored under Colors.hands_color_indigo.
     */
    @Override
    public int getHandsColor() {
        return resources.getColor(Colors.hands_color_indigo);
    }

    @Override
    public int getSecondHandColor() {
        return resources.getColor(Colors.hands_second_color_indigo);
    }

    @Override
    public int getTicksColor() {
        return resources.getColor(Colors.ticks_color_indigo);
    }

    @Override
    public int getComplicationTopColor() {
        return resources.getColor(Colors.complication_top_indigo);
    }

    @Override
    public int getComplicationBottomColor() {
        return resources.getColor(Colors.complication_bottom_indigo);
    }

    @Override
    public int getComplicationCenterColor() {
        return resources.getColor(Colors.complication_center_indigo);
    }

    @Override
    public int getComplicationHandsColor() {
        return resources.getColor(Colors.complication_hands_indigo);
    }

    @Override
    public int getComplicationTicksColor() {
        return resources.getColor(Colors.complication_ticks_indigo);
    }

    @Override
    public int getComplicationTextColor() {
        return resources.getColor(Colors.complication_text_indigo);
    }

}
