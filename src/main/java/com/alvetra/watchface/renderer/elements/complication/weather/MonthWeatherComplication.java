/*
 * Shows a temperature followed by a smaller unit symbol, with no icon, from a bitmap rebuilt on
 * every updateData call. updateData converts weather_temp according to weather_units. It then sets
 * a shared x for number and unit and a baseline centered on the number before rendering.
 * drawCachedBitmap only copies the result.
 */
package com.alvetra.watchface.renderer.elements.complication.weather;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.format.Time;

import com.alvetra.resources.StringIds;
import com.alvetra.complication.Complication;
import com.alvetra.watchface.renderer.style.FontLoader;
import com.alvetra.theme.ColorScheme;
import com.alvetra.handstyles.BaseHandStyle;
import com.alvetra.util.Dimens;
import com.alvetra.weather.WeatherIcons;

import org.json.JSONException;
import org.json.JSONObject;

public class MonthWeatherComplication extends Complication {
    private Resources resources;
    private Paint textPaint = new Paint();
    private Paint labelPaint = new Paint();

    private Bitmap bitmap;

    /**
     * Both texts keep their last values when an update lacks a key or a read fails, so the
     * previous reading stays shown.
     */
    private String tempText = "--";
    private String unitLabel = "";
    private int cachedIndex = -1;
    private int tempX = 160;
    private int tempY = 160;

    public MonthWeatherComplication(Context context, ColorScheme colorScheme, BaseHandStyle handStyle, int x, int y) {
        super(colorScheme, handStyle, x, y);

        setPosition(x);

        resources = context.getResources();

        // Init paint
        textPaint.setColor(colorScheme.getComplicationTextColor());
        // The right-aligned number and the left-aligned unit meet at tempX when both are drawn
        // there, and the unit paint is smaller.
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(Dimens.scale(screenSize, 21));
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(FontLoader.loadTypeface(context.getAssets()));

        labelPaint.setColor(colorScheme.getComplicationTextColor());
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setTextSize(Dimens.scale(screenSize, 17));
        labelPaint.setAntiAlias(true);
        labelPaint.setTypeface(FontLoader.loadTypeface(context.getAssets()));
    }

    @Override
    public void drawCachedBitmap(Canvas canvas, Time time) {
        if (bitmap != null)
            canvas.drawBitmap(bitmap, getLeft(), getTop(), textPaint);
    }

    @Override
    public void updateData(JSONObject data) {
        try {
            if (data.has("weather_temp") && data.has("weather_units")) {
                // Only "1" gives Fahrenheit; "0" and any other code fall through to Celsius.
                switch (data.getString("weather_units")) {
                    case "1":
                        //F
                        tempText = WeatherIcons.kelvinToFahrenheit(data.getString("weather_temp"));
                        unitLabel = resources.getString(StringIds.complication_weather_fahrenheit);
                        break;
                    case "0":
                    default:
                        tempText = WeatherIcons.kelvinToCelsius(data.getString("weather_temp"));
                        unitLabel = resources.getString(StringIds.complication_weather_celsius);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The layout is recomputed even when nothing was read, so it always matches the current
        // strings.
        tempX = getPairedTextX(tempText, textPaint, unitLabel, labelPaint);
        // The baseline is centered from the number alone, and the unit shares it.
        tempY = getCenteredTextY(tempText, textPaint);

        // renderBitmap gets null because the content does not depend on the time.
        bitmap = renderBitmap(null);
    }

    @Override
    public void drawContent(Canvas canvas, Time time) {
        canvas.drawText(tempText, tempX, tempY, textPaint);
        canvas.drawText(unitLabel, tempX, tempY, labelPaint);
    }

    @Override
    public String getName() {
        return "Month_Complication";
    }
}
