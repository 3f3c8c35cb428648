/*
 * Draws the condition text centered across the complication, on one line or two. updateData reads
 * weather_icon, looks up the text with WeatherIcons.getConditionText and rebuilds the cached
 * bitmap. The constructor runs it once with "ERR" so the text and bitmap exist from the start.
 * drawContent asks WeatherIcons.isPartlyCloudyOrDrizzle whether to split: if so, the first two
 * space-separated words go on separate lines, and otherwise the whole text stays on one.
 */
package com.alvetra.watchface.renderer.elements.complication.weather;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.format.Time;

import com.alvetra.complication.Complication;
import com.alvetra.watchface.renderer.style.FontLoader;
import com.alvetra.theme.ColorScheme;
import com.alvetra.handstyles.BaseHandStyle;
import com.alvetra.util.Dimens;
import com.alvetra.weather.WeatherIcons;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Draws the current weather condition as text, chosen from the weather icon code.
 */
public class TodayWeatherTextComplication extends Complication {
    /**
     * These are line heights in unscaled units; drawContent uses half of each to place baselines.
     */
    private static int singleLineHeight = 16;
    private static int multiLineHeight = 14;

    private Resources resources;
    private Paint textPaint = new Paint();
    private Paint iconPaint = new Paint();

    private String iconCode = "err";
    private String weatherText = "err";
    private Bitmap bitmap;

    private int offsetX = 160;
    private int offsetY = 160;

    public TodayWeatherTextComplication(Context context, ColorScheme colorScheme, BaseHandStyle handStyle, int x, int y) {
        super(colorScheme, handStyle, x, y);

        setPosition(x);

        resources = context.getResources();

        iconPaint.setColorFilter(new PorterDuffColorFilter(colorScheme.getComplicationTextColor(), PorterDuff.Mode.SRC_ATOP));
        iconPaint.setAntiAlias(true);

        textPaint.setColor(colorScheme.getComplicationTextColor());
        // CENTER alignment makes the x passed to drawText the middle of the text, so each line is
        // centered on getHalfWidth().
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(Dimens.scale(screenSize, 11));
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(FontLoader.loadTypeface(context.getAssets()));

        try {
            updateData(new JSONObject("{\"weather_icon\":\"ERR\"}"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawCachedBitmap(Canvas canvas, Time time) {
        if(bitmap != null)
            canvas.drawBitmap(bitmap, getLeft(), getTop(), textPaint);
    }

    @Override
    public void updateData(JSONObject data) {
        try {
            if(data.has("weather_icon"))
                iconCode = data.getString("weather_icon");
        } catch (JSONException e) {
           // A read failure falls back to "ERR", and finally looks up the text for whichever code
           // is set.
           iconCode = "ERR";
        } finally {
            weatherText = WeatherIcons.getConditionText(resources, iconCode);
        }

        offsetX = 0;
        offsetY = 0;

        bitmap = renderBitmap(null);
    }

    @Override
    public void drawContent(Canvas canvas, Time time) {
        // With integer halves, the two baselines are 36 - 7 = 29 and 7 + 40 = 47 units, 18 apart,
        // and the single line sits at 8 + 38 = 46 units; each is then scaled.
        if(WeatherIcons.isPartlyCloudyOrDrizzle(iconCode)){
            canvas.drawText(weatherText.split(" ")[0],
                    getHalfWidth(),Dimens.scale(screenSize, 36 - multiLineHeight/2), textPaint);
            // Words after the second are not drawn.
            canvas.drawText(weatherText.split(" ")[1],
                    getHalfWidth(),Dimens.scale(screenSize, multiLineHeight/2 + 40), textPaint);
        } else {
            canvas.drawText(weatherText,
                    getHalfWidth(),Dimens.scale(screenSize, singleLineHeight/2 + 38), textPaint);
        }
    }

    @Override
    public String getName() {
        return "Today's_Weather_Complication";
    }
}
