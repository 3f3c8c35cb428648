/*
 * Shows a temperature and its unit symbol beside a tinted icon, from a cached bitmap. updateData
 * reads weather_temp and weather_units and converts the temperature with WeatherIcons for unit
 * code "0" or "1". It then recomputes the shared x for number and unit and rebuilds the bitmap
 * with renderBitmap(null). drawCachedBitmap only copies that bitmap, so nothing is drawn before
 * the first updateData call.
 */
package com.alvetra.watchface.renderer.elements.complication.weather;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.text.format.Time;

import com.alvetra.resources.DrawableIds;
import com.alvetra.resources.StringIds;
import com.alvetra.complication.Complication;
import com.alvetra.watchface.renderer.style.FontLoader;
import com.alvetra.theme.ColorScheme;
import com.alvetra.handstyles.BaseHandStyle;
import com.alvetra.util.Dimens;
import com.alvetra.weather.WeatherIcons;

import org.json.JSONException;
import org.json.JSONObject;

public class MonthTempComplication extends Complication {

    private Resources resources;
    private Paint textPaint = new Paint();
    private Paint unitPaint = new Paint();
    private Paint iconPaint = new Paint();

    private Bitmap bitmap;

    /**
     * "--" stays until an update carries unit code "0" or "1"; other codes never replace it.
     */
    private String tempText = "--";
    private String unitText = "";
    private int lastUnits = -1;

    private int tempX = 160;
    private int tempY = 160;

    private Bitmap tempIcon;
    private Rect iconDestRect = new Rect();
    private Rect iconSrcRect = new Rect();


    public MonthTempComplication(Context context, ColorScheme colorScheme, BaseHandStyle handStyle, int x, int y) {
        super(colorScheme, handStyle, x, y);

        setPosition(x);

        resources = context.getResources();

        // Setup global rects
        iconSrcRect.set(0, 0, 78, 78);
        // The icon box runs from 10 to 66 across and from -1 to 55 down, 56 units square before
        // scaling, so it starts one unit above the top edge.
        iconDestRect.set(
                Dimens.scale(screenSize, 10),
                Dimens.scale(screenSize, -1),
                Dimens.scale(screenSize, 66),
                Dimens.scale(screenSize, 55));

        iconPaint.setColorFilter(new PorterDuffColorFilter(
                colorScheme.getComplicationTextColor(),
                PorterDuff.Mode.SRC_ATOP));
        iconPaint.setAntiAlias(true);

        textPaint.setColor(colorScheme.getComplicationTextColor());
        // The right-aligned number and the left-aligned unit meet at tempX when both are drawn
        // there.
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(Dimens.scale(screenSize, 17));
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(FontLoader.loadTypeface(context.getAssets()));

        unitPaint.setColor(colorScheme.getComplicationTextColor());
        unitPaint.setTextAlign(Paint.Align.LEFT);
        unitPaint.setTextSize(Dimens.scale(screenSize, 14));
        unitPaint.setAntiAlias(true);
        unitPaint.setTypeface(FontLoader.loadTypeface(context.getAssets()));

        // Load bitmap resources
        tempIcon = BitmapFactory.decodeResource(resources, DrawableIds.complication_weather_temp_icon);

        // Only the baseline is fixed; tempX is recomputed after each update.
        tempY = Dimens.scale(screenSize, 60);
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

                // Codes other than "0" and "1" match no case and leave both texts as they were.
                switch (data.getString("weather_units")) {
                    case "0":
                        tempText = WeatherIcons.kelvinToCelsius(data.getString("weather_temp"));
                        unitText = resources.getString(StringIds.complication_weather_celsius);
                        break;
                    case "1":
                        tempText = WeatherIcons.kelvinToFahrenheit(data.getString("weather_temp"));
                        unitText = resources.getString(StringIds.complication_weather_fahrenheit);
                        break;
                }

            } else {
                // A missing key clears only the unit, so the last temperature text stays on
                // screen.
                unitText = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A read failure likewise clears only the unit.
            unitText = "";
        }

        // The anchor is recomputed on every update, since it depends on both current strings.
        tempX = getPairedTextX(tempText, textPaint, unitText, unitPaint);

        // The content does not depend on the time, so null is passed and the bitmap is rebuilt
        // only here.
        bitmap = renderBitmap(null);
    }

    @Override
    public void drawContent(Canvas canvas, Time time) {
        canvas.drawBitmap(tempIcon, iconSrcRect, iconDestRect, iconPaint);
        canvas.drawText(tempText, tempX, tempY, textPaint);
        canvas.drawText(unitText, tempX, tempY, unitPaint);
    }

    @Override
    public String getName() {
        return "Month_Complication";
    }
}
