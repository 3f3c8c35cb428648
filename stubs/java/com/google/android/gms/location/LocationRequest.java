package com.google.android.gms.location;

/**
 * Stand-in for Play services' LocationRequest: {@code a()} is create, {@code a(int)}
 * setPriority, {@code a(long)} setInterval and {@code b(long)} setFastestInterval.
 */
public class LocationRequest {
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    long interval;

    public static LocationRequest a() {
        return new LocationRequest();
    }

    public LocationRequest a(int priority) {
        return this;
    }

    public LocationRequest a(long interval) {
        this.interval = interval;
        return this;
    }

    public LocationRequest b(long fastestInterval) {
        return this;
    }
}
