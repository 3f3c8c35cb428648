/*
 * Gives code that holds a ColorScheme the neon palette. Each of the eleven overrides returns
 * Resources.getColor for one neon id in Colors, read through the inherited resources field. The
 * class keeps no fields, so its behavior beyond ColorScheme is just which ids the getters look up.
 */
package com.alvetra.theme;

import android.content.res.Resources;
import android.graphics.Bitmap;
import com.alvetra.resources.Colors;
import com.alvetra.tickmarks.TickMarkSet;

public class NeonTheme extends ColorScheme {

    /**
     * Does no work beyond handing all four arguments to ColorScheme. The getters below assume the
     * inherited resources field is non-null, or the first call throws NullPointerException.
     */
    public NeonTheme(Resources resources, TickMarkSet tickMarkSet, Bitmap bitmap, boolean isTinted) {
        super(resources, tickMarkSet, bitmap, isTinted);
    }

    @Override
    public int getBackgroundPrimaryColor() {
        return resources.getColor(Colors.background_primary_neon);
    }

    @Override
    public int getBackgroundAccentColor() {
        return resources.getColor(Colors.background_accent_neon);
    }

    @Override
    public int getHandsColor() {
        return resources.getColor(Colors.hands_color_neon);
    }

    /**
     * The second hand has its own neon id, separate from the hands color, so the two can be set
     * apart in the color resources.
     */
    @Override
    public int getSecondHandColor() {
        return resources.getColor(Colors.hands_second_color_neon);
    }

    @Override
    public int getTicksColor() {
        return resources.getColor(Colors.ticks_color_neon);
    }

    @Override
    public int getComplicationTopColor() {
        return resources.getColor(Colors.complication_top_neon);
    }

    @Override
    public int getComplicationBottomColor() {
        return resources.getColor(Colors.complication_bottom_neon);
    }

    @Override
    public int getComplicationCenterColor() {
        return resources.getColor(Colors.complication_center_neon);
    }

    @Override
    public int getComplicationHandsColor() {
        return resources.getColor(Colors.complication_hands_neon);
    }

    @Override
    public int getComplicationTicksColor() {
        return resources.getColor(Colors.complication_ticks_neon);
    }

    @Override
    public int getComplicationTextColor() {
        return resources.getColor(Colors.complication_text_neon);
    }

}
