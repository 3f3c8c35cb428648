/*
 * Only logs a failed weather request; no fields change and nothing is saved, so the stored data
 * keeps its earlier weather values.
 */
package com.alvetra.masque.simplicity.data_sources;

import com.alvetra.util.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class WeatherErrorListener implements Response.ErrorListener{

    final BackgroundUpdate owner;

    WeatherErrorListener(BackgroundUpdate o){
        this.owner = o;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("BackgroundUpdate Receiver", "Error retrieving weather", error);
    }
}
