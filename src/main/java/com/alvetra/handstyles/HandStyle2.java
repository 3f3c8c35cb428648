/*
 * Gives BaseHandStyle another complete set of constant hand measurements and four images decoded
 * from hand_style_2 drawables. The numbers are unchanging literals, and each image is decoded on
 * request from the Resources given at construction.
 */
package com.alvetra.handstyles;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.alvetra.resources.DrawableIds;

public class HandStyle2 extends BaseHandStyle {

    /**
     * The Resources is passed straight to BaseHandStyle, and this class declares no fields of its
     * own.
     */
    public HandStyle2(Resources resources) {
        super(resources);
    }

    @Override
    public int secondHandWidth() {
        // The second, hour and tail widths are 8, while the minute, info and pivot widths are 16,
        // exactly double.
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
        return 151;
    }

    @Override
    public int hourHandWidth() {
        return 8;
    }

    @Override
    public int hourHandYOffset() {
        return 131;
    }

    @Override
    public int infoHandWidth() {
        return 16;
    }

    @Override
    public int infoHandYOffset() {
        return 139;
    }

    @Override
    public int tailWidth() {
        return 8;
    }

    @Override
    public int tailYOffset() {
        return 99;
    }

    @Override
    public int pivotWidth() {
        return 16;
    }

    @Override
    public int pivotYOffset() {
        return 107;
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
        return 38;
    }

    @Override
    public Bitmap getSecondHandBitmap() {
        // Each call decodes the image again and returns null if decoding fails, so a caller should
        // check for null and cache the result.
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_2_second);
    }

    @Override
    public Bitmap getMinuteHandBitmap() {
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_2_minute);
    }

    @Override
    public Bitmap getHourHandBitmap() {
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_2_hour);
    }

    @Override
    public Bitmap getInfoHandBitmap() {
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_2_info);
    }
}
