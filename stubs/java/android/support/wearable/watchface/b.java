package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;

/**
 * Stand-in for the wearable library's CanvasWatchFaceService.Engine (obfuscated name {@code b}):
 * {@code invalidate()} locks the surface holder's canvas, lets {@code onDraw} paint it and posts
 * it.
 */
public class b extends i {

    public b(a service) {
        super(service);
    }

    public void invalidate() {
        SurfaceHolder holder = getSurfaceHolder();
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            try {
                onDraw(canvas, holder.getSurfaceFrame());
            } finally {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    public void onDraw(Canvas canvas, Rect bounds) {
    }
}
