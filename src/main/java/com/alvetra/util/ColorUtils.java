/*
 * Works on packed ARGB colour ints: it darkens a colour by scaling its HSV brightness and formats
 * colours as hex text.
 */
package com.alvetra.util;

import android.graphics.Color;

public class ColorUtils {

    public static int darkenColor(final int primaryColor, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(primaryColor, hsv);
        hsv[2] *= factor; // scale brightness
        return Color.HSVToColor(hsv);
    }

    public static String colorToHex(final int color) {
        // The mask drops alpha, so 0x80FF0000 prints as #FF0000.
        return String.format("#%06X", (0xFFFFFF & color));
    }

    public static String rgbToHex(final int r, final int g, final int b) {
        return String.format("#%02x%02x%02x", r, g, b);
    }

}
