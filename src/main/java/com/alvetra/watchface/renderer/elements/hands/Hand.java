/*
 * Base class for a clock hand drawn as a bitmap rotated about the centre of a square face.
 * Subclasses set the bitmap first and then the dimension setters; each setter recomputes the draw
 * rectangle and rescales the bitmap to it. Every draw asks for the angle: the plain computeAngle
 * value, or an eased value when animating is set and the subclass reports it is animated. The ease
 * runs from 0 up to the target angle (state 1), or from the target down to 0 (state 2), measured
 * from startTime.
 */
package com.alvetra.watchface.renderer.elements.hands;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.text.format.Time;

import com.alvetra.util.Dimens;

public abstract class Hand {

    // Define variables
    private int width, height, halfWidth, top, size, center;
    private Bitmap bitmap;
    private Rect bitmapRect, drawRect;
    private boolean ready, visible, animating, spinning;
    private int animationState;
    private float currentAngle;
    private long startTime;

    private Paint paint;

    public Hand(int size) {
        // Init Variables
        this.width = this.height = this.halfWidth = this.top = this.size = 0;

        // Defaults
        this.bitmapRect = new Rect();
        this.drawRect = new Rect();
        this.ready = this.visible = this.animating = this.spinning = false;
        this.animationState = 0;
        this.currentAngle = 0;
        this.startTime = 0;

        // Paint Hand
        this.paint = new Paint();

        // Set Size and Center Point
        this.size = size;
        // Both the rotation pivot and the horizontal centre of the draw rectangle use this point,
        // in both x and y.
        this.center = size / 2;

        // Unlock
        this.visible = true;

        // Enable Bitmap Filtering
        this.paint.setFilterBitmap(true);
    }

    // Quadratic ease-in/ease-out between start and start + change
    private static float easeInOutQuad (long time, float start, float change, long duration) {
        // With duration 1000 ms, start 0 and change 90, time 250 gives t 0.5 and returns 11.25.
        // Time 750 gives t 1.5, then 0.5, and returns 78.75. Time 1000 returns exactly 90.
        float t = time / (duration / 2.0f);
        if (t < 1) return change / 2 * t * t + start;
        t -= 1;
        return -change / 2 * (t * (t - 2) - 1) + start;
    }

    /**
     * Ticks are 33 ms steps since startTime, so 30 ticks is about 990 ms. That is just under the
     * 1000 ms duration passed to the ease, so the easing stops slightly before it reaches its end
     * value.
     */
    private float getAnimatedAngle(Time time) {
        // Variables
        long ticks = (System.currentTimeMillis() - this.startTime) / 33;

        // Set the computed angle
        this.currentAngle = computeAngle(time);

        // Check ticks (animation control)
        if (ticks >= 30 && this.animationState == 1) {
            // Unlock animation
            this.animating = false;
            // Once the opening ease is done, animating is cleared, so getAngle goes straight to
            // computeAngle from the next frame on.
            return computeAngle(time);
        } else if (ticks >= 30 && this.animationState == 2) {
            // After the closing ease, the hand is held at a fixed 0.1 degrees instead of following
            // the time.
            return 0.1f;
        } else {
            switch (this.animationState) {
                case 1:
                    // Open Animation (angle 0 to target angle)
                    return easeInOutQuad((System.currentTimeMillis() - startTime), 0, currentAngle, 1000);
                case 2:
                    // Close Animation (target angle to angle 0)
                    return easeInOutQuad((System.currentTimeMillis() - startTime), currentAngle, -currentAngle, 1000);
                default:
            }
        }
        // Reached when animationState is 0 or any other value, so the hand stays at 0 degrees
        // while animating is set in that state.
        return 0;
    }

    private void updateBounds() {
        // The hand extends a scaled top distance above the centre and a scaled (height - top)
        // below it, and a scaled halfWidth on each side. This places the pivot inside the bitmap,
        // top units down from its upper edge.
        int top = this.center - Dimens.scale(this.size, this.top);
        int bottom = this.center + Dimens.scale(this.size, (this.height - this.top));
        int left = this.center - Dimens.scale(this.size, this.halfWidth);
        int right = this.center + Dimens.scale(this.size, this.halfWidth);
        this.bitmapRect.set(0, 0, this.width, this.height);
        this.drawRect.set(left, top, right, bottom);

        // Resize Bitmap to size.
        if (this.drawRect.width() > 0 && this.drawRect.height() > 0) {
            // Replaces the stored bitmap with a scaled copy. The bitmap must already be set once
            // the rectangle becomes non-empty; each later setter call rescales that copy again.
            this.bitmap = Bitmap.createScaledBitmap(this.bitmap, this.drawRect.width(), this.drawRect.height(), true);
        }
    }

    private float getAngle(Time time) {
        // Non-animated hands, such as hour and minute, skip the animation state entirely and
        // always follow the time.
        if (!this.animating || !isAnimated()) {
            return computeAngle(time);
        }
        return getAnimatedAngle(time);
    }

    protected abstract float computeAngle(Time time);

    protected void setHalfWidth(int halfWidth) {
        this.halfWidth = halfWidth;
        updateBounds();
    }

    /**
     * Must come before the dimension setters, because they rescale whatever bitmap is stored.
     */
    protected void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void draw(Canvas canvas, Time time) {
        // Only render if visible
        if (this.visible) {
            canvas.save();
            // Rotation happens around the face centre, and save/restore keeps the rotation from
            // leaking into later drawing on the same canvas.
            canvas.rotate(getAngle(time), this.center, this.center);
            canvas.drawBitmap(this.bitmap, this.drawRect.left, this.drawRect.top, this.paint);
            canvas.restore();
        }
    }

    protected abstract boolean isAnimated();

    protected void setTop(int top) {
        this.top = top;
        updateBounds();
    }

    protected void setHeight(int height) {
        this.height = height;
        updateBounds();
    }

    protected void setWidth(int width) {
        this.width = width;
        updateBounds();
    }

    public void setTint(int color) {
        this.paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }
}
