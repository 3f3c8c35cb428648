/*
 * Loads the font asset once and hands the same Typeface to every caller from a static cache.
 */
package com.alvetra.watchface.renderer.style;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class FontLoader {

    private static Typeface typeface;

    /* Centralized Font Loading */
    public static Typeface loadTypeface(AssetManager assets) {
        // Only the first call's AssetManager is used. Later calls return the cached Typeface and
        // ignore their argument.
        if (typeface == null) {
            // Load Typeface
            typeface = Typeface.createFromAsset(assets, "AndBlack.ttf");
        }
        return typeface;
    }
}
