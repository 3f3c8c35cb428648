/*
 * Callback through which a single location fix is handed on.
 */
package com.alvetra.masque.simplicity.data_sources;

import android.location.Location;

public interface LocationCallback {
    void onLocationReceived(Location l);
}
