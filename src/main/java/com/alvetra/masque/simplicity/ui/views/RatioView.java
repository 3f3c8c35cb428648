/*
 * A RelativeLayout that sizes itself to an aspect ratio of width over height, read from the first
 * RatioView styleable attribute. A ratio of 0, which is also the default when the attribute is
 * missing, gives a square based on the measured width. With a ratio set, one exact dimension
 * determines the other. When neither dimension is exact, normal layout measuring is used.
 */
package com.alvetra.masque.simplicity.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alvetra.masque.simplicity.Styleable;

public class RatioView extends RelativeLayout {
    private float aspectRatio;

    public RatioView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    public RatioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.RatioView);
        // An absent attribute reads as 0, which selects the square branch in onMeasure.
        aspectRatio = a.getFloat(0, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio == 0) {
            // Without a ratio, measure as a square.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int width = getMeasuredWidth();
            // The height is forced to the measured width after children have been measured with
            // the original specs.
            setMeasuredDimension(width, width);
        } else {
            int width;
            int height;
            boolean wrapWidth = false;
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            // Without an exact width or height, measure normally
            if (widthMode != MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            width = MeasureSpec.getSize(widthMeasureSpec);

            // Width follows an exact height unless the width is itself exact and non-zero
            if (heightMode == MeasureSpec.EXACTLY)
                wrapWidth = widthMode != MeasureSpec.EXACTLY || width == 0;
            else
                wrapWidth = false;

            height = MeasureSpec.getSize(heightMeasureSpec);
            if (wrapWidth) {
                // Example: an exact height of 300 with ratio 1.5 gives an exact width of 450; the
                // int cast truncates any fraction.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int)(height * aspectRatio),
                        MeasureSpec.EXACTLY);
            } else {
                // Example: an exact width of 400 with ratio 2 gives an exact height of 200.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)(width / aspectRatio),
                        MeasureSpec.EXACTLY);
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
