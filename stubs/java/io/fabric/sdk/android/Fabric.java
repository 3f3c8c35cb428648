package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/**
 * Stand-in for the crash-report kit's entry point; {@code with(..)} starts the given kits. No
 * crash service can be reached here: it accepts the kits and does nothing else.
 */
public final class Fabric {

    /**
     * Starts nothing; the library initializes each kit here.
     */
    public static void with(Context context, Crashlytics... kits) {
    }
}
