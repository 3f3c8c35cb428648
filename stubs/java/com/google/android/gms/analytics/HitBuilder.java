package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' HitBuilders base: the hit's parameters; {@code a()} is build.
 */
abstract class HitBuilder {
    final Map<String, String> hit = new HashMap<>();

    HitBuilder(String hitType) {
        hit.put("&t", hitType);
    }

    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
