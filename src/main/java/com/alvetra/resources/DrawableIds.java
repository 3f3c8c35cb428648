/*
 * Holds int constants named after drawables: clock hands, tick marks, complication icons, a
 * gradient and a blank tick-mark image. WeatherIcons passes the complication_weather values to
 * BitmapFactory.decodeResource, so each value must be an id that the app's Resources can resolve.
 * The fields are static final ints with constant initializers, so the compiler copies their values
 * into each caller, and a change here only reaches callers once they are recompiled.
 */
package com.alvetra.resources;

/**
 * The fields are in no set order. By name they group as hand_style_N with hour, minute, second and
 * info for N from 1 to 8, tickmarks_X with round and square for letters a to j, and complication_
 * entries.
 */
public final class DrawableIds {

    public static final int hand_style_6_hour = 2130837697;
    public static final int complication_weather_foggy_day = 2130837655;
    public static final int hand_style_7_hour = 2130837701;
    public static final int hand_style_3_second = 2130837688;
    public static final int hand_style_8_info = 2130837706;
    public static final int tickmarks_e_square = 2130837778;
    public static final int tickmarks_b_square = 2130837772;
    public static final int tickmarks_c_round = 2130837773;
    public static final int tickmarks_g_square = 2130837782;
    public static final int hand_style_6_minute = 2130837699;
    public static final int hand_style_7_second = 2130837704;
    public static final int hand_style_1_info = 2130837678;
    public static final int complication_weather_storms = 2130837663;
    public static final int blank_tick_marks = 2130837576;
    public static final int hand_style_4_info = 2130837690;
    public static final int hand_style_5_info = 2130837694;
    public static final int tickmarks_d_round = 2130837775;
    public static final int tickmarks_h_square = 2130837784;
    public static final int tickmarks_i_square = 2130837786;
    public static final int tickmarks_h_round = 2130837783;
    public static final int hand_style_3_minute = 2130837687;
    public static final int hand_style_7_minute = 2130837703;
    public static final int hand_style_2_minute = 2130837683;
    /**
     * WeatherIcons uses this for both shower-rain codes, 09d and 09n.
     */
    public static final int complication_weather_light_rain = 2130837658;
    public static final int hand_style_2_hour = 2130837681;
    public static final int hand_style_8_second = 2130837708;
    public static final int tickmarks_e_round = 2130837777;
    public static final int hand_style_3_info = 2130837686;
    public static final int complication_date_alarm = 2130837650;
    public static final int hand_style_8_hour = 2130837705;
    /**
     * Also used for broken clouds at night (04n), so 02n and 04n show the same icon.
     */
    public static final int complication_weather_partly_cloudy_night = 2130837661;
    public static final int hand_style_5_hour = 2130837693;
    public static final int tickmarks_a_round = 2130837769;
    public static final int hand_style_1_minute = 2130837679;
    public static final int tickmarks_c_square = 2130837774;
    public static final int hand_style_3_hour = 2130837685;
    public static final int hand_style_2_second = 2130837684;
    public static final int gradient_color2 = 2130837675;
    public static final int hand_style_5_second = 2130837696;
    public static final int hand_style_8_minute = 2130837707;
    public static final int hand_style_1_second = 2130837680;
    public static final int complication_date_calendar = 2130837651;
    public static final int tickmarks_d_square = 2130837776;
    public static final int hand_style_4_minute = 2130837691;
    /**
     * Drawn for both rain codes, 10d and 10n.
     */
    public static final int complication_weather_heavy_rain = 2130837657;
    public static final int tickmarks_a_square = 2130837770;
    public static final int complication_general_backing = 2130837652;
    public static final int tickmarks_b_round = 2130837771;
    public static final int hand_style_5_minute = 2130837695;
    public static final int hand_style_4_second = 2130837692;
    /**
     * Fallback image: getIconBitmap decodes this for "ERR" and for any code its switch does not
     * list.
     */
    public static final int complication_weather_error = 2130837654;
    public static final int tickmarks_j_round = 2130837787;
    public static final int hand_style_7_info = 2130837702;
    public static final int tickmarks_g_round = 2130837781;
    /**
     * Shared by the day and night scattered-cloud codes, 03d and 03n.
     */
    public static final int complication_weather_cloudy = 2130837653;
    public static final int complication_weather_foggy_night = 2130837656;
    public static final int hand_style_4_hour = 2130837689;
    /**
     * Also drawn for broken clouds by day (04d), so 02d and 04d look alike.
     */
    public static final int complication_weather_partly_cloudy_day = 2130837660;
    public static final int hand_style_2_info = 2130837682;
    public static final int tickmarks_i_round = 2130837785;
    public static final int tickmarks_f_round = 2130837779;
    public static final int complication_weather_sun = 2130837664;
    public static final int hand_style_6_info = 2130837698;
    public static final int hand_style_1_hour = 2130837677;
    public static final int hand_style_6_second = 2130837700;
    public static final int complication_weather_moon = 2130837659;
    public static final int tickmarks_f_square = 2130837780;
    public static final int complication_weather_snow = 2130837662;
    public static final int tickmarks_j_square = 2130837788;
    public static final int complication_weather_temp_icon = 2130837665;

}
