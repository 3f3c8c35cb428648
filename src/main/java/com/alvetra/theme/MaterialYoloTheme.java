/*
 * Gives code that holds a ColorScheme the material_yolo palette. Each of the eleven overrides
 * returns the int color that the inherited resources field reports for the matching material_yolo
 * id in Colors. No value is stored, so a color change in the resources shows up on the next call
 * without rebuilding the object.
 */
package com.alvetra.theme;

import android.content.res.Resources;
import android.graphics.Bitmap;
import com.alvetra.resources.Colors;
import com.alvetra.tickmarks.TickMarkSet;

public class MaterialYoloTheme extends ColorScheme {

    /**
     * Stores nothing here. All four parameters are handed unchanged to the ColorScheme
     * constructor, and the getters that follow read only the inherited resources field, which must
     * be non-null.
     */
    public MaterialYoloTheme(Resources resources, TickMarkSet tickMarkSet, Bitmap bitmap, boolean isTinted) {
        super(resources, tickMarkSet, bitmap, isTinted);
    }

    /**
     * Each getter makes one Resources.getColor call per invocation. A missing material_yolo id
     * surfaces as Resources.NotFoundException at that call, not when the object is built.
     */
    @Override
    public int getBackgroundPrimaryColor() {
        return resources.getColor(Colors.background_primary_material_yolo);
    }

    @Override
    public int getBackgroundAccentColor() {
        return resources.getColor(Colors.background_accent_material_yolo);
    }

    @Override
    public int getHandsColor() {
        return resources.getColor(Colors.hands_color_material_yolo);
    }

    @Override
    public int getSecondHandColor() {
        return resources.getColor(Colors.hands_second_color_material_yolo);
    }

    @Override
    public int getTicksColor() {
        return resources.getColor(Colors.ticks_color_material_yolo);
    }

    @Override
    public int getComplicationTopColor() {
        return resources.getColor(Colors.complication_top_material_yolo);
    }

    @Override
    public int getComplicationBottomColor() {
        return resources.getColor(Colors.complication_bottom_material_yolo);
    }

    @Override
    public int getComplicationCenterColor() {
        return resources.getColor(Colors.complication_center_material_yolo);
    }

    @Override
    public int getComplicationHandsColor() {
        return resources.getColor(Colors.complication_hands_material_yolo);
    }

    @Override
    public int getComplicationTicksColor() {
        return resources.getColor(Colors.complication_ticks_material_yolo);
    }

    @Override
    public int getComplicationTextColor() {
        return resources.getColor(Colors.complication_text_material_yolo);
    }

}
