/*
 * Supplies one fixed set of integer hand measurements and four hand images by overriding
 * BaseHandStyle methods. Each int method returns a literal, so its value is the same on every call
 * and on every instance. The four bitmap getters decode hand_style_1 drawables named in
 * DrawableIds, using the inherited resources field.
 */
package com.alvetra.handstyles;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.alvetra.resources.DrawableIds;

public class HandStyle1 extends BaseHandStyle {

    /**
     * This constructor only forwards its argument to the superclass. The bitmap getters later read
     * the inherited resources field, so the object passed here decides where the images are loaded
     * from.
     */
    public HandStyle1(Resources resources) {
        super(resources);
    }

    @Override
    public int secondHandWidth() {
        return 10;
    }

    @Override
    public int secondHandYOffset() {
        return 142;
    }

    @Override
    public int minuteHandWidth() {
        return 20;
    }

    @Override
    public int minuteHandYOffset() {
        return 173;
    }

    @Override
    public int hourHandWidth() {
        return 10;
    }

    @Override
    public int hourHandYOffset() {
        return 123;
    }

    @Override
    public int infoHandWidth() {
        return 20;
    }

    @Override
    public int infoHandYOffset() {
        return 133;
    }

    @Override
    public int tailWidth() {
        return 10;
    }

    @Override
    public int tailYOffset() {
        return 98;
    }

    @Override
    public int pivotWidth() {
        return 20;
    }

    @Override
    public int pivotYOffset() {
        return 108;
    }

    @Override
    public int pivotRadius() {
        return 4;
    }

    @Override
    public int handLength() {
        return 37;
    }

    @Override
    public int handStrokeWidth() {
        return 8;
    }

    @Override
    public int handTailLength() {
        return 41;
    }

    @Override
    public Bitmap getSecondHandBitmap() {
        // BitmapFactory.decodeResource builds a new Bitmap on each call and returns null if the
        // image cannot be decoded, so a caller that draws often should keep the result.
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_1_second);
    }

    @Override
    public Bitmap getMinuteHandBitmap() {
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_1_minute);
    }

    @Override
    public Bitmap getHourHandBitmap() {
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_1_hour);
    }

    @Override
    public Bitmap getInfoHandBitmap() {
        return BitmapFactory.decodeResource(resources, DrawableIds.hand_style_1_info);
    }
}
