package com.google.android.gms.analytics;

/**
 * Stand-in for Google Analytics' HitBuilders.ScreenViewBuilder (obfuscated name {@code t}):
 * {@code a(int, String)} is setCustomDimension, {@code a()} build.
 */
public class t extends HitBuilder {

    public t() {
        super("screenview");
    }

    public t a(int index, String dimension) {
        hit.put("&cd" + index, dimension);
        return this;
    }
}
