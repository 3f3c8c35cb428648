package com.alvetra.masque.simplicity;

/**
 * Styleable attribute sets of the app's views. RatioView's index 0 is its width/height ratio.
 */
public final class Styleable {
    public static final int[] RatioView = R.styleable.RatioView;
}
