package com.google.android.gms.analytics;

/**
 * Stand-in for Google Analytics' HitBuilders.TransactionBuilder (obfuscated name {@code u}):
 * transaction id, affiliation, revenue, tax, shipping and currency; {@code a()} builds.
 */
public class u extends HitBuilder {

    public u() {
        super("transaction");
    }

    public u a(String transactionId) {
        hit.put("&ti", transactionId);
        return this;
    }

    public u b(String affiliation) {
        hit.put("&ta", affiliation);
        return this;
    }

    public u a(double revenue) {
        hit.put("&tr", String.valueOf(revenue));
        return this;
    }

    public u b(double tax) {
        hit.put("&tt", String.valueOf(tax));
        return this;
    }

    public u c(double shipping) {
        hit.put("&ts", String.valueOf(shipping));
        return this;
    }

    public u c(String currencyCode) {
        hit.put("&cu", currencyCode);
        return this;
    }
}
