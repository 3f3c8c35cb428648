package com.google.android.gms.analytics;

/**
 * Stand-in for Google Analytics' HitBuilders.ItemBuilder (obfuscated name {@code s}):
 * transaction id, name, SKU, price, quantity and currency; {@code a()} builds.
 */
public class s extends HitBuilder {

    public s() {
        super("item");
    }

    public s a(String transactionId) {
        hit.put("&ti", transactionId);
        return this;
    }

    public s b(String name) {
        hit.put("&in", name);
        return this;
    }

    public s c(String sku) {
        hit.put("&ic", sku);
        return this;
    }

    public s a(double price) {
        hit.put("&ip", String.valueOf(price));
        return this;
    }

    public s a(long quantity) {
        hit.put("&iq", String.valueOf(quantity));
        return this;
    }

    public s d(String currencyCode) {
        hit.put("&cu", currencyCode);
        return this;
    }
}
