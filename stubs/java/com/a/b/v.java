package com.a.b;

/**
 * Adapter name for Volley's Response.ErrorListener (obfuscated name {@code v}); {@code a} is
 * onErrorResponse.
 */
public interface v {
    void a(ab error);
}
