package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' HitBuilders.ScreenViewBuilder (obfuscated name {@code t}):
 * {@code a(int, String)} is setCustomDimension, {@code a()} build.
 */
public class t {
    private final Map<String, String> hit = new HashMap<>();

    public t() {
        hit.put("&t", "screenview");
    }

    public t a(int index, String dimension) {
        hit.put("&cd" + index, dimension);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
