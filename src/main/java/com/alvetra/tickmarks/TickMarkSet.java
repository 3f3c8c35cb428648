/*
 * Base for tick-mark image providers: each subclass builds its round and square drawables from the
 * Resources stored here.
 */
package com.alvetra.tickmarks;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

public abstract class TickMarkSet {

    protected Resources resources;

    public TickMarkSet(Resources _resources) {
        resources = _resources;
    }

    public abstract BitmapDrawable getRoundTickMarks();
    public abstract BitmapDrawable getSquareTickMarks();
}
