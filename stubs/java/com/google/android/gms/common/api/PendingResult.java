package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' PendingResult: the stand-in calls finish at once, so
 * {@code await()} returns their result without waiting.
 */
public final class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        // Returns at once; the library blocks until the result is ready and may not be called on
        // the main thread.
        return result;
    }
}
