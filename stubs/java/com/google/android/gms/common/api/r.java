package com.google.android.gms.common.api;

import android.os.Bundle;

/**
 * Stand-in for Play services' ConnectionCallbacks (obfuscated name {@code r}): {@code a(int)} is
 * onConnectionSuspended, {@code a(Bundle)} onConnected.
 */
public interface r {
    void a(int cause);

    void a(Bundle connectionHint);
}
