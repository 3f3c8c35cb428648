/*
 * Gives BaseHandStyle fixed hand measurements and four hand images from hand_style_8 drawables.
 * The int getters return literals that never change, and the image getters decode through the
 * Resources given to the constructor.
 */
package com.alvetra.handstyles;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.alvetra.resources.DrawableIds;

public class HandStyle8 extends BaseHandStyle {

    /**
     * Forwards the Resources to the superclass. The four image getters rely on it through the
     * resources field.
     */
    public HandStyle8(Resources resources) {
        super(resources);
    }

    @Override
    public int secondHandWidth() {
        return 10;
    }

    @Override
    public int secondHandYOffset() {
        return 135;
    }

    @Override
    public int minuteHandWidth() {
        return 20;
    }

    @Override
    public int minuteHandYOffset() {
        return 165;
    }

    @Override
    public int hourHandWidth() {
        return 10;
    }

    @Override
    public int hourHandYOffset() {
        return 124;
    }

    @Override
    public int infoHandWidth() {
        return 20;
    }

    @Override
    public int infoHandYOffset() {
        // infoHandYOffset (154) lies between hourHandYOffset (124) and minuteHandYOffset (165).
        return 154;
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
        return 122;
    }

    @Override
    public int pivotRadius() {
        return 4;
    }

    @Override
    public int handLength() {
        return 38;
    }

    @Override
    public int handStrokeWidth() {
        return 8;
    }

    @Override
    public int handTailLength() {
        // handTailLength returns 49, which is 11 more than handLength (38).
        return 49;
    }

    @Override
    public Bitmap getSecondHandBitmap() {
        // This decodes a new Bitmap on each call and returns null if the drawable cannot be
        // decoded, so callers that draw repeatedly should reuse one result.
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_8_second);
    }

    @Override
    public Bitmap getMinuteHandBitmap() {
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_8_minute);
    }

    @Override
    public Bitmap getHourHandBitmap() {
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_8_hour);
    }

    @Override
    public Bitmap getInfoHandBitmap() {
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_8_info);
    }
}
