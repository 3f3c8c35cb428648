package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Stand-in for Play services' GoogleApiClient.Builder (obfuscated name {@code q}):
 * {@code a(..)} adds the api or a listener, {@code b()} builds the client.
 */
public class q {
    private final Context context;
    private r callbacks;

    public q(Context context) {
        this.context = context;
    }

    public q a(Api api) {
        return this;
    }

    public q a(r callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    public q a(t listener) {
        return this;
    }

    public p b() {
        return new p(context, callbacks);
    }
}
