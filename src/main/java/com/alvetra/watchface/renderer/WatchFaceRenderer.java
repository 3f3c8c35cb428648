/*
 * Draws a watch face onto a Canvas from configurable parts: a color scheme, a hand style, a
 * tick-mark set, a background layer, three hands and up to four complications. The setters store
 * size, style or screen shape and call rebuild, which recreates every part in dependency order,
 * marks the renderer ready and broadcasts a data-update intent. The DataUpdateReceiver registered
 * in the constructor answers that broadcast by pushing stored JSON into the complications. draw
 * does nothing past the optional clip until the first rebuild, and while ambientMode is set it
 * skips the background, complications, frame-rate overlay and second hand.
 */
package com.alvetra.watchface.renderer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.os.Trace;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.util.Log;

import com.alvetra.resources.Features;
import com.alvetra.watchface.renderer.background.BackgroundLayer;
import com.alvetra.complication.Complication;
import com.alvetra.complication.battery.PhoneBatteryDialComplication;
import com.alvetra.complication.battery.PhoneBatterySweepComplication;
import com.alvetra.complication.battery.WatchBatteryDialComplication;
import com.alvetra.complication.battery.WatchBatterySweepComplication;
import com.alvetra.watchface.renderer.elements.complication.date.AlarmComplication;
import com.alvetra.watchface.renderer.elements.complication.date.DateFormatComplication;
import com.alvetra.watchface.renderer.elements.complication.date.WeekDayIconComplication;
import com.alvetra.watchface.renderer.elements.complication.date.WeekDayTextComplication;
import com.alvetra.watchface.renderer.elements.complication.weather.MonthTempComplication;
import com.alvetra.watchface.renderer.elements.complication.weather.MonthWeatherComplication;
import com.alvetra.watchface.renderer.elements.complication.weather.TodayWeatherIconComplication;
import com.alvetra.watchface.renderer.elements.complication.weather.TodayWeatherTextComplication;
import com.alvetra.watchface.renderer.elements.complication.weather.WeatherComplication;
import com.alvetra.watchface.renderer.elements.hands.HourHand;
import com.alvetra.watchface.renderer.elements.hands.MinuteHand;
import com.alvetra.watchface.renderer.elements.hands.SecondHand;
import com.alvetra.watchface.renderer.elements.debug.FrameRateIndicator;
import com.alvetra.handstyles.BaseHandStyle;
import com.alvetra.handstyles.HandStyle1;
import com.alvetra.handstyles.HandStyle2;
import com.alvetra.handstyles.HandStyle3;
import com.alvetra.handstyles.HandStyle4;
import com.alvetra.handstyles.HandStyle5;
import com.alvetra.handstyles.HandStyle6;
import com.alvetra.handstyles.HandStyle7;
import com.alvetra.handstyles.HandStyle8;
import com.alvetra.theme.ChampagneColorScheme;
import com.alvetra.theme.CandyColorScheme;
import com.alvetra.theme.ColorScheme;
import com.alvetra.theme.CustomColorScheme;
import com.alvetra.theme.GarnetColorScheme;
import com.alvetra.theme.GraphiteTheme;
import com.alvetra.theme.IndigoTheme;
import com.alvetra.theme.MaterialYoloTheme;
import com.alvetra.theme.MinimalTheme;
import com.alvetra.theme.NeonTheme;
import com.alvetra.theme.RoseTheme;
import com.alvetra.theme.RoyalTheme;
import com.alvetra.theme.SapphireTheme;
import com.alvetra.theme.SportTheme;
import com.alvetra.tickmarks.BlankTickMarkSet;
import com.alvetra.tickmarks.TickMarkSet;
import com.alvetra.tickmarks.TickMarkSetA;
import com.alvetra.tickmarks.TickMarkSetB;
import com.alvetra.tickmarks.TickMarkSetC;
import com.alvetra.tickmarks.TickMarkSetD;
import com.alvetra.tickmarks.TickMarkSetE;
import com.alvetra.tickmarks.TickMarkSetF;
import com.alvetra.tickmarks.TickMarkSetG;
import com.alvetra.tickmarks.TickMarkSetH;
import com.alvetra.tickmarks.TickMarkSetI;
import com.alvetra.tickmarks.TickMarkSetJ;
import com.alvetra.util.BitmapUtils;
import com.alvetra.util.Logger;

/**
 *    Watchface Renderer
 */

public class WatchFaceRenderer {

