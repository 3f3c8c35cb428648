package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for Play services' Wearable entry point. No watch can be paired here: one connected
 * node stands for it, and what is sent to it is kept in {@link MessageApi#sentMessages}.
 */
public final class Wearable {
    public static final Api API = new Api();
    public static final NodeApi NodeApi = new NodeApi();
    public static final MessageApi MessageApi = new MessageApi();
}
