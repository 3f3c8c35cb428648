/*
 * Supplies BaseHandStyle with literal hand measurements and four images decoded from hand_style_7
 * drawables. Each integer getter is constant across calls, and each image getter decodes through
 * the Resources supplied at construction.
 */
package com.alvetra.handstyles;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.alvetra.resources.DrawableIds;

public class HandStyle7 extends BaseHandStyle {

    /**
     * Passes the Resources to BaseHandStyle. The bitmap getters below read it back as the
     * inherited resources field.
     */
    public HandStyle7(Resources resources) {
        super(resources);
    }

    @Override
    public int secondHandWidth() {
        // The second, hour and tail widths are 9, while the minute, info and pivot widths are 18,
        // exactly twice that.
        return 9;
    }

    @Override
    public int secondHandYOffset() {
        return 136;
    }

    @Override
    public int minuteHandWidth() {
        return 18;
    }

    @Override
    public int minuteHandYOffset() {
        return 173;
    }

    @Override
    public int hourHandWidth() {
        return 9;
    }

    @Override
    public int hourHandYOffset() {
        return 124;
    }

    @Override
    public int infoHandWidth() {
        return 18;
    }

    @Override
    public int infoHandYOffset() {
        return 133;
    }

    @Override
    public int tailWidth() {
        return 9;
    }

    @Override
    public int tailYOffset() {
        return 95;
    }

    @Override
    public int pivotWidth() {
        return 18;
    }

    @Override
    public int pivotYOffset() {
        return 104;
    }

    @Override
    public int pivotRadius() {
        return 4;
    }

    @Override
    public int handLength() {
        return 34;
    }

    @Override
    public int handStrokeWidth() {
        return 8;
    }

    @Override
    public int handTailLength() {
        // handTailLength (38) exceeds handLength (34) by 4.
        return 38;
    }

    @Override
    public Bitmap getSecondHandBitmap() {
        // Each call decodes the drawable again, and a null result means the image could not be
        // decoded, so keep and check what is returned.
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_7_second);
    }

    @Override
    public Bitmap getMinuteHandBitmap() {
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_7_minute);
    }

    @Override
    public Bitmap getHourHandBitmap() {
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_7_hour);
    }

    @Override
    public Bitmap getInfoHandBitmap() {
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_7_info);
    }
}
