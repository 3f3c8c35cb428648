package com.alvetra.masque.simplicity;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.text.format.Time;
import android.view.SurfaceHolder;

import com.alvetra.resources.DrawableIds;
import com.alvetra.util.Logger;
import com.alvetra.watchface.renderer.WatchFaceRenderer;
import com.alvetra.masque.simplicity.support.WearMessenger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Draws the watch face with the renderer, sized to the surface, round or square as the screen is,
 * in the colours, hands and ticks the phone chose. Redraws every frame while visible, so the
 * renderer's new data shows at once, and on the minute's tick; tells the phone which watch it
 * runs on.
 */
public class WatchFaceEngine extends CanvasWatchFaceService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

    private final MasqueWatchFace service;
    private final SharedPreferences preferences;
    private final WatchFaceRenderer renderer;
    private final Time time = new Time();
    private final Handler frameHandler = new Handler(Looper.getMainLooper());
    private boolean visible;

    private final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (visible) {
                // Next frame on a 33 ms boundary, like the phone's preview.
                frameHandler.postDelayed(this, 33L - System.currentTimeMillis() % 33L);
            }
        }
    };

    public WatchFaceEngine(MasqueWatchFace service) {
        service.super();
        this.service = service;
        preferences = PreferenceManager.getDefaultSharedPreferences(service);
        renderer = new WatchFaceRenderer(service, service.getResources(), DrawableIds.gradient_color2);
        renderer.setRoundScreen(service.getResources().getConfiguration().isScreenRound());
    }

    @Override
    public void onCreate(SurfaceHolder holder) {
        super.onCreate(holder);
        // The phone's MessageListenerService learns the watch model from its board.
        try {
            JSONObject init = new JSONObject();
            init.put("Watch Device", Build.BOARD);
            WearMessenger.getInstance(service).sendJsonMessage("/watchface/init", init);
        } catch (JSONException e) {
            Logger.error("WatchFace Engine", "Unable to build the init message.", e);
        }
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        // Defaults as the phone's screens read them.
        renderer.setStyleSilently(preferences.getInt("watchThemeColors", 10),
                preferences.getInt("watchThemeHands", 0),
                preferences.getInt("watchThemeTicks", 0));
        renderer.setSize(width);
        preferences.registerOnSharedPreferenceChangeListener(this);
        invalidate();
    }

    /**
     * The phone's choices, stored by MessageListenerService, restyle the running face: setStyle
     * reloads the info circles and the custom colours too.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key != null && key.startsWith("watch")) {
            renderer.setStyle(preferences.getInt("watchThemeColors", 10),
                    preferences.getInt("watchThemeHands", 0),
                    preferences.getInt("watchThemeTicks", 0));
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        this.visible = visible;
        frameHandler.removeCallbacks(frameRunnable);
        if (visible) {
            frameHandler.post(frameRunnable);
        }
    }

    @Override
    public void onTimeTick() {
        super.onTimeTick();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas, Rect bounds) {
        time.setToNow();
        renderer.draw(canvas, time);
    }

    @Override
    public void onDestroy() {
        visible = false;
        frameHandler.removeCallbacks(frameRunnable);
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        renderer.destroy();
        super.onDestroy();
    }
}
