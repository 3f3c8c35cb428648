package com.alvetra.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Sizes on the 320-unit design face, scaled to the screen, and dp conversion.
 */
public class Dimens {

    private static final float DESIGN_SIZE = 320f;

    /**
     * A length on the 320-unit design face, in pixels of a face screenSize pixels wide: 160 on a
     * 400 px face is 200.
     */
    public static int scale(int screenSize, int value) {
        return Math.round(value * screenSize / DESIGN_SIZE);
    }

    public static float toPixels(float dp, Resources resources) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
