package android.support.v4.a;

import android.content.BroadcastReceiver;

/**
 * Stand-in for the support library's WakefulBroadcastReceiver (obfuscated name {@code e}, watch
 * build): a plain BroadcastReceiver.
 */
public abstract class e extends BroadcastReceiver {
}
