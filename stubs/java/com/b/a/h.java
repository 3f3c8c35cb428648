package com.b.a;

/**
 * Stand-in for the crash-report kit itself (obfuscated name {@code h}); it does nothing.
 */
public class h {
}
