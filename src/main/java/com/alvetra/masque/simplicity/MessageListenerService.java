/*
 * Receives messages from the paired watch through the Wearable message API and chooses an action
 * by the message path. A settings message is a JSON object whose integer values are copied into
 * the default shared preferences under the same keys. A data message is stored whole as one JSON
 * string and then announced with a broadcast. An init message passes the watch device name to a
 * callback held in a static field and records an analytics event once. Any other path goes to the
 * base class. The tracker is fetched in onCreate, which the service lifecycle runs before any
 * message arrives.
 */
package com.alvetra.masque.simplicity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alvetra.util.Logger;
import com.alvetra.masque.simplicity.analytics.AnalyticsTracker;
import com.alvetra.masque.simplicity.ui.activities.DeviceInfoCallback;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class MessageListenerService extends WearableListenerService {
	
	/**
	 * Static, so a callback set from any component is seen by whichever service instance gets the
	 * message; it stays set until it is replaced.
	 */
	private static DeviceInfoCallback listener;
	public static void setListener(DeviceInfoCallback _listener) {
		listener = _listener;
	}

	/**
	 * Set in onCreate; only the init branch uses it.
	 */
	AnalyticsTracker tracker;
	/**
	 * Handles messages received over the Wearable message API.
	 */
	@Override
	public void onMessageReceived(MessageEvent message) {
		Logger.info("Message Listener Service - Phone", "onMessageReceived()");
		Logger.verbose("Message Listener Service - Phone", "Received a message: [PATH="+message.getPath()+" , data="+new String(message.getData())+"]");
		
		if (message.getPath().equals("/settings/changed")) {
			String result = new String(message.getData());
			try {
				JSONObject jsonObject = new JSONObject(result);
				// Each choice of the phone is stored under its own key, where the watch face reads it.
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MessageListenerService.this).edit();
				// Each value is read with getInt, so a value that cannot be read as a number
				// throws JSONException before commit. With {"a":1,"b":"x"}, nothing is saved, not
				// even "a".
				for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
					String key = keys.next();
					editor.putInt(key, jsonObject.getInt(key));
				}
				editor.commit();
			} catch (JSONException e1) {
				Logger.debug("Message Listener Service - Phone", "Error with settings update.");
				e1.printStackTrace();
			}
		} else if(message.getPath().equals("/watchface/init")) {
			// Stays "err" when the payload does not parse or has no "Watch Device" key, and that
			// value still goes to the listener.
			String watchDeviceString = "err";
			try {
				JSONObject jsonObject = new JSONObject(new String(message.getData()));
				watchDeviceString = jsonObject.getString("Watch Device");
				// The flag keeps this to one event for as long as the preference stays true; the
				// event label is the whole raw payload.
				if (!PreferenceManager.getDefaultSharedPreferences(MessageListenerService.this).getBoolean("internalHasTrackedWearDevice", false)) {
					tracker.trackEvent("Internal", "Wear Device Changed",
							new String(message.getData()));
					PreferenceManager.getDefaultSharedPreferences(MessageListenerService.this).edit().putBoolean("internalHasTrackedWearDevice", true).commit();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (listener != null) {
				listener.onDeviceInfo(watchDeviceString);
			}


		}  else if(message.getPath().equals("/data/changed")) {
			try {
				JSONObject jsonObject = new JSONObject(new String(message.getData()));
				// Replaces any earlier value under this one key with the object written back out
				// as text.
				PreferenceManager.getDefaultSharedPreferences(MessageListenerService.this).edit().putString("internalDataHolder", jsonObject.toString()).commit();
				// The broadcast goes out after commit, so a receiver that reads the preference
				// sees the new data.
				Intent i = new Intent("BroadcastLocalDataUpdate");
				Logger.debug("Message Listener Service - Phone", "Sending data update broadcast");
				sendBroadcast(i);
			} catch (JSONException e1) {
				Logger.debug("Message Listener Service - Phone", "Error with background update.");
				e1.printStackTrace();
			}
		} else {
			super.onMessageReceived(message);
		}

	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must be set here; the init branch calls it without a null check.
		tracker = AnalyticsTracker.getInstance(this);
	}

}
