package com.google.android.gms.analytics;

/**
 * Stand-in for Google Analytics' HitBuilders.EventBuilder (obfuscated name {@code p}):
 * {@code a}, {@code b} and {@code c} set the category, action and label, {@code a()} builds.
 */
public class p extends HitBuilder {

    public p() {
        super("event");
    }

    public p a(String category) {
        hit.put("&ec", category);
        return this;
    }

    public p b(String action) {
        hit.put("&ea", action);
        return this;
    }

    public p c(String label) {
        hit.put("&el", label);
        return this;
    }
}
