/*
 * Draws a weather face: a scaled icon plus a temperature number followed by its unit, all in the
 * scheme's complication text colour. The constructor sets up paints and placeholder text, then
 * runs updateData once so a face bitmap exists from the start. Each updateData call updates the
 * icon name and texts from a JSON object, reloads the icon, recomputes the text position and
 * renders the face again through renderBitmap. drawCachedBitmap then only blits that cached
 * bitmap, while drawContent is what paints the icon and texts onto a canvas.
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

import com.alvetra.resources.StringIds;
import com.alvetra.complication.Complication;
import com.alvetra.watchface.renderer.style.FontLoader;
import com.alvetra.handstyles.BaseHandStyle;
import com.alvetra.theme.ColorScheme;
import com.alvetra.util.Dimens;
import com.alvetra.weather.WeatherIcons;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherComplication extends Complication {

    private Bitmap iconBitmap, faceBitmap;
    private Paint tempPaint, unitPaint, iconPaint;
    private String iconName, tempText, unitText;
    private Rect iconBounds, iconRect;
    private int tempX, tempY;
    private Resources resources;

    public WeatherComplication(Context context, ColorScheme colorScheme, BaseHandStyle hands, int screenType, int screenSize) {
        super(colorScheme, hands, screenType, screenSize);

        // Init
        this.tempPaint = new Paint();
        this.unitPaint = new Paint();
        this.iconPaint = new Paint();
        // Placeholders for the period before real data arrives. The temperature shows "--" with no
        // unit.
        this.iconName = "err";
        this.tempText = "--";
        this.unitText = "";
        this.iconBounds = new Rect();
        this.iconRect = new Rect();
        this.tempX = 160;
        this.tempY = 160;

        setPosition(screenType);

        this.resources = context.getResources();

        // Configure State
        this.iconPaint.setColorFilter(new PorterDuffColorFilter(colorScheme.getComplicationTextColor(), PorterDuff.Mode.SRC_ATOP));
        this.iconPaint.setAntiAlias(true);

        this.tempPaint.setColor(colorScheme.getComplicationTextColor());
        this.tempPaint.setTextAlign(Paint.Align.RIGHT);
        this.tempPaint.setTextSize(Dimens.scale(this.screenSize, 17));
        this.tempPaint.setAntiAlias(true);
        this.tempPaint.setTypeface(FontLoader.loadTypeface(context.getAssets()));

        this.unitPaint.setColor(colorScheme.getComplicationTextColor());
        this.unitPaint.setTextAlign(Paint.Align.LEFT);
        this.unitPaint.setTextSize(Dimens.scale(this.screenSize, 14));
        this.unitPaint.setAntiAlias(true);
        this.unitPaint.setTypeface(FontLoader.loadTypeface(context.getAssets()));

        // Source rectangle for the icon. drawContent always reads a 78 by 78 region from the top
        // left of the icon bitmap, whatever size getIconBitmap returns.
        this.iconRect.set(0,0,78,78);

        try {
            // The object has an icon key but no temperature keys, so this first pass clears the
            // unit text, keeps "--" and builds the initial face bitmap.
            updateData(new JSONObject("{\"weather_icon\":\"ERR\"}"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void drawCachedBitmap(Canvas canvas, Time time) {
        // Draws nothing until a face bitmap exists. Because the constructor renders one, this is
        // non-null in normal use.
        if (this.faceBitmap != null)
            canvas.drawBitmap(this.faceBitmap, getLeft(), getTop(), this.tempPaint);
    }

    @Override
    public String getName() {
        return "Today\'s_Weather_Complication";
    }

    @Override
    public void updateData(JSONObject data) {
        try {
            // A missing icon key keeps the previous icon name rather than resetting it.
            if (data.has("weather_icon")) {
                this.iconName = data.getString("weather_icon");
            }
            // Both keys must be present. With only one of them, the else branch clears the unit
            // but leaves the previous temperature text in place.
            if (data.has("weather_temp") && data.has("weather_units")) {
                String weatherTemperatureText = data.getString("weather_temp");
                String weatherUnits = data.getString("weather_units");
                // Unit code "0" converts the incoming value to Celsius and "1" to Fahrenheit, both
                // through the WeatherIcons helpers, which take the value as Kelvin.
                switch (weatherUnits) {
                    case "0":
                        this.tempText = WeatherIcons.kelvinToCelsius(weatherTemperatureText);
                        this.unitText = resources.getString(StringIds.complication_weather_celsius);
                        break;
                    case "1":
                        this.tempText = WeatherIcons.kelvinToFahrenheit(weatherTemperatureText);
                        this.unitText = resources.getString(StringIds.complication_weather_fahrenheit);
                        break;
                    // Any other unit code leaves both the temperature and the unit text as they
                    // were.
                    default:
                        break;
                }
            } else {
                this.unitText = "";
            }

        } catch (JSONException ignored) {
            // A read failure shows the error icon and drops the unit, but keeps the last
            // temperature text.
            this.iconName = "ERR";
            this.unitText = "";
        } finally {
            // Runs on both the normal and the failure paths, so the icon bitmap always matches the
            // current iconName before the face is rendered.
            this.iconBitmap = WeatherIcons.getIconBitmap(this.resources, this.iconName);
            this.iconBounds.set(Dimens.scale(screenSize, 10), Dimens.scale(screenSize, -1), Dimens.scale(screenSize, 66), Dimens.scale(screenSize, 55));
        }

        // The temperature is drawn right-aligned and the unit left-aligned at this same x, so the
        // number ends exactly where the unit begins. The x is recomputed here because the text
        // widths change.
        this.tempX = getPairedTextX(this.tempText, this.tempPaint, this.unitText, this.unitPaint);
        this.tempY = Dimens.scale(screenSize, 60);

        // Rebuilds the cached face that drawCachedBitmap blits, so new data appears only after
        // this call.
        this.faceBitmap = renderBitmap(null);
    }

    @Override
    public void drawContent(Canvas canvas, Time time) {

        // Scales the fixed 78 by 78 source region into iconBounds, and the paint recolours its
        // opaque pixels to the text colour.
        canvas.drawBitmap(iconBitmap, this.iconRect, this.iconBounds, this.iconPaint);
        canvas.drawText(this.tempText, this.tempX, this.tempY, this.tempPaint);
        canvas.drawText(this.unitText, this.tempX, this.tempY, this.unitPaint);
    }

}
