/*
 * Maps weather icon codes, two digits plus d or n or the literal "ERR", to a decoded drawable, a
 * condition label from a string array, and a boolean grouping. It also turns Kelvin temperature
 * strings into rounded Celsius or Fahrenheit text. Each mapping is a switch on the code with a
 * default branch, so an unknown code gets the error icon, the last condition entry and false.
 * Because it switches on a String, a null code throws NullPointerException.
 */
package com.alvetra.weather;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alvetra.resources.ArrayResources;
import com.alvetra.resources.DrawableIds;

public class WeatherIcons {

    /**
     * Decodes a full-size bitmap on every call, with no sampling or caching, and returns whatever
     * decodeResource yields, which is null if decoding fails.
     */
    public static Bitmap getIconBitmap(Resources resources, String iconId) {
        Bitmap icon;

        switch(iconId) {
            case "01d": // clear sky
                icon = BitmapFactory.decodeResource(resources, DrawableIds.complication_weather_sun);
                break;

            case "01n": // clear sky
                icon = BitmapFactory.decodeResource(resources, DrawableIds.complication_weather_moon);
                break;

            case "02d": // few clouds
                icon = BitmapFactory.decodeResource(resources, DrawableIds.complication_weather_partly_cloudy_day);
                break;

            case "02n": // few clouds
                icon = BitmapFactory.decodeResource(resources, DrawableIds.complication_weather_partly_cloudy_night);
                break;

            case "03d": // scattered clouds
            case "03n": // scattered clouds
                icon = BitmapFactory.decodeResource(resources, DrawableIds.complication_weather_cloudy);
                break;

            // Broken clouds reuse the partly cloudy icons rather than the cloudy one used for 03.
            case "04d": // broken clouds
                icon = BitmapFactory.decodeResource(resources, DrawableIds.complication_weather_partly_cloudy_day);
                break;

            case "04n": // broken clouds
                icon = BitmapFactory.decodeResource(resources, DrawableIds.complication_weather_partly_cloudy_night);
                break;

            case "09d": // shower rain
            case "09n": // shower rain
                icon = BitmapFactory.decodeResource(resources, DrawableIds.complication_weather_light_rain);
                break;

            case "10d": // rain
            case "10n": // rain
                icon = BitmapFactory.decodeResource(resources, DrawableIds.complication_weather_heavy_rain);
                break;

            case "11d": // thunderstorm
            case "11n": // thunderstorm
                icon = BitmapFactory.decodeResource(resources, DrawableIds.complication_weather_storms);
                break;

            case "13d": // snow
            case "13n": // snow
                icon = BitmapFactory.decodeResource(resources, DrawableIds.complication_weather_snow);
                break;

            case "50d": // mist
                icon = BitmapFactory.decodeResource(resources, DrawableIds.complication_weather_foggy_day);
                break;

            case "50n": // mist
                icon = BitmapFactory.decodeResource(resources, DrawableIds.complication_weather_foggy_night);
                break;

            // "ERR" shares the default branch, so it behaves exactly like an unlisted code.
            case "ERR":
            default:
                icon = BitmapFactory.decodeResource(resources, DrawableIds.complication_weather_error);
                break;
        }

        return icon;
    }

    /**
     * Returns true only for few clouds, broken clouds and shower rain (02, 04, 09, day or night).
     * Scattered clouds (03) and rain (10) return false.
     */
    public static boolean isPartlyCloudyOrDrizzle(String iconId) {
        switch(iconId) {
            case "02d": // few clouds
            case "02n": // few clouds
            case "04d": // broken clouds
            case "04n": // broken clouds
            case "09d": // shower rain
            case "09n": // shower rain
               return true;

            case "01d": // clear sky
            case "01n": // clear sky
            case "03d": // scattered clouds
            case "03n": // scattered clouds
            case "10d": // rain
            case "10n": // rain
            case "11d": // thunderstorm
            case "11n": // thunderstorm
            case "13d": // snow
            case "13n": // snow
            case "50d": // mist
            case "50n": // mist
            case "ERR":
            default:
                return false;
        }
    }

    public static String getConditionText(Resources resources, String iconId) {
        // The array needs at least nine entries, since index 8 is the fallback; a shorter array
        // throws ArrayIndexOutOfBoundsException for the codes mapped past its end.
        String[] conditions = resources.getStringArray(ArrayResources.weather_conditions);

        String condition;

        switch(iconId) {
            case "01d": // clear sky
            case "01n": // clear sky
                condition = conditions[0];
                break;

            // Here 02 and 04 share index 1, while 03 gets its own index 2.
            case "02d": // few clouds
            case "02n": // few clouds
            case "04d": // broken clouds
            case "04n": // broken clouds
                condition = conditions[1];
                break;

            case "03d": // scattered clouds
            case "03n": // scattered clouds
                condition = conditions[2];
                break;

            case "09d": // shower rain
            case "09n": // shower rain
                condition = conditions[3];
                break;

            case "10d": // rain
            case "10n": // rain
                condition = conditions[4];
                break;

            case "11d": // thunderstorm
            case "11n": // thunderstorm
                condition = conditions[5];
                break;

            case "13d": // snow
            case "13n": // snow
                condition = conditions[6];
                break;

            case "50d": // mist
            case "50n": // mist
                condition = conditions[7];
                break;

            case "ERR":
            default:
                condition = conditions[8];
                break;
        }

        return condition;
    }

    public static String kelvinToCelsius(String kStr) {
        // parseFloat throws NumberFormatException for non-numeric text such as "ERR".
        float k = Float.parseFloat(kStr);
        // Math.round on a float rounds half up: 300 K gives 26.85, which rounds to "27".
        int c = Math.round(k - 273.15f);
        return String.valueOf(c);
    }

    public static String kelvinToFahrenheit(String kStr) {
        float k = Float.parseFloat(kStr);
        // At 300 K, 26.85 × 1.8 = 48.33, plus 32 is 80.33, which rounds to "80".
        int c = Math.round((k - 273.15f) * 1.8f + 32);
        return String.valueOf(c);
    }
}
