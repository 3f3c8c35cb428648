package com.alvetra.handstyles;

import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * Measurements and bitmaps of one hand style, on the 320-unit design face. Each hand is a bar
 * whose pivot sits at the face centre: it reaches its YOffset outwards from the pivot and its
 * pivotRadius past it, and is as wide as its width. The info hand is the needle of the battery
 * dials: handLength from the pivot outwards and handTailLength in all, on the 76-unit dial.
 */
public abstract class BaseHandStyle {

    protected Resources resources;

    public BaseHandStyle(Resources resources) {
        this.resources = resources;
    }

    public abstract int secondHandWidth();
    public abstract int secondHandYOffset();
    public abstract int minuteHandWidth();
    public abstract int minuteHandYOffset();
    public abstract int hourHandWidth();
    public abstract int hourHandYOffset();
    public abstract int infoHandWidth();
    public abstract int infoHandYOffset();
    public abstract int tailWidth();
    public abstract int tailYOffset();
    public abstract int pivotWidth();
    public abstract int pivotYOffset();
    public abstract int pivotRadius();
    public abstract int handLength();
    public abstract int handStrokeWidth();
    public abstract int handTailLength();

    public abstract Bitmap getSecondHandBitmap();
    public abstract Bitmap getMinuteHandBitmap();
    public abstract Bitmap getHourHandBitmap();
    public abstract Bitmap getInfoHandBitmap();

    public int getHourHandWidth() {
        return hourHandWidth();
    }

    public int getHourHandHalfWidth() {
        return hourHandWidth() / 2;
    }

    public int getHourHandTop() {
        return hourHandYOffset();
    }

    public int getHourHandHeight() {
        return hourHandYOffset() + pivotRadius();
    }

    public int getMinuteHandWidth() {
        return minuteHandWidth();
    }

    public int getMinuteHandHalfWidth() {
        return minuteHandWidth() / 2;
    }

    public int getMinuteHandTop() {
        return minuteHandYOffset();
    }

    public int getMinuteHandHeight() {
        return minuteHandYOffset() + pivotRadius();
    }

    public int getSecondHandWidth() {
        return secondHandWidth();
    }

    public int getSecondHandHalfWidth() {
        return secondHandWidth() / 2;
    }

    public int getSecondHandTop() {
        return secondHandYOffset();
    }

    public int getSecondHandHeight() {
        return secondHandYOffset() + pivotRadius();
    }

    /**
     * The dial needle.
     */
    public Bitmap getHandBitmap() {
        return getInfoHandBitmap();
    }

    /**
     * The needle's short end, behind the pivot.
     */
    public int getHandTail() {
        return handTailLength() - handLength();
    }

    public int getHandHeight() {
        return handTailLength();
    }

    public int getHandWidth() {
        return handStrokeWidth();
    }

    public int getHandHalfWidth() {
        return handStrokeWidth() / 2;
    }
}
