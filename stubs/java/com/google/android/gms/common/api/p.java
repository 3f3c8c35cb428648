package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Play services' GoogleApiClient as the location code names it (obfuscated name
 * {@code p}); {@code b()} is connect, which reports onConnected on the next turn of the main
 * thread.
 */
public class p {
    private final Context context;
    private final r callbacks;

    p(Context context, r callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public Context getContext() {
        return context;
    }

    public void b() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null) {
                    callbacks.a((android.os.Bundle) null);
                }
            }
        });
    }
}
