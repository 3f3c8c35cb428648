package android.support.v4.graphics;

/**
 * Stand-in for the support library's graphics ColorUtils.
 */
public final class ColorUtils {

    public static int setAlphaComponent(int color, int alpha) {
        // There is no check here that alpha is between 0 and 255; the support library throws
        // IllegalArgumentException for a value outside that range.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
