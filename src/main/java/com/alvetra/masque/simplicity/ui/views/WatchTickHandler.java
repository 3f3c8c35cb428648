/*
 * Drives the preview's redraw loop: each message with what 0 draws one frame and then schedules
 * the next one.
 */
package com.alvetra.masque.simplicity.ui.views;

import android.os.Handler;
import android.os.Message;

class WatchTickHandler extends Handler {
    final WatchPreviewView view;

    WatchTickHandler(WatchPreviewView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                view.drawFrame();
                // Align the next frame to a 33 ms boundary
                long delayMs = 33L - System.currentTimeMillis() % 33L;
                view.handler.sendEmptyMessageDelayed(0, delayMs);
                break;
        }
    }
}
