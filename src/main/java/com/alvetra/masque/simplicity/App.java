/*
 * Application subclass that starts crash reporting, the Parse backend, the analytics tracker and a
 * Volley request queue when the process starts. It also turns stored integer codes for theme, hand
 * style and tick style into display names. Each name lookup starts from "Unknown (n)" and replaces
 * it only when the switch matches, so a code with no name still gets a readable label and never
 * null. Other components reach the tracker through getTracker, which returns null until onCreate
 * has run.
 */
package com.alvetra.masque.simplicity;

import android.app.Application;

import com.alvetra.masque.simplicity.analytics.AnalyticsTracker;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.crashlytics.android.Crashlytics;
import com.parse.Parse;

import io.fabric.sdk.android.Fabric;

public class App extends Application {
	
	/**
	 * Set in onCreate and shared with callers through getTracker.
	 */
	private AnalyticsTracker tracker;
	private RequestQueue requestQueue;
	
	public AnalyticsTracker getTracker() {
		return tracker;
	}
	
	/**
	 * Codes 0 to 10 and 999 have names; any other code, such as 42, falls through every case and
	 * returns "Unknown (42)".
	 */
	public String getThemeName(int themeNumber) {
		String themeName = "Unknown ("+themeNumber+")";
		switch (themeNumber) {
			case 0:
				themeName = "Sapphire";
				break;
			case 1:
				themeName = "Champagne";
				break;
			case 2:
				themeName = "Royal";
				break;
			case 3:
				themeName = "Candy";
				break;
			case 4:
				themeName = "Garnet";
				break;
			case 5:
				themeName = "Graphite";
				break;
			case 6:
				themeName = "Neon";
				break;
			case 7:
				themeName = "Indigo";
				break;
			case 8:
				themeName = "Minimal";
				break;
			case 9:
				themeName = "Sport";
				break;
			case 10:
				themeName = "Material Yolo";
				break;
			case 999:
				themeName = "Custom";
				break;

		}
		return themeName;
	}
	
	/**
	 * Codes 0 to 7 map to a label one higher than the code, so 3 gives "Hand Style 4"; 8 or above
	 * gives "Unknown (8)".
	 */
	public String getHandStyleName(int handStyleNumber) {
		String handStyleName = "Unknown ("+handStyleNumber+")";
		switch (handStyleNumber) {
			case 0:
				handStyleName = "Hand Style 1";
				break;
			case 1:
				handStyleName = "Hand Style 2";
				break;
			case 2:
				handStyleName = "Hand Style 3";
				break;
			case 3:
				handStyleName = "Hand Style 4";
				break;
			case 4:
				handStyleName = "Hand Style 5";
				break;
			case 5:
				handStyleName = "Hand Style 6";
				break;
			case 6:
				handStyleName = "Hand Style 7";
				break;
			case 7:
				handStyleName = "Hand Style 8";
				break;
		}
		return handStyleName;
	}	
	
	/**
	 * The letters do not follow code order: 0 gives B, 2 gives A and 8 gives F. Codes outside 0 to
	 * 9 keep the "Unknown (n)" label.
	 */
	public String getTickStyleName(int tickStyleNumber) {
		String tickStyleName = "Unknown ("+tickStyleNumber+")";
		switch (tickStyleNumber) {
			case 0:
				tickStyleName = "Tick Style B";
				break;
			case 1:
				tickStyleName = "Tick Style C";
				break;
			case 2:
				tickStyleName = "Tick Style A";
				break;
			case 3:
				tickStyleName = "Tick Style D";
				break;
			case 4:
				tickStyleName = "Tick Style E";
				break;
			case 5:
				tickStyleName = "Tick Style H";
				break;
			case 6:
				tickStyleName = "Tick Style I";
				break;
			case 7:
				tickStyleName = "Tick Style J";
				break;
			case 8:
				tickStyleName = "Tick Style F";
				break;
			case 9:
				tickStyleName = "Tick Style G";
				break;
		}
		return tickStyleName;
	}	
	
	@Override
    public void onCreate() {
        super.onCreate();
        // Crash reporting starts before the services below, so a failure while they are being set
        // up happens after it is in place.
        Fabric.with(this, new Crashlytics());

        // The local datastore is enabled in the configuration; the server address is a setting.
        Parse.initialize(new Parse.Configuration.Builder(this).applicationId("YOUR_PARSE_APPLICATION_ID")
                .clientKey("YOUR_PARSE_CLIENT_KEY").server(getString(R.string.parse_server_url)).enableLocalDataStore().build());
        tracker = AnalyticsTracker.getInstance(this);
        
        // Built with NoCache over a BasicNetwork on HurlStack, so responses are not kept in a
        // cache.
        requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
    }
    
    
}
