/*
 * Hour hand that takes its bitmap and dimensions from the hand style and turns the time into a
 * clockwise angle in degrees. It never animates.
 */
package com.alvetra.watchface.renderer.elements.hands;

import android.text.format.Time;

import com.alvetra.handstyles.BaseHandStyle;

public class HourHand extends Hand {

    public HourHand(BaseHandStyle handProperties, int size) {
        super(size);
        /* Configure Hand Dimensions */
        setBitmap(handProperties.getHourHandBitmap());
        setHalfWidth(handProperties.getHourHandHalfWidth());
        setTop(handProperties.getHourHandTop());
        setHeight(handProperties.getHourHandHeight());
        setWidth(handProperties.getHourHandWidth());
    }

    @Override
    protected boolean isAnimated() {
        return false;
    }

    public String getName() {
        return "Hour_Hand";
    }

    @Override
    protected float computeAngle(Time time) {
        // 30 degrees per hour plus 0.5 per minute plus about 1/120 degree per second. For example,
        // 15:30:00 gives 3 × 30 + 30 × 0.5 = 105 degrees.
        return (float) (time.hour % 12) * 30.0f + (float) time.minute * 0.5f + (float) time.second * 0.00833f;
    }
}
