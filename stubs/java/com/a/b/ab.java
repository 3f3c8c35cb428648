package com.a.b;

import com.android.volley.VolleyError;

/**
 * Adapter for Volley's VolleyError (obfuscated name {@code ab}): the error a request ended with.
 */
public class ab extends VolleyError {

    public ab(VolleyError cause) {
        super(cause);
    }
}
