/*
 * Supplies the garnet palette: each colour role returns a colour resource looked up through the
 * base class's Resources on every call. ColorScheme uses these values to fill, filter and tint the
 * background and icon bitmaps. This class keeps no state beyond what the constructor passes up.
 */
package com.alvetra.theme;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.alvetra.resources.Colors;
import com.alvetra.tickmarks.TickMarkSet;

public class GarnetColorScheme extends ColorScheme {

    /**
     * All arguments are stored by ColorScheme, including the dark flag that picks the icon's tick
     * mark style.
     */
    public GarnetColorScheme(Resources resources, TickMarkSet drawables, Bitmap sourceBitmap, boolean dark) {
        super(resources, drawables, sourceBitmap, dark);
    }

    @Override
    public int getBackgroundPrimaryColor() {
        // Looked up fresh each time. createTintedBitmap uses it as the tint for the source shape,
        // and createIconBitmap uses it as the base fill.
        return this.resources.getColor(Colors.background_primary_garnet);
    }

    @Override
    public int getBackgroundAccentColor() {
        return this.resources.getColor(Colors.background_accent_garnet);
    }

    @Override
    public int getHandsColor() {
        return this.resources.getColor(Colors.hands_color_garnet);
    }

    @Override
    public int getSecondHandColor() {
        return this.resources.getColor(Colors.hands_second_color_garnet);
    }

    @Override
    public int getTicksColor() {
        return this.resources.getColor(Colors.ticks_color_garnet);
    }

    @Override
    public int getComplicationTopColor() {
        return this.resources.getColor(Colors.complication_top_garnet);
    }

    @Override
    public int getComplicationBottomColor() {
        return this.resources.getColor(Colors.complication_bottom_garnet);
    }

    @Override
    public int getComplicationCenterColor() {
        return this.resources.getColor(Colors.complication_center_garnet);
    }

    @Override
    public int getComplicationHandsColor() {
        return this.resources.getColor(Colors.complication_hands_garnet);
    }

    @Override
    public int getComplicationTicksColor() {
        return this.resources.getColor(Colors.complication_ticks_garnet);
    }

    @Override
    public int getComplicationTextColor() {
        return this.resources.getColor(Colors.complication_text_garnet);
    }
}
