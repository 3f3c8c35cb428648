package com.alvetra.masque.simplicity;

import android.content.Intent;
import android.support.wearable.watchface.CanvasWatchFaceService;

import com.alvetra.util.Logger;
import com.alvetra.masque.simplicity.support.WearMessenger;
import com.alvetra.masque.simplicity.utils.UpdateService;

public class MasqueWatchFace extends CanvasWatchFaceService {
    WearMessenger dataClient;


    /**
     * Every engine request re-sends the register broadcast and restarts UpdateService before a
     * new engine is built.
     */
    public WatchFaceEngine createEngine(){
        dataClient = WearMessenger.getInstance(this);
        // The watch's own action, which scheduleRepeatingUpdate also fires on its alarm; the phone's
        // BackgroundUpdate listens to REGISTER_UPDATES.
        Intent i = new Intent("com.example.masque.simplicity.REGISTER_WATCH_UPDATES");
        Logger.info("WatchFace Engine", "Sending battery update broadcast");
        this.sendBroadcast(i);
        startService(new Intent(this, UpdateService.class));

        return new WatchFaceEngine(this);
    }

    @Override
    public Engine onCreateEngine() {
        return createEngine();
    }
}
