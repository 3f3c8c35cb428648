/*
 * Receives the picker id and the color chosen when Done is tapped.
 */
package com.alvetra.masque.simplicity.ui.picker;

public interface ColorPickedListener {
    void onColorPicked(int id, int color);
}
