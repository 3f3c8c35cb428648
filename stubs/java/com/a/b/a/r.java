package com.a.b.a;

import android.content.Context;

import com.a.b.s;

/**
 * Adapter for Volley's Volley helper (obfuscated name {@code r}); {@code a(context)} is
 * newRequestQueue: a started queue over the HTTP stack.
 */
public final class r {

    public static s a(Context context) {
        s queue = new s(new p(), new a_2(new l()));
        queue.start();
        return queue;
    }
}
