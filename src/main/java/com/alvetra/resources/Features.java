package com.alvetra.resources;

/**
 * What this build offers: the extra tick sets and info circle, and no debug screens or frame-rate
 * indicator.
 */
public final class Features {

    public static boolean isDebugBuild() {
        return false;
    }

    public static boolean hasExtraOptions() {
        return true;
    }

    public static boolean isFrameRateIndicatorEnabled() {
        return false;
    }
}
