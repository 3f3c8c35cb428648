package com.a.b;

/**
 * Adapter name for Volley's Response.Listener (obfuscated name {@code w}); {@code a} is onResponse.
 */
public interface w<T> {
    void a(T response);
}
