package android.support.wearable.watchface;

import android.service.wallpaper.WallpaperService;

/**
 * Stand-in for the wearable library's CanvasWatchFaceService (obfuscated name {@code a}): a
 * WallpaperService whose engines come from {@code a()} (a canvas engine); {@code b()} is the
 * generic watch-face form of the same call.
 */
public abstract class a extends WallpaperService {

    public abstract b a();

    public i b() {
        return a();
    }

    @Override
    public Engine onCreateEngine() {
        return a();
    }
}
