/*
 * Minute hand built from the hand style's minute bitmap and dimensions. Its angle follows minutes
 * and seconds, and it never animates.
 */
package com.alvetra.watchface.renderer.elements.hands;

import android.text.format.Time;

import com.alvetra.handstyles.BaseHandStyle;

public class MinuteHand extends Hand {

    public MinuteHand(BaseHandStyle handProperties, int size) {
        super(size);
        /* Configure Hand Dimensions */
        setBitmap(handProperties.getMinuteHandBitmap());
        setHalfWidth(handProperties.getMinuteHandHalfWidth());
        setTop(handProperties.getMinuteHandTop());
        setHeight(handProperties.getMinuteHandHeight());
        setWidth(handProperties.getMinuteHandWidth());
    }

    @Override
    protected boolean isAnimated() {
        return false;
    }

    public String getName() {
        return "Minute_Hand";
    }

    @Override
    protected float computeAngle(Time time) {
        // 6 degrees per minute plus 0.1 per second, so 15 minutes 30 seconds gives 90 + 3 = 93
        // degrees.
        return (float) time.minute * 6.0f + (float) time.second * 0.1f;
    }
}
