package com.crashlytics.android;

/**
 * Stand-in for the crash-report kit itself; it does nothing.
 */
public class Crashlytics {
}
