/*
 * Each test calls a helper or a hand directly with fixed inputs and checks worked values, so no
 * renderer or preferences are involved.
 */
package com.alvetra.watchface.renderer.elements.hands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.text.format.Time;

import com.alvetra.handstyles.HandStyle1;
import com.alvetra.resources.DrawableIds;
import com.alvetra.util.BitmapUtils;
import com.alvetra.util.Dimens;
import com.alvetra.weather.WeatherIcons;

import com.alvetra.masque.simplicity.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the face's drawing rests on: design units, hand angles, temperatures and weather codes.
 */
@RunWith(RobolectricTestRunner.class)
public class RenderingRulesTest extends AppTestCase {

    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void designUnitsScaleToTheScreen() {
        // The expected values fit size * units / 320, rounded: 400 * 160 / 320 = 200, and 454 * 76
        // / 320 = 107.8, which gives 108.
        assertEquals(200, Dimens.scale(400, 160));
        assertEquals(108, Dimens.scale(454, 76));
        assertEquals(0, Dimens.scale(0, 76));
    }

    @Test
    public void bitmapsAreSampledDownByPowersOfTwoWhileStillAboveTheTarget() {
        BitmapFactory.Options source = new BitmapFactory.Options();
        source.outWidth = 1000;
        source.outHeight = 800;
        // A 1000 by 800 source with a 100 by 100 target gives 4, a power of two. A target as large
        // as the source gives 1, meaning no sampling.
        assertEquals(4, BitmapUtils.calculateInSampleSize(source, 100, 100));
        assertEquals(1, BitmapUtils.calculateInSampleSize(source, 1000, 1000));
    }

    @Test
    public void handsTurnWithTheTime() {
        Time time = new Time();
        time.set(30, 30, 15, 1, 1, 2026);
        // At 15:30:30 the hour hand is at 3 * 30 + 30 * 0.5 + 30 / 120 = 105.25 degrees. The
        // minute hand is at 30 * 6 + 30 * 0.1 = 183 degrees.
        assertEquals(105.25, new HourHand(new HandStyle1(resources), 320).computeAngle(time), 0.01);
        assertEquals(183.0, new MinuteHand(new HandStyle1(resources), 320).computeAngle(time), 0.001);
    }

    @Test
    public void kelvinBecomesRoundedCelsiusOrFahrenheit() {
        // The expected values match rounding: 300 K is 26.85 °C, giving 27, and 80.33 °F, giving
        // 80; 255 K is −18.15 °C, giving −18.
        assertEquals("27", WeatherIcons.kelvinToCelsius("300"));
        assertEquals("80", WeatherIcons.kelvinToFahrenheit("300"));
        assertEquals("-18", WeatherIcons.kelvinToCelsius("255"));
    }

    @Test
    public void weatherCodesPickTheirIconAndCondition() {
        assertTrue(WeatherIcons.getIconBitmap(resources, "01n").sameAs(BitmapFactory.decodeResource(resources, DrawableIds.complication_weather_moon)));
        assertTrue(WeatherIcons.getIconBitmap(resources, "04d").sameAs(BitmapFactory.decodeResource(resources, DrawableIds.complication_weather_partly_cloudy_day)));
        // ERR is not a known code and falls back to the error icon, just as 99x falls back to the
        // Unknown text.
        assertTrue(WeatherIcons.getIconBitmap(resources, "ERR").sameAs(BitmapFactory.decodeResource(resources, DrawableIds.complication_weather_error)));
        // The d or n suffix does not change the condition text: 04n still reads Partly Cloudy.
        assertEquals("Partly Cloudy", WeatherIcons.getConditionText(resources, "04n"));
        assertEquals("Light Rain", WeatherIcons.getConditionText(resources, "09d"));
        assertEquals("Unknown", WeatherIcons.getConditionText(resources, "99x"));
        assertTrue(WeatherIcons.isPartlyCloudyOrDrizzle("09n"));
        assertFalse(WeatherIcons.isPartlyCloudyOrDrizzle("10d"));
    }
}
