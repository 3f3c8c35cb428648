/*
 * Shows the weekday name above the date, written as day/month or month/day, with both centered and
 * drawn from a bitmap that is rebuilt only when needed. drawCachedBitmap compares the Time's
 * weekDay and yearDay with the last ones seen. When either differs or needsRefresh is set, it
 * recomputes both strings and calls renderBitmap(time). updateData only stores the date_format
 * choice and sets needsRefresh, so a new format appears on the next drawCachedBitmap call.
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

import org.json.JSONException;
import org.json.JSONObject;

public class DateFormatComplication extends Complication {
    private Resources resources;

    private Paint datePaint = new Paint(); //holds the date
    private Paint dayPaint = new Paint(); //holds the weekday

    private Bitmap bitmap;

    private String dayName = "err";
    private String[] dayNames;
    private String dateText = "12/12";

    /**
     * Starting at -1, which neither Time field can hold, forces a rebuild on the first
     * drawCachedBitmap call.
     */
    private int lastWeekDay = -1;
    private int lastYearDay = -1;
    private int dateY = -1;
    private int dayY = -1;
    /**
     * 0 selects day/month, and any other value selects month/day.
     */
    private int dateFormat = 0;
    private boolean needsRefresh = false;

    public DateFormatComplication(Context context, ColorScheme colorScheme, BaseHandStyle handStyle, int x, int y) {
        super(colorScheme, handStyle, x, y);

        setPosition(x);

        resources = context.getResources();

        datePaint.setColor(colorScheme.getComplicationTextColor());
        datePaint.setTextAlign(Paint.Align.LEFT);
        datePaint.setTextSize(Dimens.scale(screenSize, 21));
        datePaint.setTypeface(FontLoader.loadTypeface(context.getAssets()));
        datePaint.setAntiAlias(true);

        dayPaint.setColor(colorScheme.getComplicationTextColor());
        dayPaint.setTextAlign(Paint.Align.LEFT);
        dayPaint.setTextSize(Dimens.scale(screenSize, 14));
        dayPaint.setTypeface(FontLoader.loadTypeface(context.getAssets()));
        dayPaint.setAntiAlias(true);

        dateY = Dimens.scale(screenSize, 54);
        dayY = Dimens.scale(screenSize, 32);

        dayNames = resources.getStringArray(ArrayResources.days_of_week);
    }

    @Override
    public void drawCachedBitmap(Canvas canvas, Time time) {

        // A change in either field marks a new date; yearDay also differs after a jump of whole
        // weeks, which leaves weekDay the same.
        if (lastWeekDay == -1 || time.weekDay != lastWeekDay
                ) {
            needsRefresh = true;
        }

        if (lastYearDay == -1 || time.yearDay != lastYearDay) {
            needsRefresh = true;
        }

        if(needsRefresh) {
            lastWeekDay = time.weekDay;
            // Time.weekDay runs from 0 for Sunday to 6, so days_of_week must list seven names in
            // that order.
            dayName = dayNames[lastWeekDay];

            lastYearDay = time.yearDay;

            // Time.month is zero-based, hence the +1: on March 5, format 0 gives "5/3" and format
            // 1 gives "3/5".
            if(dateFormat == 0)
                dateText = String.valueOf(time.monthDay) + "/" + String.valueOf(time.month + 1);
            else
                dateText = String.valueOf(time.month + 1) + "/" + String.valueOf(time.monthDay);

            bitmap = renderBitmap(time);
        }

        if(bitmap != null)
            canvas.drawBitmap(bitmap, getLeft(), getTop(), datePaint);
    }

    @Override
    public void updateData(JSONObject data) {
        // needsRefresh is set whenever the key is present, even if reading it failed.
        if (data.has("date_format")) {
            try {
                String format = data.getString("date_format");
                dateFormat = Integer.valueOf(format);

            } catch (JSONException e) {
                // Do nothing for now
            }
            needsRefresh = true;
        }
    }

    @Override
    public void drawContent(Canvas canvas, Time time) {
        canvas.drawText(dayName,getCenteredTextX(dayName, dayPaint),dayY, dayPaint);
        canvas.drawText(dateText, getCenteredTextX(dateText, datePaint), dateY, datePaint);

        // needsRefresh is cleared only here, so a pending format change stays flagged until the
        // content is drawn.
        needsRefresh = false;
    }

    @Override
    public String getName() {
        return "Week_Day_Complication";
    }
}
