/*
 * Handles a successful weather response. It copies the temperature from "main" and the icon from
 * the first entry of "weather" into the owner's shared `data`, sets "weather_units" to "1" only
 * when absent, then saves and broadcasts through the owner. Each field is read in its own try
 * block, so a missing section skips just that field. The writes go into whatever object the
 * owner's latest `onReceive` loaded.
 */
package com.alvetra.masque.simplicity.data_sources;

import com.android.volley.Response;
import com.alvetra.util.JsonUtils;
import com.alvetra.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WeatherListener implements Response.Listener<JSONObject>{

    final BackgroundUpdate owner;

    WeatherListener(BackgroundUpdate o){
        this.owner = o;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleWeatherResponse(response);
    }

    public void handleWeatherResponse(JSONObject response){
        Logger.verbose("BackgroundUpdate Receiver", "Weather Retrieved Successfully.");
        try {
            Logger.verbose("BackgroundUpdate Receiver", "Weather Data: " + response.toString(3));
        } catch (JSONException e) {
            Logger.error("BackgroundUpdate Receiver", "Error retrieving weather", e);
        }

        JSONObject main;
        JSONArray weatherArray;
        JSONObject weatherObj;
        Long temp;
        String icon;

        /* Get current temperature */
        try {
            main = response.getJSONObject("main");
            temp = JsonUtils.getLongOrZero("temp", main);

            owner.data.put("weather_temp", temp);
        } catch (JSONException e) {
            Logger.error("BackgroundUpdate Receiver", "Error retrieving weather", e);
        }

        /* Get icon ID */
        try {
            weatherArray = response.getJSONArray("weather");
            // An empty "weather" array makes `getJSONObject(0)` throw, which skips only the icon.
            weatherObj = weatherArray.getJSONObject(0);
            icon = JsonUtils.getStringOrEmpty("icon", weatherObj);
            owner.data.put("weather_icon", icon);
        } catch (JSONException e) {
            Logger.error("BackgroundUpdate Receiver", "Error retrieving weather", e);
        }

        /* Default weather units unless already set. */
        if(!owner.data.has("weather_units")){
            try {
                owner.data.put("weather_units", "1");
            } catch (JSONException e) {
                Logger.error("BackgroundUpdate Receiver", "Error adding weather units to settings.", e);
            }
        }

        // If the owner has not yet received a broadcast, `context` is null and the new fields stay
        // in memory without being saved or sent.
        if(owner.context != null){
            owner.saveAndBroadcast(owner.context);
        }
    }
}
