package com.a.b;

import com.a.b.a.a_2;
import com.a.b.a.n;
import com.a.b.a.p;
import com.android.volley.RequestQueue;

/**
 * Adapter for Volley's RequestQueue (obfuscated name {@code s}); {@code a(request)} is add.
 */
public class s extends RequestQueue {

    public s(p cache, a_2 network) {
        super(cache, network);
    }

    public n a(n request) {
        add(request);
        return request;
    }
}
