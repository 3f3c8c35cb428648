/*
 * Second hand built from the style's second-hand bitmap and dimensions. It is the only hand shown
 * here that reports itself as animated, so the base class's easing can apply to it.
 */
package com.alvetra.watchface.renderer.elements.hands;

import android.text.format.Time;

import com.alvetra.handstyles.BaseHandStyle;

public class SecondHand extends Hand {

    public SecondHand(BaseHandStyle handProperties, int size) {
        super(size);

        /* Configure Hand Dimensions */
        setBitmap(handProperties.getSecondHandBitmap());
        setHalfWidth(handProperties.getSecondHandHalfWidth());
        setTop(handProperties.getSecondHandTop());
        setHeight(handProperties.getSecondHandHeight());
        setWidth(handProperties.getSecondHandWidth());
    }

    @Override
    protected boolean isAnimated() {
        return true;
    }

    public String getName() {
        return "Second_Hand";
    }

    @Override
    protected float computeAngle(Time time) {
        // Uses the system clock in milliseconds rather than the Time argument, so the hand sweeps
        // smoothly: 15000 ms into the minute gives 15000 × 0.006 = 90 degrees.
        return ((float) (System.currentTimeMillis() % 60000L) * 0.006f);
    }
}