	private Context context;
	private Resources resources;
	private SharedPreferences preferences;
	/**
	 * Resource id that rebuild decodes into the ALPHA_8 tick-mark bitmap handed to the color
	 * scheme.
	 */
	private int faceId;
	/**
	 * Surface size set by setSize; it sizes the clip circle, the decoded bitmap, the background,
	 * the hands and the complications, and rebuild uses whatever value is current, 0 until setSize
	 * runs.
	 */
	private int size;
	/**
	 * Circle inscribed in the square surface, refilled on each setSize and applied in draw only
	 * when both clipEnabled and roundScreen are true.
	 */
	private Path clipPath = new Path();
	private boolean ambientMode = false;
	private boolean bubbleHidden = false;
	/**
	 * False until the first rebuild completes; while false, draw renders nothing past the clip and
	 * setRoundScreen skips rebuilding.
	 */
	private boolean ready = false;
	private boolean clipEnabled = false;
	private boolean roundScreen = false;

	private SecondHand secondHand;
	/**
	 * Holds a MinuteHand, tinted with the hands color and drawn first among the hands; minuteHand
	 * below holds an HourHand.
	 */
	private MinuteHand hourHand;
	private HourHand minuteHand;

	private BackgroundLayer backgroundLayer;
	/**
	 * Created in rebuild only when the frame-rate feature flag is on, and used in draw under the
	 * same check.
	 */
	private FrameRateIndicator secondsLayer;

	private TickMarkSet tickFactory;
	private BaseHandStyle handsFactory;
	/**
	 * The active color scheme: it supplies the hand tints and the background bitmap, and each
	 * complication receives it too.
	 */
	private ColorScheme complicationFactory;
	/**
	 * One slot per position, 0 top, 1 right, 2 bottom, 3 left, as filled by loadComplications; a
	 * slot is null for an unknown type, and both draw and the receiver skip nulls.
	 */
	Complication[] complications = new Complication[4];

	// Data update receiver;
	private BroadcastReceiver dataReceiver = new DataUpdateReceiver(this);

	//Rendertime
	private long renderTime = 0;
	/**
	 * Start time of the current frame; renderTime holds the previous frame's duration in
	 * milliseconds, which the overlay shows because it draws before renderTime is updated.
	 */
	private long renderStart = 0;

	// Configs
	private int styleHands = 0;
	/**
	 * Selects the tick-mark set in createTickFactory.
	 */
	private int styleTicks = 0;
	/**
	 * Selects the hand style in createHandsFactory, while styleHands selects the color scheme.
	 */
	private int styleComplications = 0;
	/**
	 * Cached in rebuild from the hands' getName; draw reads only these fields.
	 */
	private String hourTraceName;
	private String secondTraceName;
	private String minuteTraceName;

	/**
	 * Registers the data receiver for the "BroadcastLocalDataUpdate" action, which destroy later
	 * unregisters; no parts exist until setSize or setStyle triggers rebuild.
	 */
	public WatchFaceRenderer(Context context, Resources resources, int faceId) {
		this.resources = resources;
		this.context = context;
		this.faceId = faceId;
		
		preferences = PreferenceManager.getDefaultSharedPreferences(context);

		//DataReceiver
		this.context.registerReceiver(this.dataReceiver, new IntentFilter("BroadcastLocalDataUpdate") );
	}

	/**
	 * Maps a stored type number from 1 to 13 to a complication built with the current color
	 * scheme, hand style and size, so it must run after createBackground and createHandsFactory;
	 * any other number, including 0, returns null and leaves the slot empty.
	 */
	private Complication createComplication(int complicationType, int position) {
		Complication complication = null;
		switch (complicationType) {
			case 1 :
				complication = new DateFormatComplication(context, complicationFactory, handsFactory, position, this.size);
				break;

			case 2 :
				complication = new WeekDayTextComplication(context, complicationFactory, handsFactory, position, this.size);
				break;

			case 3 :
				complication = new WeekDayIconComplication(context, complicationFactory, handsFactory, position, this.size);
				break;

			case 4 :
				complication = new PhoneBatteryDialComplication(context, complicationFactory, handsFactory, position, this.size);
				break;

			case 5 :
				complication = new WatchBatteryDialComplication(context, complicationFactory, handsFactory, position, this.size);
				break;

			case 6 :
				complication = new MonthTempComplication(context, complicationFactory, handsFactory, position, this.size);
				break;

			case 7 :
				complication = new MonthWeatherComplication(context, complicationFactory, handsFactory, position, this.size);
				break;

			case 8 :
				complication = new AlarmComplication(context, complicationFactory, handsFactory, position, this.size);
				break;

			case 9 :
				complication = new PhoneBatterySweepComplication(context, complicationFactory, handsFactory, position, this.size);
				break;

			case 10 :
				complication = new WatchBatterySweepComplication(context, complicationFactory, handsFactory, position, this.size);
				break;

			case 11 :
				complication = new WeatherComplication(context, complicationFactory, handsFactory, position, this.size);
				break;

			case 12 :
				complication = new TodayWeatherIconComplication(context, complicationFactory, handsFactory, position, this.size);
				break;

			case 13 :
				complication = new TodayWeatherTextComplication(context, complicationFactory, handsFactory, position, this.size);
				break;
		}
		return complication;
	}

