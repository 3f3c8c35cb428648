/*
 * Thin static wrappers over android.util.Log at the debug, error, info and verbose levels. The
 * tag, message and optional exception are passed through unchanged.
 */
package com.alvetra.util;

import android.util.Log;

public class Logger {

    /**
     * No filtering happens here; Log applies its own level rules.
     */
    public static void debug(final String TAG, final String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(final String TAG, final String msg, Exception ex) {
        Log.d(TAG, msg, ex);
    }

    public static void error(String TAG, String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String TAG, String msg, Exception ex) {
        Log.e(TAG, msg, ex);
    }

    public static void info(String TAG, String msg) {
        Log.i(TAG, msg);
    }

    public static void verbose(String TAG, String msg) {
        Log.v(TAG, msg);
    }
}
