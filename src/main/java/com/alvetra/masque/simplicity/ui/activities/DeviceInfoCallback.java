/*
 * Callback that delivers the board identifier string reported by a watch.
 */
package com.alvetra.masque.simplicity.ui.activities;

public interface DeviceInfoCallback {
    void onDeviceInfo(String board);
}
