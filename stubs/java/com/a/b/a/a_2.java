package com.a.b.a;

import com.android.volley.toolbox.BasicNetwork;

/**
 * Adapter for Volley's BasicNetwork (obfuscated name {@code a_2}).
 */
public class a_2 extends BasicNetwork {

    public a_2(l stack) {
        super(stack);
    }
}
