package com.a.b.a;

import com.android.volley.toolbox.NoCache;

/**
 * Adapter name for Volley's NoCache (obfuscated name {@code p}).
 */
public class p extends NoCache {
}
