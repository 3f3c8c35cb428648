/*
 * Holds one process-wide remote key/value configuration fetched with Parse, falling back to
 * built-in defaults. Construction reads the time of the last successful fetch from the default
 * shared preferences and calls refresh. RemoteConfigCallback stores each fetched config and stamps
 * that time.
 */
package com.alvetra.masque.simplicity.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.parse.ConfigCallback;
import com.parse.ParseConfig;

public class RemoteConfig {

    private static RemoteConfig instance;

    static String configName = "AppConfig";

    ParseConfig config;
    SharedPreferences prefs;

    long lastUpdateTime;
    /**
     * 1000 * 60 * 60 * 12 = 43,200,000 ms, which is twelve hours.
     */
    private static long updateIntervalMs = 1000 * 60 * 60 * 12;

    private ConfigCallback configCallback = new RemoteConfigCallback(this);

    private RemoteConfig(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Zero when no fetch has ever succeeded, so the first refresh always fetches.
        lastUpdateTime = prefs.getLong("internalUpdateTime", 0);
        refresh();
    }

    public static RemoteConfig getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteConfig(context);
        }

        return instance;
    }

    private String getDefaultValue(String name) {
        String defaultValue;
        switch (name) {
            //What if Parse fails to initialize?
            case "SUGGESTION_URL":
                defaultValue = "http://facestudio.example";
                break;
            default:
                defaultValue = "";
        }

        return defaultValue;
    }

    /**
     * An unknown key with no default yields the empty string, never null.
     */
    public String get(String name) {
        if (config != null) {
            if (config.get(name) != null) {
                return config.getString(name);
            } else {
                return getDefaultValue(name);
            }
        } else {
            return getDefaultValue(name);
        }
    }

    public void refresh() {
        // For example, six hours after a fetch it reuses the locally cached config. Otherwise it
        // fetches in the background, and config keeps its old value (null on first use) until the
        // callback replaces it.
        if (System.currentTimeMillis() - lastUpdateTime > updateIntervalMs) {
            ParseConfig.getInBackground(configCallback);
        } else {
            config = ParseConfig.getCurrentConfig();
        }
    }
}
