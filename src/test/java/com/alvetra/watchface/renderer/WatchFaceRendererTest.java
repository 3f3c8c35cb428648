/*
 * Renders the watch face into 320-pixel bitmaps with native graphics and checks colours at chosen
 * points: the background of each scheme, the hands of each style, round and square tick sets, and
 * what each complication slot draws as its data changes. Complication data goes in as JSON in the
 * internalDataHolder preference, followed by a BroadcastLocalDataUpdate broadcast. The renderer
 * takes custom colours and complication types from the shared preferences. The pixel helpers place
 * points by clock angle and radius from the centre, and colours are compared with a tolerance of 2
 * per channel.
 */
package com.alvetra.watchface.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.format.Time;

import com.alvetra.masque.simplicity.AppTestCase;
import com.alvetra.masque.simplicity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceRendererTest extends AppTestCase {
    private static final int SIZE = 320;
    /**
     * The order matches the scheme index passed to setStyle, and each name is the suffix of that
     * scheme's colour resources, such as background_primary_sapphire.
     */
    private static final String[] SCHEMES = {"sapphire", "champagne", "royal", "candy", "garnet", "graphite", "neon",
            "indigo", "minimal", "sport", "material_yolo", "rose"};



    private int color(String slot, String scheme) {
        // The colour is looked up by name at run time; a slot and scheme pair with no resource
        // gives id 0, and getColor then throws Resources.NotFoundException.
        return app.getResources().getColor(app.getResources().getIdentifier(slot + "_" + scheme, "color", app.getPackageName()));
    }

    private WatchFaceRenderer renderer(int colors, int hands, int ticks, boolean round) {
        WatchFaceRenderer renderer = new WatchFaceRenderer(app, app.getResources(), R.drawable.gradient_watch_background);
        renderer.setRoundScreen(round);
        renderer.setSize(SIZE);
        renderer.setStyle(colors, hands, ticks);
        // idle() comes after setStyle, so anything the style change queued has run before the
        // first draw.
        idle();
        return renderer;
    }

    private static Bitmap draw(WatchFaceRenderer renderer, Time time) {
        Bitmap face = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        renderer.draw(new Canvas(face), time);
        return face;
    }

    private static Time at(int hour, int minute) {
        Time time = new Time();
        // Time.set takes second, minute, hour, day of month, month and year, so only the hour and
        // minute vary between calls and the second is always 0.
        time.set(0, minute, hour, 1, 1, 2026);
        return time;
    }

    private static int pixelAt(Bitmap face, double degrees, double radius) {
        double angle = Math.toRadians(degrees);
        // Zero degrees is twelve o'clock and angles turn clockwise: x grows with the sine, and y
        // shrinks with the cosine because screen y points down. For example, 90 degrees at radius
        // 60 gives pixel (220, 160).
        return face.getPixel((int) Math.round(SIZE / 2 + radius * Math.sin(angle)), (int) Math.round(SIZE / 2 - radius * Math.cos(angle)));
    }

    private static void assertColor(int expected, int actual) {
        // Alpha is not compared and each channel may be off by up to 2, so blended edges still
        // match.
        assertTrue(String.format("expected #%08X, was #%08X", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) <= 2 && Math.abs(Color.green(expected) - Color.green(actual)) <= 2
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 2);
    }

    @Test
    public void eachColourSchemePaintsItsBackground() {
        for (int scheme = 0; scheme < SCHEMES.length; scheme++) {
            Bitmap face = draw(renderer(scheme, 0, 10, false), at(10, 10));
            // Pixel (40, 40) is well inside the square, away from the hands at 10:10 and from tick
            // set 10.
            assertColor(color("background_primary", SCHEMES[scheme]), face.getPixel(40, 40));
        }
        preferences.edit().putInt("watchCustomPrimary", 0xFF123456).commit();
        // Index 999 lies past the named schemes, and the face takes its background from
        // watchCustomPrimary.
        assertColor(0xFF123456, draw(renderer(999, 0, 10, false), at(10, 10)).getPixel(40, 40));
    }

    @Test
    public void eachHandStyleShowsTheTime() {
        int handsColor = color("hands_color", "sapphire");
        for (int style = 0; style < 8; style++) {
            WatchFaceRenderer renderer = renderer(0, style, 10, false);
            // The second hand sweeps with the clock: put the hour hand well away from it and from
            // the minute hand, which points down at half past.
            double second = (System.currentTimeMillis() % 60000L) * 0.006;
            int hour = 0;
            // At minute 30 the hour hand sits at hour * 30 + 15 degrees. The hour is stepped until
            // that angle is at least 60 degrees from both the second hand and the minute hand at
            // 180. With the second hand at 0, hour 0 gives 15 and hour 1 gives 45, both too close,
            // and hour 2 gives 75, which is accepted.
            while (angleBetween(hour * 30 + 15, second) < 60 || angleBetween(hour * 30 + 15, 180) < 60) {
                hour++;
            }
            Bitmap face = draw(renderer, at(hour, 30));
            assertColor(handsColor, pixelAt(face, hour * 30 + 15, 60));
            // The point on the opposite side at the same radius must not be hand-coloured, so the
            // hand points the right way and does not run through the centre.
            assertNotEquals(handsColor, pixelAt(face, hour * 30 + 195, 60));
            // Beyond the second hand's reach, within the minute hand's.
            assertColor(handsColor, pixelAt(face, 180, 147));
        }
    }

    private static double angleBetween(double a, double b) {
        // This gives the smaller angle between two directions, from 0 to 180. For example, 350 and
        // 10 give 340, and min(340, 20) is 20.
        double difference = Math.abs(a - b) % 360;
        return Math.min(difference, 360 - difference);
    }

    @Test
    public void eachTickSetDrawsMarksRoundOrSquareAndTheBlankSetNone() {
        int ticksColor = color("ticks_color", "sapphire");
        for (int set = 0; set <= 10; set++) {
            Bitmap round = draw(renderer(0, 0, set, true), at(10, 10));
            Bitmap square = draw(renderer(0, 0, set, false), at(10, 10));
            // Sets 0 to 9 must leave some exactly tick-coloured pixels on both shapes and must
            // differ between round and square at the rim. Set 10 must leave none on either.
            if (set == 10) {
                assertEquals(0, pixelsOf(round, ticksColor) + pixelsOf(square, ticksColor));
            } else {
                assertTrue("tick set " + set, pixelsOf(round, ticksColor) > 0 && pixelsOf(square, ticksColor) > 0);
                assertFalse(sameRim(round, square));
            }
        }
    }

    /** Whether two faces match beyond the second hand's reach. */
    private static boolean sameRim(Bitmap a, Bitmap b) {
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Math.hypot measures the distance from (160, 160); on a 320-pixel square the ring
                // from 150 outwards includes the corners.
                if (Math.hypot(x - SIZE / 2, y - SIZE / 2) >= 150 && a.getPixel(x, y) != b.getPixel(x, y)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static int pixelsOf(Bitmap face, int color) {
        int count = 0;
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // The match is exact, alpha included, unlike assertColor; pixelsOf(face, 0)
                // therefore counts fully transparent pixels.
                if (face.getPixel(x, y) == color) {
                    count++;
                }
            }
        }
        return count;
    }

    /** What a complication slot shows now. */
    private static Bitmap slot(WatchFaceRenderer renderer, int position) {
        Bitmap face = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        // The slot draws onto a fresh transparent bitmap, so only that slot appears, without the
        // rest of the face.
        renderer.complications[position].drawCachedBitmap(new Canvas(face), at(10, 10));
        return face;
    }

    private void publish(String data) {
        preferences.edit().putString("internalDataHolder", data).commit();
        // The broadcast tells live renderers that the data has changed; idle() lets it be
        // delivered before the caller draws.
        app.sendBroadcast(new Intent("BroadcastLocalDataUpdate"));
        idle();
    }

    @Test
    public void eachComplicationShowsItsDataInEachPosition() {
        String[] keys = {"watchComplicationTop", "watchComplicationRight", "watchComplicationBottom", "watchComplicationLeft"};
        String before = "{\"date_format\":\"0\",\"phone_battery_level\":0,\"watch_battery_level\":0,\"weather_temp\":280,"
                + "\"weather_icon\":\"01d\",\"weather_units\":\"0\",\"next_alarm_time\":\"06:15\",\"next_alarm_suffix\":\"am\"}";
        String after = "{\"date_format\":\"1\",\"phone_battery_level\":100,\"watch_battery_level\":100,\"weather_temp\":300,"
                + "\"weather_icon\":\"02d\",\"weather_units\":\"1\",\"next_alarm_time\":\"09:45\",\"next_alarm_suffix\":\"pm\"}";
        for (int type = 1; type <= 13; type++) {
            // Types 1 to 13 go round the four positions, with type % 4 choosing the slot: type 1
            // is right, type 4 top and type 13 right again.
            int position = type % 4;
            preferences.edit().putInt(keys[position], type).commit();
            publish(before);
            // The renderer is built after the type and the first data are saved, so it starts out
            // with them.
            WatchFaceRenderer renderer = renderer(0, 0, 0, false);
            Bitmap first = slot(renderer, position);
            // Fewer transparent pixels than the whole bitmap means the slot drew something.
            assertTrue("type " + type + " draws", pixelsOf(first, 0) < SIZE * SIZE);
            publish(after);
            Bitmap second = slot(renderer, position);
            // The weekday complications show the day only, not the data.
            assertEquals("type " + type, type == 2 || type == 3, first.sameAs(second));
            renderer.destroy();
        }
    }

    @Test
    public void alarmCircleWithoutAnAlarmShowsNoEarlierSuffix() {
        // Position 3 is the left slot, in the keys order that slot() also uses.
        preferences.edit().putInt("watchComplicationLeft", 8).commit();
        publish("{}");
        // The reference image comes from a renderer that has never seen an alarm; it is destroyed
        // before the second renderer is built.
        WatchFaceRenderer fresh = renderer(0, 0, 0, false);
        Bitmap noAlarm = slot(fresh, 3);
        fresh.destroy();
        WatchFaceRenderer renderer = renderer(0, 0, 0, false);
        publish("{\"next_alarm_time\":\"09:45\",\"next_alarm_suffix\":\"pm\"}");
        // The second renderer sees an alarm and then empty data again. Its slot must match the
        // reference, so nothing from the earlier alarm, such as the pm suffix, is left drawn.
        publish("{}");
        assertTrue(noAlarm.sameAs(slot(renderer, 3)));
    }

    @Test
    public void batteryDialNeedleFollowsTheLevel() {
        preferences.edit().putInt("watchComplicationLeft", 4).commit();
        WatchFaceRenderer renderer = renderer(0, 0, 0, false);
        int needle = color("complication_hands", "sapphire");
        publish("{\"phone_battery_level\":0}");
        // The left dial's centre is at (90, 160); empty points the needle right, full left.
        Bitmap empty = slot(renderer, 3);
        publish("{\"phone_battery_level\":100}");
        Bitmap full = slot(renderer, 3);
        // The points checked are 20 pixels to either side of the dial's centre, at level 0 and at
        // level 100.
        assertColor(needle, empty.getPixel(90 + 20, 160));
        assertColor(needle, full.getPixel(90 - 20, 160));
        // This is an exact comparison, so it fails only if the left point has exactly the needle
        // colour at level 0.
        assertFalse(empty.getPixel(90 - 20, 160) == needle);
    }
}
