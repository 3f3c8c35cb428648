/*
 * Shows only the weekday name, centered, from a bitmap rebuilt when Time.weekDay changes. On a
 * change, drawCachedBitmap looks up the name, computes its x and y with getCenteredTextX and
 * getCenteredTextY, and calls renderBitmap(time). drawContent draws the name at that point, and
 * updateData does nothing.
 */
package com.alvetra.watchface.renderer.elements.complication.date;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.format.Time;

import com.alvetra.resources.ArrayResources;
import com.alvetra.complication.Complication;
import com.alvetra.watchface.renderer.style.FontLoader;
import com.alvetra.theme.ColorScheme;
import com.alvetra.handstyles.BaseHandStyle;
import com.alvetra.util.Dimens;

import org.json.JSONObject;

public class WeekDayTextComplication extends Complication {
    private Resources resources;
    private Paint textPaint = new Paint();
    private Bitmap bitmap;

    private String dayName="err";
    private String[] dayNames;
    /**
     * -1 matches no weekday, so the first call always builds the bitmap; after that the bitmap is
     * rebuilt only when the weekday changes.
     */
    private int lastWeekDay = -1;
    /**
     * This is a placeholder position until the first rebuild.
     */
    private int textX = 160;
    private int textY = 160;

    public WeekDayTextComplication(Context context, ColorScheme colorScheme, BaseHandStyle handStyle, int x, int y) {
        super(colorScheme, handStyle, x, y);

        setPosition(x);

        resources = context.getResources();

        textPaint.setColor(colorScheme.getComplicationTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(Dimens.scale(screenSize, 21));
        textPaint.setTypeface(FontLoader.loadTypeface(context.getAssets()));
        textPaint.setAntiAlias(true);

        dayNames = resources.getStringArray(ArrayResources.days_of_week);
    }

    @Override
    public void drawCachedBitmap(Canvas canvas, Time time) {

        if (lastWeekDay == -1 || time.weekDay != lastWeekDay) {
            lastWeekDay = time.weekDay;
            // The index is Time.weekDay, from 0 for Sunday to 6.
            dayName = dayNames[lastWeekDay];

            // Both coordinates depend on the new name, so they are refreshed together with dayName
            // before renderBitmap.
            textX = getCenteredTextX(dayName, textPaint);
            textY = getCenteredTextY(dayName, textPaint);

            bitmap = renderBitmap(time);
        }

        if(bitmap != null)
            canvas.drawBitmap(bitmap, getLeft(), getTop(), textPaint);
    }

    @Override
    public void updateData(JSONObject data) {
        // NO-OP
    }

    @Override
    public void drawContent(Canvas canvas, Time time) {
        canvas.drawText(dayName, textX,textY, textPaint);
    }

    @Override
    public String getName() {
        return "Week_Day_Complication";
    }
}