	/**
	 * The color scheme is chosen by styleHands. Needs tickFactory to be set first.
	 */
	private void createBackground(Bitmap tickMarks){
		this.complicationFactory = createColorScheme(this.styleHands, resources, tickFactory, tickMarks, this.roundScreen, this.preferences);
	}

	/**
	 * The color scheme numbered as the faces and the phone's screens number them. 999 builds custom
	 * colors from preferences, and any unlisted value falls back to Sapphire.
	 */
	public static ColorScheme createColorScheme(int styleHands, Resources resources, TickMarkSet tickFactory, Bitmap tickMarks, boolean roundScreen, SharedPreferences preferences) {
			// For example, styleHands 3 gives CandyColorScheme and 0 falls to the default
			// SapphireTheme; only the 999 branch reads preferences.
			switch (styleHands) {

				case 11 :
					return new RoseTheme(resources, tickFactory, tickMarks, roundScreen);
				
				case 10 :
					return new MaterialYoloTheme(resources, tickFactory, tickMarks, roundScreen);
			
				case 9 :
					return new SportTheme(resources, tickFactory, tickMarks, roundScreen);

				case 8 :
					return new MinimalTheme(resources, tickFactory, tickMarks, roundScreen);

				case 7 :
					return new IndigoTheme(resources, tickFactory, tickMarks, roundScreen);

				case 6 :
					return new NeonTheme(resources, tickFactory, tickMarks, roundScreen);

				case 5 :
					return new GraphiteTheme(resources, tickFactory, tickMarks, roundScreen);

				case 4 :
					return new GarnetColorScheme(resources, tickFactory, tickMarks, roundScreen);

				case 3 :
					return new CandyColorScheme(resources, tickFactory, tickMarks, roundScreen);

				case 2 :
					return new RoyalTheme(resources, tickFactory, tickMarks, roundScreen);

				case 1 :
					return new ChampagneColorScheme(resources, tickFactory, tickMarks, roundScreen);

				case 999 : // Custom colors, loaded from preferences
					CustomColorScheme customColorScheme = new CustomColorScheme(resources, tickFactory, tickMarks, roundScreen);
					customColorScheme.loadColors(preferences);
					return customColorScheme;

				default:
					return new SapphireTheme(resources, tickFactory, tickMarks, roundScreen);
			}
	}

	/**
	 * Reads styleComplications: a value n from 1 to 7 yields HandStyle n+1, so 3 gives HandStyle4,
	 * and 0, negatives or anything above 7 give HandStyle1.
	 */
	private void createHandsFactory() {

		switch (this.styleComplications) {
			case 7 :
				this.handsFactory = new HandStyle8(resources);
				break;
	
			case 6 :
				this.handsFactory = new HandStyle7(resources);
				break;
	
			case 5 :
				this.handsFactory = new HandStyle6(resources);
				break;
	
			case 4 :
				this.handsFactory = new HandStyle5(resources);
				break;
	
			case 3 :
				this.handsFactory = new HandStyle4(resources);
				break;
	
			case 2 :
				this.handsFactory = new HandStyle3(resources);
				break;
	
			case 1 :
				this.handsFactory = new HandStyle2(resources);
				break;
	
			// Case of 0 or anything else
			default :
				this.handsFactory = new HandStyle1(resources);
				break;
		}
	}

