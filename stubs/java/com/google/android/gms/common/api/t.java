package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Play services' OnConnectionFailedListener (obfuscated name {@code t}).
 */
public interface t {
    void a(ConnectionResult result);
}
