package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;

/**
 * Stand-in for the wearable library's CanvasWatchFaceService: its engine's {@code invalidate()}
 * locks the surface holder's canvas, lets {@code onDraw} paint it and posts it.
 */
public abstract class CanvasWatchFaceService extends WatchFaceService {

    @Override
    public abstract Engine onCreateEngine();

    public class Engine extends WatchFaceService.Engine {

        /**
         * Draws at once on the calling thread; the library's invalidate only schedules a draw of
         * the next frame.
         */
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
}
