package com.alvetra.masque.simplicity.support;

public class MathUtils {
    // Keeps value within [min, max]
    public static float clamp(float min, float value, float max) {
        // Arguments go min, value, max. If min exceeds max, the result is always min.
        return Math.max(min, Math.min(value, max));
    }
}
