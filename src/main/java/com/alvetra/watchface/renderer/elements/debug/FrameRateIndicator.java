/*
 * Turns the time one frame took, in milliseconds, into an integer frame rate, and sets the paint's
 * text colour to green, yellow or red according to that rate.
 */
package com.alvetra.watchface.renderer.elements.debug;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class FrameRateIndicator {

    private Paint paint;


    public FrameRateIndicator() {
        // Create Paint Object
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize(14);
        this.paint.setAntiAlias(true);
    }


    /**
     * Integer division means 40 ms gives 1000/40 = 25 fps, which is yellow. 33 ms gives 30 fps,
     * which is green, and 67 ms gives 14 fps, which is red. A duration of 0 is treated as 1 ms to
     * avoid dividing by zero, which gives 1000 fps.
     */
    public void drawFrameRate(Canvas c, long timeTaken, int watchfaceBgColor) {
        // Compute Framerate
        int frameRate = (int) (1000 / ((timeTaken == 0) ? (1) : (timeTaken)));

        // Color Text (1 = bad, 30 = good)
        if (frameRate >= 30) {
            this.paint.setColor(Color.GREEN);
        } else if (frameRate < 30 && frameRate >= 15) {
            this.paint.setColor(Color.YELLOW);
        } else {
            this.paint.setColor(Color.RED);
        }
    }
}
