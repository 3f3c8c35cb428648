package android.support.wearable.watchface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Stand-in for the wearable library's WatchFaceService: a WallpaperService whose engine draws on
 * the surface holder its host hands to {@code onCreate}, and hears the minute's time tick through
 * {@code onTimeTick()} while it lives.
 */
public abstract class WatchFaceService extends WallpaperService {

    public class Engine extends WallpaperService.Engine {
        private SurfaceHolder surfaceHolder;
        private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onTimeTick();
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            this.surfaceHolder = surfaceHolder;
            // Ticks here come from the minute time-tick broadcast for the engine's whole life, not
            // only in ambient mode as in the library.
            registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        }

        @Override
        public void onDestroy() {
            unregisterReceiver(timeTickReceiver);
            super.onDestroy();
        }

        @Override
        public SurfaceHolder getSurfaceHolder() {
            return surfaceHolder;
        }

        public void onTimeTick() {
        }
    }
}
