package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for Play services' LocationListener (obfuscated name {@code g}); {@code a} is
 * onLocationChanged.
 */
public interface g {
    void a(Location location);
}
