/*
 * Shows one weather icon, chosen by icon code and tinted with the complication text color, from a
 * cached bitmap. updateData reads weather_icon, maps it to a bitmap with
 * WeatherIcons.getIconBitmap, sets the destination rect and renders. drawCachedBitmap only copies
 * the result. The constructor runs updateData once with code "ERR" so an icon and a bitmap exist
 * before real data arrives.
 */
package com.alvetra.watchface.renderer.elements.complication.weather;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.text.format.Time;

import com.alvetra.complication.Complication;
import com.alvetra.theme.ColorScheme;
import com.alvetra.handstyles.BaseHandStyle;
import com.alvetra.util.Dimens;
import com.alvetra.weather.WeatherIcons;

import org.json.JSONException;
import org.json.JSONObject;

public class TodayWeatherIconComplication extends Complication {


    private Resources resources;
    private Paint textPaint = new Paint();
    private Paint iconPaint = new Paint();

    /**
     * An update without weather_icon keeps this code, so the same icon is looked up and rendered
     * again.
     */
    private String iconCode = "--";
    private Bitmap bitmap;
    private int originX = 160;
    private int originY = 160;

    private Bitmap weatherIcon;
    private Rect iconDestRect = new Rect();
    private Rect iconSrcRect = new Rect();

    public TodayWeatherIconComplication(Context context, ColorScheme colorScheme, BaseHandStyle handStyle, int x, int y) {
        super(colorScheme, handStyle, x, y);

        setPosition(x);

        resources = context.getResources();

        iconPaint.setColorFilter(new PorterDuffColorFilter(colorScheme.getComplicationTextColor(), PorterDuff.Mode.SRC_ATOP));
        iconPaint.setAntiAlias(true);

        textPaint.setColor(colorScheme.getComplicationTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(Dimens.scale(screenSize, 60));
        textPaint.setAntiAlias(true);

        // Setup global rects
        iconSrcRect.set(0, 0, 78, 78);

        // This call comes after the paint and the source rect are set; it fills weatherIcon and
        // iconDestRect, the other fields drawContent reads.
        try {
            updateData(new JSONObject("{\"weather_icon\":\"ERR\"}"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawCachedBitmap(Canvas canvas, Time time) {
        if (bitmap != null)
            canvas.drawBitmap(bitmap, getLeft(), getTop(), textPaint);
    }

    @Override
    public void updateData(JSONObject data) {
        try {
            if (data.has("weather_icon"))
                iconCode = data.getString("weather_icon");
        } catch (JSONException e) {
            iconCode = "ERR";
        } finally {
            weatherIcon = WeatherIcons.getIconBitmap(resources, iconCode);
            // This is a square of 78 scaled units at the origin, matching the 78x78 source area.
            iconDestRect.set(0, 0, Dimens.scale(screenSize, 78), Dimens.scale(screenSize, 78));
        }

        originX = 0;
        originY = 0;

        // The Time is null because the icon does not depend on the time.
        bitmap = renderBitmap(null);
    }

    @Override
    public void drawContent(Canvas canvas, Time time) {
        canvas.drawBitmap(weatherIcon, iconSrcRect, iconDestRect, iconPaint);
    }

    @Override
    public String getName() {
        return "Today's_Weather_Complication";
    }
}
