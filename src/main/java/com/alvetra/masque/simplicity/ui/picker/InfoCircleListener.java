/*
 * Receives the info circle id and the picked position index, or -1.
 */
package com.alvetra.masque.simplicity.ui.picker;

public interface InfoCircleListener {
    void onInfoCirclePositionPicked(int id, int position);
}
