package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' HitBuilders: each builder collects a hit's parameters, and
 * build() gives them.
 */
public class HitBuilders {

    static class HitBuilder {
        final Map<String, String> hit = new HashMap<>();

        HitBuilder(String hitType) {
            hit.put("&t", hitType);
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }

    public static class EventBuilder extends HitBuilder {

        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            hit.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("&el", label);
            return this;
        }
    }

    public static class ScreenViewBuilder extends HitBuilder {

        public ScreenViewBuilder() {
            super("screenview");
        }

        public ScreenViewBuilder setCustomDimension(int index, String dimension) {
            // Only screen views take custom dimensions here; the library's base builder offers
            // them on every hit type.
            hit.put("&cd" + index, dimension);
            return this;
        }
    }

    public static class TransactionBuilder extends HitBuilder {

        public TransactionBuilder() {
            super("transaction");
        }

        public TransactionBuilder setTransactionId(String transactionId) {
            hit.put("&ti", transactionId);
            return this;
        }

        public TransactionBuilder setAffiliation(String affiliation) {
            hit.put("&ta", affiliation);
            return this;
        }

        public TransactionBuilder setRevenue(double revenue) {
            hit.put("&tr", String.valueOf(revenue));
            return this;
        }

        public TransactionBuilder setTax(double tax) {
            hit.put("&tt", String.valueOf(tax));
            return this;
        }

        public TransactionBuilder setShipping(double shipping) {
            hit.put("&ts", String.valueOf(shipping));
            return this;
        }

        public TransactionBuilder setCurrencyCode(String currencyCode) {
            hit.put("&cu", currencyCode);
            return this;
        }
    }

    public static class ItemBuilder extends HitBuilder {

        public ItemBuilder() {
            super("item");
        }

        public ItemBuilder setTransactionId(String transactionId) {
            hit.put("&ti", transactionId);
            return this;
        }

        public ItemBuilder setName(String name) {
            hit.put("&in", name);
            return this;
        }

        public ItemBuilder setSku(String sku) {
            hit.put("&ic", sku);
            return this;
        }

        public ItemBuilder setPrice(double price) {
            hit.put("&ip", String.valueOf(price));
            return this;
        }

        public ItemBuilder setQuantity(long quantity) {
            hit.put("&iq", String.valueOf(quantity));
            return this;
        }

        public ItemBuilder setCurrencyCode(String currencyCode) {
            hit.put("&cu", currencyCode);
            return this;
        }
    }
}
