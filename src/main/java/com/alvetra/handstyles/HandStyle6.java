/*
 * Returns constant hand measurements and decodes four hand images from hand_style_6 drawables for
 * BaseHandStyle. The widths do not follow a single base here: the second, tail and pivot widths
 * use 10 and 20, but the hour and info widths use 8 and 16.
 */
package com.alvetra.handstyles;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.alvetra.resources.DrawableIds;

public class HandStyle6 extends BaseHandStyle {

    /**
     * Only forwards the Resources to the superclass. The image getters depend on it through the
     * inherited resources field.
     */
    public HandStyle6(Resources resources) {
        super(resources);
    }

    @Override
    public int secondHandWidth() {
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
        return 170;
    }

    @Override
    public int hourHandWidth() {
        // hourHandWidth is 8 rather than the 10 used by secondHandWidth and tailWidth.
        return 8;
    }

    @Override
    public int hourHandYOffset() {
        return 121;
    }

    @Override
    public int infoHandWidth() {
        return 16;
    }

    @Override
    public int infoHandYOffset() {
        return 152;
    }

    @Override
    public int tailWidth() {
        return 10;
    }

    @Override
    public int tailYOffset() {
        return 94;
    }

    @Override
    public int pivotWidth() {
        return 20;
    }

    @Override
    public int pivotYOffset() {
        return 126;
    }

    @Override
    public int pivotRadius() {
        return 4;
    }

    @Override
    public int handLength() {
        return 33;
    }

    @Override
    public int handStrokeWidth() {
        return 8;
    }

    @Override
    public int handTailLength() {
        return 45;
    }

    @Override
    public Bitmap getSecondHandBitmap() {
        // decodeResource yields a new Bitmap per call, or null if the image cannot be decoded.
        // Caching the result avoids decoding it again.
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_6_second);
    }

    @Override
    public Bitmap getMinuteHandBitmap() {
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_6_minute);
    }

    @Override
    public Bitmap getHourHandBitmap() {
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_6_hour);
    }

    @Override
    public Bitmap getInfoHandBitmap() {
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_6_info);
    }
}
