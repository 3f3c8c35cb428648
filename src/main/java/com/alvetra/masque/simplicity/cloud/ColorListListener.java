/*
 * Callback receiving the color scheme rows found for the current user.
 */
package com.alvetra.masque.simplicity.cloud;

import java.util.List;

public interface ColorListListener {
    void onColorListLoaded(List list);
}
