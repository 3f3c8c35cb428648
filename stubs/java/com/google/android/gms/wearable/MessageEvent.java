package com.google.android.gms.wearable;

/**
 * Stand-in for Play services' MessageEvent: a path and its data, as a message arrives from the
 * other device.
 */
public class MessageEvent {
    private final String path;
    private final byte[] data;

    /**
     * A class here; the library's MessageEvent is an interface.
     */
    public MessageEvent(String path, byte[] data) {
        this.path = path;
        this.data = data;
    }

    public String getPath() {
        return path;
    }

    public byte[] getData() {
        return data;
    }
}
