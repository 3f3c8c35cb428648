/*
 * Callback receiving the object id of a newly saved color scheme.
 */
package com.alvetra.masque.simplicity.cloud;

public interface ColorIdListener {
    void onColorSaved(String objectId);
}
