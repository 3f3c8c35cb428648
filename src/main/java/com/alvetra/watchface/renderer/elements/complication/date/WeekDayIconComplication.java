/*
 * Shows the weekday name over a tinted calendar icon, cached as a bitmap that is rebuilt only when
 * Time.weekDay changes. On a change, drawCachedBitmap looks up the new name and its centered x,
 * then calls renderBitmap(time). drawContent draws the icon first so the name lies on top.
 * updateData ignores its data, so the content follows the time alone.
 */
package com.alvetra.watchface.renderer.elements.complication.date;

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

import com.alvetra.resources.ArrayResources;
import com.alvetra.resources.DrawableIds;
import com.alvetra.complication.Complication;
import com.alvetra.watchface.renderer.style.FontLoader;
import com.alvetra.theme.ColorScheme;
import com.alvetra.handstyles.BaseHandStyle;
import com.alvetra.util.Dimens;

import org.json.JSONObject;

public class WeekDayIconComplication extends Complication {
    private Resources resources;

    private Paint textPaint = new Paint();
    private Paint iconPaint = new Paint();

    private Bitmap bitmap;

    private String dayName = "err";
    private String[] dayNames;

    /**
     * -1 is never a weekday, so the first drawCachedBitmap call always builds the bitmap.
     */
    private int lastWeekDay = -1;
    /**
     * These are placeholder positions, replaced on the first rebuild.
     */
    private int dayNameX = 160;
    private int dayNameY = 160;

    private Bitmap calendarIcon;
    private Rect iconDestRect = new Rect();
    private Rect iconSrcRect = new Rect();

    public WeekDayIconComplication(Context context, ColorScheme colorScheme, BaseHandStyle handStyle, int x, int y) {
        super(colorScheme, handStyle, x, y);

        setPosition(x);

        resources = context.getResources();

        // Setup global rects
        iconSrcRect.set(0, 0, 78, 78);
        // The 78x78 source area is stretched to a square of 78 scaled units at the origin.
        iconDestRect.set(0,0, Dimens.scale(screenSize, 78), Dimens.scale(screenSize, 78));

        // SRC_ATOP tints the icon's opaque pixels with the text color while keeping its
        // transparency.
        iconPaint.setColorFilter(new PorterDuffColorFilter(
                colorScheme.getComplicationTextColor(),
                PorterDuff.Mode.SRC_ATOP));
        iconPaint.setAntiAlias(true);

        textPaint.setColor(colorScheme.getComplicationTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(Dimens.scale(screenSize, 14));
        textPaint.setTypeface(FontLoader.loadTypeface(context.getAssets()));
        textPaint.setAntiAlias(true);

        // The array is indexed by Time.weekDay, from 0 for Sunday to 6, so it needs seven entries.
        dayNames = resources.getStringArray(ArrayResources.days_of_week);

        // Load bitmap resources
        calendarIcon = BitmapFactory.decodeResource(resources, DrawableIds.complication_date_calendar);
    }

    @Override
    public void drawCachedBitmap(Canvas canvas, Time time) {

        if (lastWeekDay == -1 || time.weekDay != lastWeekDay) {
            lastWeekDay = time.weekDay;
            dayName = dayNames[lastWeekDay];

            // x is recomputed for each new name because centering depends on its text, while the
            // baseline is a fixed scaled offset.
            dayNameX = getCenteredTextX(dayName, textPaint);
            dayNameY = Dimens.scale(screenSize, 59);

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
        canvas.drawBitmap(calendarIcon, iconSrcRect, iconDestRect, iconPaint);
        canvas.drawText(dayName,dayNameX, dayNameY,textPaint);
    }

    @Override
    public String getName() {
        return "Week_Day_Complication";
    }
}
