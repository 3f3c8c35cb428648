/*
 * Shows a live watch face preview by drawing WatchFaceRenderer frames directly onto this view's
 * surface. Surface callbacks drive a redraw loop: creation and size changes start it through
 * WatchTickHandler, and destruction cancels it. Each frame uses either the current time or, in
 * fast mode, the stored time pushed forward. The public setters pass style, alpha, shape and color
 * updates to the renderer. pauseRenderer forwards to updateCustomColors, and resumeRenderer
 * forwards to destroy.
 */
package com.alvetra.masque.simplicity.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alvetra.util.Logger;
import com.alvetra.watchface.renderer.WatchFaceRenderer;
import com.alvetra.masque.simplicity.R;

public class WatchPreviewView extends SurfaceView implements SurfaceHolder.Callback {

    private Canvas canvas;
    private Time time = new Time();
    private boolean fastMode = false;

    final Handler handler = new WatchTickHandler(this);
    /**
     * Field initializers run after the View super constructor, so getContext and getResources are
     * already usable here.
     */
    private WatchFaceRenderer renderer = new WatchFaceRenderer(getContext(), getResources(), R.drawable.gradient_watch_background);

    public WatchPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);

        renderer.enableClip();
        getHolder().addCallback(this);
    }


    final void drawFrame() {
        //Draw a frame of the watch face:
        canvas = getHolder().lockCanvas();
        // lockCanvas returns null while the surface is unavailable, and the frame is then skipped
        // without posting.
        if (canvas != null) {
            if (fastMode) {
                // At about 30 frames per second this shows roughly twelve hours of watch time per
                // real second.
                time.set(time.toMillis(false) + 1441000L); // Advance the shown time by 24 min 1 s per frame
            } else {
                time.setToNow();
            }
            renderer.draw(canvas, time);
            getHolder().unlockCanvasAndPost(canvas);
        }
    }

    private void scheduleRedraw() {
        Logger.debug("WatchFacePreviewView", "updateTimer");
        // Removing pending ticks first keeps a single loop running, even though surfaceCreated and
        // surfaceChanged both call this.
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    public void cancelTicks() {
        // The loop reposts only from inside handleMessage, so removing the pending message ends
        // it.
        handler.removeMessages(0);
    }

    public void setColors(int watchFaceStyle, int borderFaceStyle, int handFaceStyle) {
        renderer.setStyle(watchFaceStyle, borderFaceStyle, handFaceStyle);
    }

    public void pauseRenderer() {
         renderer.updateCustomColors();
    }

    public void setAlphas(int watchAlpha, int borderAlpha, int handAlpha) {
        renderer.setStyleSilently(watchAlpha, borderAlpha, handAlpha);
    }

    public void resumeRenderer() {
        renderer.destroy();
    }

    public void setFastMode(boolean isFastMode) {
        this.fastMode = isFastMode;
    }

    public void setWatchType(boolean roundWatch) {
        renderer.setRoundScreen(roundWatch);
    }

    /**
    *  SurfaceHolder callbacks
    * */

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)   {
        // Only the width is passed, so the renderer sizes the face from the surface width alone.
        renderer.setSize(width);
        scheduleRedraw();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        //Make the canvas's background transparent, otherwise it will be black:
        holder.setFormat(PixelFormat.TRANSPARENT);
        scheduleRedraw();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Stops the loop once the surface is gone, so no further frames try to lock its canvas.
        cancelTicks();
    }
}
