/*
 * Supplies BaseHandStyle with fixed hand measurements and four images from hand_style_5 drawables.
 * Each int getter returns an unchanging literal, and the four image getters decode through the
 * Resources passed to the constructor.
 */
package com.alvetra.handstyles;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.alvetra.resources.DrawableIds;

public class HandStyle5 extends BaseHandStyle {

    /**
     * The Resources is handed to BaseHandStyle, whose resources field the image getters read.
     */
    public HandStyle5(Resources resources) {
        super(resources);
    }

    @Override
    public int secondHandWidth() {
        return 8;
    }

    @Override
    public int secondHandYOffset() {
        return 143;
    }

    @Override
    public int minuteHandWidth() {
        return 16;
    }

    @Override
    public int minuteHandYOffset() {
        return 175;
    }

    @Override
    public int hourHandWidth() {
        return 8;
    }

    @Override
    public int hourHandYOffset() {
        return 134;
    }

    @Override
    public int infoHandWidth() {
        return 16;
    }

    @Override
    public int infoHandYOffset() {
        return 142;
    }

    @Override
    public int tailWidth() {
        // Here tailWidth (9) differs from secondHandWidth (8), while pivotWidth (18) is exactly
        // twice tailWidth.
        return 9;
    }

    @Override
    public int tailYOffset() {
        return 106;
    }

    @Override
    public int pivotWidth() {
        return 18;
    }

    @Override
    public int pivotYOffset() {
        return 114;
    }

    @Override
    public int pivotRadius() {
        return 4;
    }

    @Override
    public int handLength() {
        return 35;
    }

    @Override
    public int handStrokeWidth() {
        return 8;
    }

    @Override
    public int handTailLength() {
        // At 47, handTailLength is 12 more than handLength (35).
        return 47;
    }

    @Override
    public Bitmap getSecondHandBitmap() {
        // Every call decodes a new Bitmap and returns null if decoding fails, so callers should
        // check the result before drawing it.
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_5_second);
    }

    @Override
    public Bitmap getMinuteHandBitmap() {
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_5_minute);
    }

    @Override
    public Bitmap getHourHandBitmap() {
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_5_hour);
    }

    @Override
    public Bitmap getInfoHandBitmap() {
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_5_info);
    }
}
