/*
 * Callback invoked once an attempt to delete a color scheme finishes.
 */
package com.alvetra.masque.simplicity.cloud;

public interface ColorDeletedListener {
    void onColorDeleted();
}