	/**
	 * Numbers do not follow the letter order: 1 gives set C, 2 gives A, 0 or any unlisted value
	 * gives B, and 10 gives the blank set.
	 */
	private void createTickFactory() {

		switch (this.styleTicks) {

			case 10 :
				this.tickFactory = new BlankTickMarkSet(resources);
				break;

			case 9 :
				this.tickFactory = new TickMarkSetG(resources);
				break;

			case 8 :
				this.tickFactory = new TickMarkSetF(resources);
				break;

			case 7 :
				this.tickFactory = new TickMarkSetJ(resources);
				break;

			case 6 :
				this.tickFactory = new TickMarkSetI(resources);
				break;

			case 5 :
				this.tickFactory = new TickMarkSetH(resources);
				break;

			case 4 :
				this.tickFactory = new TickMarkSetE(resources);
				break;

			case 3 :
				this.tickFactory = new TickMarkSetD(resources);
				break;

			case 2 :
				this.tickFactory = new TickMarkSetA(resources);
			break;

			case 1 :
				this.tickFactory = new TickMarkSetC(resources);
				break;

			// Case of 0 or anything else
			default :
				this.tickFactory = new TickMarkSetB(resources);
				break;

		}
	}

	/**
	 * Reads each position's type from preferences with defaults 7, 5, 1 and 4, which
	 * createComplication maps to MonthWeather at top, WatchBatteryDial at right, DateFormat at
	 * bottom and PhoneBatteryDial at left.
	 */
	private void loadComplications() {
		this.complications[0] = createComplication(this.preferences.getInt("watchComplicationTop", 7), 0);
		this.complications[1] = createComplication(this.preferences.getInt("watchComplicationRight", 5), 1);
		this.complications[2] = createComplication(this.preferences.getInt("watchComplicationBottom", 1), 2);
		this.complications[3] = createComplication(this.preferences.getInt("watchComplicationLeft", 4), 3);
	}

	private void rebuild() {

			// Decodes the face resource at the current size as an alpha-only bitmap, which goes
			// into the color scheme.
			Bitmap tickMarks = BitmapUtils.decodeSampledBitmap(resources, faceId, size, Bitmap.Config.ALPHA_8);

			// Order matters: the hand style and tick set must exist before createBackground builds
			// the color scheme from tickFactory, and the hands and complications below need both
			// the scheme and the hand style.
			createHandsFactory();
			createTickFactory();
			createBackground(tickMarks);

			this.secondHand = new SecondHand(handsFactory, this.size);
			this.hourHand = new MinuteHand(handsFactory, this.size);
			this.minuteHand = new HourHand(handsFactory, this.size);
		
			// Tints come from the scheme just built; the second hand takes its own color, while
			// the other two share the hands color.
			this.secondHand.setTint(this.complicationFactory.getSecondHandColor());
			this.hourHand.setTint(this.complicationFactory.getHandsColor());
			this.minuteHand.setTint(this.complicationFactory.getHandsColor());
		
			// Passes the surface size to the background layer, which asks the scheme for its
			// bitmap right away.
			this.backgroundLayer = new BackgroundLayer(this.complicationFactory, size);
		
			if (Features.isFrameRateIndicatorEnabled()) {
				this.secondsLayer = new FrameRateIndicator();
			}

			// Replaces all four complications with fresh instances, so data they held is gone
			// until the broadcast at the end of this method refills them.
			loadComplications();
	
			// Everything ready
			this.ready = true;
	
			// Trace section names of the hands
			this.hourTraceName = this.hourHand.getName();
			// secondTraceName labels the HourHand draw and minuteTraceName labels the SecondHand
			// draw.
			this.secondTraceName = this.minuteHand.getName();
			this.minuteTraceName = this.secondHand.getName();
		
			//Initial Broadcast
			Intent localIntent = new Intent("BroadcastLocalDataUpdate");
			Logger.debug("Renderer", "Sending data update broadcast");
			// The receiver registered in the constructor answers this by pushing the stored JSON
			// into the complications just created.
			context.getApplicationContext().sendBroadcast(localIntent);
	}

	public void enableClip() {
		this.clipEnabled = true;
	}

	/**
	 * Every size change rebuilds all parts at the new size.
	 */
	public void setSize(int surfaceSize) {
		this.size = surfaceSize;
		this.clipPath.reset();
		// Integer halving happens before the float conversion: for size 455, the center
		// coordinates and the radius are all 227.
		this.clipPath.addCircle(this.size / 2, this.size / 2, this.size / 2, Path.Direction.CCW);
		rebuild();
	}

