package com.google.android.gms.common;

/**
 * Stand-in for Play services' ConnectionResult, the reason a client could not connect. The
 * stand-in clients always connect, so none is ever made.
 */
public class ConnectionResult {
}
