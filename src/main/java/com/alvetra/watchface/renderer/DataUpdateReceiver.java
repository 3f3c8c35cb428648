/*
 * Parses the JSON string stored under "internalDataHolder" in the default shared preferences each
 * time its broadcast arrives, and hands that one object to every non-null complication of the
 * renderer that created it.
 */
package com.alvetra.watchface.renderer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alvetra.complication.Complication;
import com.alvetra.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  DataUpdateReceiver
 *  Sends data to needed Complications
 *
 */
class DataUpdateReceiver extends BroadcastReceiver {

  /**
   * Reads the renderer's package-private complications array on each broadcast, so data reaches
   * whatever complications the latest rebuild created.
   */
  final WatchFaceRenderer renderer;

  DataUpdateReceiver(WatchFaceRenderer renderer) {
      this.renderer = renderer;
  }

  @Override public void onReceive(Context context, Intent intent) {

      Logger.debug("ComplicationDataUpdate", "onReceive called");
  
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

      JSONObject internalDataHolder;

      // Retrieve the stored JSON data and send it to each complication.

      try {
          // A missing key yields "{}", so complications still get an empty object; a malformed
          // stored string throws, and then no complication is updated.
          internalDataHolder = new JSONObject(preferences.getString("internalDataHolder", "{}"));
          Logger.verbose("ComplicationDataUpdate", "New Data: " + internalDataHolder.toString());    

          for(Complication complication : this.renderer.complications) {
              if (complication != null) {
                  complication.updateData(internalDataHolder);
              }
          }

      } catch (JSONException e) {
          Logger.error("DATA_UPDATE_RENDERER", "Failed to get data from SharedPreferences.");
          e.printStackTrace();
      }

  }
}
