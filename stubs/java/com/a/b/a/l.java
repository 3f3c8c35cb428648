package com.a.b.a;

import com.android.volley.toolbox.HurlStack;

/**
 * Adapter name for Volley's HurlStack, the HttpURLConnection stack (obfuscated name {@code l}).
 */
public class l extends HurlStack {
}
