/*
 * Starts the watch face in the host's full order: create the service, create the engine, then
 * onCreate, onSurfaceCreated and onSurfaceChanged at 320 by 320. It then waits until the face has
 * sent at least one message, saves the frame, and prints each sent message's path and text.
 */
package com.alvetra.masque.simplicity.start;

import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;

import com.alvetra.masque.simplicity.AppTestCase;
import com.alvetra.masque.simplicity.BitmapSurfaceHolder;
import com.alvetra.masque.simplicity.MasqueWatchFace;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/**
 * Starts the watch face as a round watch's host does: the service, its engine and a 320 px round
 * surface. Writes the frame the engine draws to target/screens/watch.png and prints what the watch
 * sent to the phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "round")
public class WatchStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        // The watch's clock shows the time of day.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        MasqueWatchFace service = Robolectric.buildService(MasqueWatchFace.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        BitmapSurfaceHolder surface = new BitmapSurfaceHolder(320);
        engine.onCreate(surface);
        engine.onSurfaceCreated(surface);
        engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, 320, 320);
        // Waits in real time for the first outgoing message; if none is sent, the run fails after
        // twenty seconds.
        waitUntil(() -> !MessageApi.sentMessages.isEmpty());

        Screens.save(surface.frame, "watch");
        for (MessageEvent message : MessageApi.sentMessages) {
            System.out.println("Sent to the phone: " + message.getPath() + " " + new String(message.getData()));
        }
        engine.onDestroy();
    }
}
