/*
 * Callback receiving the title and code of one loaded color scheme.
 */
package com.alvetra.masque.simplicity.cloud;

public interface ColorLoadedListener {
    void onColorLoaded(String title, String code);
}
