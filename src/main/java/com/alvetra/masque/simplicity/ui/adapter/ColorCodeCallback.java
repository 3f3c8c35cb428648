/*
 * Bridges a ColorStore lookup to a row's icon. When a compressed color code arrives, it is
 * decompressed and passed as the single string parameter to a CustomIconTask, which renders into
 * the holder captured at bind time.
 */
package com.alvetra.masque.simplicity.ui.adapter;

import com.alvetra.util.CompressionUtils;
import com.alvetra.util.Logger;
import com.alvetra.masque.simplicity.cloud.ColorLoadedListener;
import com.alvetra.masque.simplicity.ui.task.CustomIconTask;

import java.io.IOException;

class ColorCodeCallback implements ColorLoadedListener{

    final ColorPickerAdapter adapter;
    final ColorViewHolder holder;

    ColorCodeCallback(ColorPickerAdapter adapter, ColorViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onColorLoaded(String previewId, String compressedData) {
        String decompressed = null;
        try {
            decompressed = CompressionUtils.decompress(compressedData);

            CustomIconTask task = new CustomIconTask(holder.iconView, adapter.context.getResources());
            task.execute(new String[]{decompressed});

        } catch (IOException e) {
            // A failed decompression is only logged, and the icon view keeps whatever image it
            // already showed.
            Logger.error(ColorPickerAdapter.TAG, "Failed to acquire custom color code from compressed code.", e);
        }
    }
}
