/*
 * Provides constant hand measurements and four hand images from hand_style_4 drawables for
 * BaseHandStyle. The integer getters return fixed literals, and the image getters decode through
 * the Resources received by the constructor.
 */
package com.alvetra.handstyles;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.alvetra.resources.DrawableIds;

public class HandStyle4 extends BaseHandStyle {

    /**
     * The argument is forwarded to the superclass, and the bitmap getters below read it from
     * there.
     */
    public HandStyle4(Resources resources) {
        super(resources);
    }

    @Override
    public int secondHandWidth() {
        // The width pattern here is that second, hour and tail return 10, while minute, info and
        // pivot return 20.
        return 10;
    }

    @Override
    public int secondHandYOffset() {
        return 137;
    }

    @Override
    public int minuteHandWidth() {
        return 20;
    }

    @Override
    public int minuteHandYOffset() {
        return 175;
    }

    @Override
    public int hourHandWidth() {
        return 10;
    }

    @Override
    public int hourHandYOffset() {
        return 127;
    }

    @Override
    public int infoHandWidth() {
        return 20;
    }

    @Override
    public int infoHandYOffset() {
        // infoHandYOffset returns 137, the same value as secondHandYOffset.
        return 137;
    }

    @Override
    public int tailWidth() {
        return 10;
    }

    @Override
    public int tailYOffset() {
        return 91;
    }

    @Override
    public int pivotWidth() {
        return 20;
    }

    @Override
    public int pivotYOffset() {
        return 101;
    }

    @Override
    public int pivotRadius() {
        return 4;
    }

    @Override
    public int handLength() {
        return 29;
    }

    @Override
    public int handStrokeWidth() {
        return 8;
    }

    @Override
    public int handTailLength() {
        return 38;
    }

    @Override
    public Bitmap getSecondHandBitmap() {
        // This is decoded anew on every call, and the result is null if the resource cannot be
        // decoded, so hold on to the Bitmap when drawing repeatedly.
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_4_second);
    }

    @Override
    public Bitmap getMinuteHandBitmap() {
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_4_minute);
    }

    @Override
    public Bitmap getHourHandBitmap() {
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_4_hour);
    }

    @Override
    public Bitmap getInfoHandBitmap() {
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_4_info);
    }
}
