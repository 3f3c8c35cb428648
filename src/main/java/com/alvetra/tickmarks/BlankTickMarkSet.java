/*
 * Tick-mark set that shows no marks. It returns the same blank image for round and square faces
 * and decodes a fresh bitmap on every call.
 */
package com.alvetra.tickmarks;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.alvetra.resources.DrawableIds;

public class BlankTickMarkSet extends TickMarkSet{

    public BlankTickMarkSet(Resources _resources) {
        super(_resources);
    }

    @Override
    public BitmapDrawable getRoundTickMarks() {
        return new BitmapDrawable(resources, BitmapFactory.decodeResource(
                resources, DrawableIds.blank_tick_marks));
    }

    /**
     * Same resource as the round variant, so both shapes look alike.
     */
    @Override
    public BitmapDrawable getSquareTickMarks() {
        return new BitmapDrawable(resources, BitmapFactory.decodeResource(
                resources, DrawableIds.blank_tick_marks));
    }
}
