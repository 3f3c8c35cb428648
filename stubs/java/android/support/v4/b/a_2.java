package android.support.v4.b;

/**
 * Stand-in for the support library's graphics ColorUtils (obfuscated name {@code a_2}):
 * {@code b(color, alpha)} is setAlphaComponent.
 */
public final class a_2 {

    public static int b(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
