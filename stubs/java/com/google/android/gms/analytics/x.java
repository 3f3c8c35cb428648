package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics' Tracker (obfuscated name {@code x}): {@code a(String)} is
 * setScreenName, {@code a(Map)} send, {@code c(boolean)} enableAdvertisingIdCollection. Each hit
 * is logged and kept in {@link #hits}, with the tracking id and the screen name; nothing is sent.
 */
public class x {
    public static final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private final String trackingId;
    private String screenName;

    x(String trackingId) {
        this.trackingId = trackingId;
    }

    public void c(boolean enabled) {
    }

    public void a(String screenName) {
        this.screenName = screenName;
    }

    public void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(hit);
        sent.put("&tid", trackingId);
        if (screenName != null) {
            sent.put("&cd", screenName);
        }
        Log.i("Analytics", "hit " + sent);
        hits.add(sent);
    }
}
