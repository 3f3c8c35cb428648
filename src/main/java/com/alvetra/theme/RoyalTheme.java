/*
 * Gives code that holds a ColorScheme the royal palette. Each of the eleven overrides resolves one
 * royal id from Colors through Resources.getColor on the inherited resources field. The class
 * holds no fields, so two RoyalTheme objects built on the same Resources return equal colors.
 */
package com.alvetra.theme;

import android.content.res.Resources;
import android.graphics.Bitmap;
import com.alvetra.resources.Colors;
import com.alvetra.tickmarks.TickMarkSet;

public class RoyalTheme extends ColorScheme {

    /**
     * Passes the four arguments unchanged to ColorScheme. The getters read only the inherited
     * resources field and require it to be non-null.
     */
    public RoyalTheme(Resources resources, TickMarkSet tickMarkSet, Bitmap bitmap, boolean isTinted) {
        super(resources, tickMarkSet, bitmap, isTinted);
    }

    @Override
    public int getBackgroundPrimaryColor() {
        return resources.getColor(Colors.background_primary_royal);
    }

    @Override
    public int getBackgroundAccentColor() {
        return resources.getColor(Colors.background_accent_royal);
    }

    @Override
    public int getHandsColor() {
        return resources.getColor(Colors.hands_color_royal);
    }

    @Override
    public int getSecondHandColor() {
        return resources.getColor(Colors.hands_second_color_royal);
    }

    @Override
    public int getTicksColor() {
        return resources.getColor(Colors.ticks_color_royal);
    }

    @Override
    public int getComplicationTopColor() {
        return resources.getColor(Colors.complication_top_royal);
    }

    @Override
    public int getComplicationBottomColor() {
        return resources.getColor(Colors.complication_bottom_royal);
    }

    @Override
    public int getComplicationCenterColor() {
        return resources.getColor(Colors.complication_center_royal);
    }

    @Override
    public int getComplicationHandsColor() {
        return resources.getColor(Colors.complication_hands_royal);
    }

    @Override
    public int getComplicationTicksColor() {
        return resources.getColor(Colors.complication_ticks_royal);
    }

    /**
     * An id that does not resolve makes getColor throw Resources.NotFoundException, which
     * propagates to whoever asked for the text color.
     */
    @Override
    public int getComplicationTextColor() {
        return resources.getColor(Colors.complication_text_royal);
    }

}
