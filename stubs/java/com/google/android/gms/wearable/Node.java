package com.google.android.gms.wearable;

/**
 * Stand-in for Play services' Node: a connected device.
 */
public class Node {
    private final String id;

    /**
     * A class here; the library's Node is an interface.
     */
    Node(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
