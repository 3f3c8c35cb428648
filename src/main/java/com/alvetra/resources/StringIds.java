/*
 * Compile-time int constants naming string resources, such as battery labels, temperature units, a
 * percentage and a no-alarms text. Their values are inlined into callers.
 */
package com.alvetra.resources;

public final class StringIds {
    public static final int app_name = 2131230801;
    public static final int complication_battery_phone = 2131230819;
    public static final int complication_battery_watch = 2131230820;
    public static final int no_alarms = 2131230853;
    public static final int percentage = 2131230888;
    public static final int complication_weather_celsius = 2131230821;
    public static final int complication_weather_fahrenheit = 2131230822;
}