	/**
	 * Stores the three style numbers and rebuilds at once; setStyleSilently stores them without
	 * rebuilding.
	 */
	public void setStyle(final int styleHands, final int styleComplications, final int styleTicks) {
		this.styleHands = styleHands;
		this.styleComplications = styleComplications;
		this.styleTicks = styleTicks;
		rebuild();
	}

	/**
	 * Render watchface on canvas
	 *
	 * @param canvas
	 *            surface to draw
	 * @param time
	 *            time displayed
	 */
	public void draw(Canvas canvas, Time time) {

		// Clip to a circle if enabled on a round screen
		if (clipEnabled && roundScreen) {
			// Clipping comes before the ready check, so even a frame drawn before the first
			// rebuild is clipped.
			canvas.clipPath(clipPath);
		}
		
		//Only if ready	
		if (this.ready) {

        // Start Time
			this.renderStart = System.currentTimeMillis();

			Trace.beginSection("WatchFace Render");

			Trace.beginSection("WatchFace Background Render");
				
				//Clear Screen
				Trace.beginSection("Black Fill");
					// Painting black first erases the previous frame; in ambient mode this black
					// is the whole background.
					canvas.drawColor(Color.BLACK);
				Trace.endSection();

				// Full awake only
				if (!ambientMode) {

					// Draw background
					Trace.beginSection("Background Image Rendering");
						this.backgroundLayer.drawLayer(canvas);
					Trace.endSection();

				Trace.endSection();

				Trace.beginSection("WatchFace Complication Render");
					// Display the complications
					for(Complication complication : this.complications) {
						// Each complication draws from its own cached bitmap for the given time.
						if (complication != null) {
							Trace.beginSection(complication.getName());
								complication.drawCachedBitmap(canvas, time);
							Trace.endSection();
						}
					}
				Trace.endSection();

				Trace.beginSection("WatchFace Bubble Render");
				Trace.endSection();

					// Display framerate
					if (Features.isFrameRateIndicatorEnabled()) {
						// Shows renderTime, which at this point still holds the previous frame's
						// measured duration.
						secondsLayer.drawFrameRate(canvas, this.renderTime, size);
					}
				}

				// Hands are drawn after the background and complications so they sit on top; the
				// MinuteHand instance goes first, then the HourHand instance.
				Trace.beginSection("WatchFace Hands Rendering");
					
					// Display hands
					Trace.beginSection(this.hourTraceName);
						this.hourHand.draw(canvas, time);					
					Trace.endSection();
					
					Trace.beginSection(this.secondTraceName);
						this.minuteHand.draw(canvas, time);
					Trace.endSection();

					// In ambient mode the second hand is left out, leaving only the two slower
					// hands.
					if (!ambientMode) {
						Trace.beginSection(this.minuteTraceName);
							this.secondHand.draw(canvas, time);	
						Trace.endSection();
					}
				Trace.endSection();

			Trace.endSection();

			// Elapsed wall-clock milliseconds for this frame, which the overlay shows on the next
			// frame.
			this.renderTime = System.currentTimeMillis() - this.renderStart;
		}
	}

	/**
	 * Before the first rebuild this only stores the flag, which takes effect when setSize or
	 * setStyle rebuilds.
	 */
	public void setRoundScreen(boolean roundScreen) {
		this.roundScreen = roundScreen;
		if (this.ready) {
			rebuild();
		}
	}

	/**
	 * The cast doubles as a check: when the current scheme is not a CustomColorScheme it throws,
	 * the broad catch logs and no rebuild happens; anything rebuild throws lands in the same
	 * catch.
	 */
	public void updateCustomColors() {
		
		Log.v("Renderer", "Updating custom color config.");

		try {
			((CustomColorScheme) this.complicationFactory).loadColors(this.preferences);
			rebuild();
		} catch (Exception ex) {
			Log.e("Renderer", "updateCustomColors() called but not instance of CustomColors");
		}
	}

	/**
	 * The new values take effect only at the next rebuild, for example one started by setSize or
	 * setStyle.
	 */
	public void setStyleSilently(final int styleHands, final int styleComplications, final int styleTicks) {
		this.styleHands = styleHands;
		this.styleComplications = styleComplications;
		this.styleTicks = styleTicks;
	}

	/**
	 * unregister Receiver
	 */
	public void destroy() {
		try {
			// unregisterReceiver throws IllegalArgumentException when the receiver is not
			// registered, and that exception is swallowed here.
			this.context.unregisterReceiver(this.dataReceiver);
		} catch(IllegalArgumentException ex) {

		}
	}
}
