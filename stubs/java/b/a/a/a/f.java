package b.a.a.a;

import android.content.Context;

import com.b.a.h;

/**
 * Stand-in for the crash-report kit's entry point (obfuscated name {@code f}); {@code a(..)}
 * starts the given kits. No crash service can be reached here: it accepts the kits and does
 * nothing else.
 */
public final class f {

    public static void a(Context context, h... kits) {
    }
}
