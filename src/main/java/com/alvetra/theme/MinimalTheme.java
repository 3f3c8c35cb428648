/*
 * Gives code that holds a ColorScheme the minimal palette. Each of the eleven getters looks up its
 * minimal-suffixed id in Colors through the inherited resources field and returns the resulting
 * int color. The object adds no fields to what ColorScheme holds, and each getter repeats the
 * lookup on every call.
 */
package com.alvetra.theme;

import android.content.res.Resources;
import android.graphics.Bitmap;
import com.alvetra.resources.Colors;
import com.alvetra.tickmarks.TickMarkSet;

public class MinimalTheme extends ColorScheme {

    /**
     * Passes resources, tick marks, bitmap and tint flag straight to ColorScheme. The getters
     * below depend only on the inherited resources field, so it must be set and non-null.
     */
    public MinimalTheme(Resources resources, TickMarkSet tickMarkSet, Bitmap bitmap, boolean isTinted) {
        super(resources, tickMarkSet, bitmap, isTinted);
    }

    @Override
    public int getBackgroundPrimaryColor() {
        return resources.getColor(Colors.background_primary_minimal);
    }

    @Override
    public int getBackgroundAccentColor() {
        return resources.getColor(Colors.background_accent_minimal);
    }

    @Override
    public int getHandsColor() {
        return resources.getColor(Colors.hands_color_minimal);
    }

    @Override
    public int getSecondHandColor() {
        return resources.getColor(Colors.hands_second_color_minimal);
    }

    /**
     * Dial ticks and complication ticks come from two separate ids, ticks_color_minimal here and
     * complication_ticks_minimal further down, so changing one leaves the other as it is.
     */
    @Override
    public int getTicksColor() {
        return resources.getColor(Colors.ticks_color_minimal);
    }

    @Override
    public int getComplicationTopColor() {
        return resources.getColor(Colors.complication_top_minimal);
    }

    @Override
    public int getComplicationBottomColor() {
        return resources.getColor(Colors.complication_bottom_minimal);
    }

    @Override
    public int getComplicationCenterColor() {
        return resources.getColor(Colors.complication_center_minimal);
    }

    @Override
    public int getComplicationHandsColor() {
        return resources.getColor(Colors.complication_hands_minimal);
    }

    @Override
    public int getComplicationTicksColor() {
        return resources.getColor(Colors.complication_ticks_minimal);
    }

    @Override
    public int getComplicationTextColor() {
        return resources.getColor(Colors.complication_text_minimal);
    }

}
