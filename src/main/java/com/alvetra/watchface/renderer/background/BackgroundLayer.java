/*
 * Holds one bitmap made by a color scheme and paints it at the canvas origin on each call.
 */
package com.alvetra.watchface.renderer.background;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.alvetra.theme.ColorScheme;

/**
 *    Where the Background gets rendered
 */

public class BackgroundLayer {

    private ColorScheme layerSource;
    private int layerId;
    private Bitmap bitmap;

    public BackgroundLayer(ColorScheme layerSource, int layerId) {
        this.layerSource = layerSource;
        this.layerId = layerId;

        // Built once from the int argument, which the renderer passes as its surface size.
        this.bitmap = this.layerSource.createIconBitmap(layerId);
    }

    public void drawLayer(Canvas canvas) {
        canvas.drawBitmap(this.bitmap, 0, 0, null);
    }
}
