package com.alvetra.masque.simplicity.support;

import com.alvetra.util.Logger;

import com.parse.ConfigCallback;
import com.parse.ParseConfig;
import com.parse.ParseException;

/**
 * Receives the background fetch started by RemoteConfig.refresh and writes its result into the
 * owner.
 */
class RemoteConfigCallback implements ConfigCallback {
    final RemoteConfig owner;

    RemoteConfigCallback(RemoteConfig owner) {
        this.owner = owner;
    }

    @Override
    public void done(ParseConfig config, ParseException e) {
        // A failed fetch keeps the config already held and records no time, so the next refresh
        // tries again.
        if (e != null) {
            return;
        }
        Logger.verbose(RemoteConfig.configName, "Updated AppConfig from Parse.");
        owner.config = config;
        owner.lastUpdateTime = System.currentTimeMillis();
        // Same preference key that RemoteConfig reads in its constructor.
        owner.prefs.edit().putLong("internalUpdateTime", System.currentTimeMillis()).apply();
    }
}
