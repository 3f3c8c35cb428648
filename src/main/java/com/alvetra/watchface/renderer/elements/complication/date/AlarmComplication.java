/*
 * Shows the next alarm time and its suffix beside a tinted alarm icon, drawn from a cached bitmap.
 * updateData reads the time and suffix from the JSON data or falls back to the no-alarms string,
 * then rebuilds the bitmap at once with renderBitmap(null). drawCachedBitmap only copies that
 * bitmap to getLeft()/getTop(), so nothing is drawn until updateData has run once. drawContent
 * draws the icon first, then the time and suffix around one shared x on one baseline.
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

import com.alvetra.resources.DrawableIds;
import com.alvetra.resources.StringIds;
import com.alvetra.complication.Complication;
import com.alvetra.watchface.renderer.style.FontLoader;
import com.alvetra.theme.ColorScheme;
import com.alvetra.handstyles.BaseHandStyle;
import com.alvetra.util.Dimens;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmComplication extends Complication {
    private Resources resources;

    /**
     * textPaint is right-aligned and labelPaint left-aligned, so drawing both at the same labelX
     * puts the end of the time at labelX and the start of the suffix there.
     */
    private Paint textPaint = new Paint();
    private Paint labelPaint = new Paint();

    private String nextAlarmTime = "";
    private String alarmSuffix = "";

    private Bitmap bitmap;

    private int width = 160;
    private int height = 160;
    private int labelX = 0;
    private int labelY = 0;

    private Bitmap alarmIcon;
    private Paint iconPaint = new Paint();
    private Rect iconDestRect = new Rect();
    private Rect iconSrcRect = new Rect();

    public AlarmComplication(Context context, ColorScheme colorScheme, BaseHandStyle handStyle, int x, int y) {
        super(colorScheme, handStyle, x, y);

        setPosition(x);

        resources = context.getResources();

        textPaint.setColor(colorScheme.getComplicationTextColor());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(Dimens.scale(screenSize, 12));
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(FontLoader.loadTypeface(context.getAssets()));

        labelPaint.setColor(colorScheme.getComplicationTextColor());
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setTextSize(Dimens.scale(screenSize, 10));
        labelPaint.setAntiAlias(true);
        labelPaint.setTypeface(FontLoader.loadTypeface(context.getAssets()));

        // SRC_ATOP with the text color paints the icon's opaque pixels in that color and keeps its
        // transparent ones, so icon and text match.
        iconPaint.setColorFilter(new PorterDuffColorFilter(
                colorScheme.getComplicationTextColor(),
                PorterDuff.Mode.SRC_ATOP));
        iconPaint.setAntiAlias(true);

        // Setup global rects
        iconSrcRect.set(0, 0, 78, 78);
        // The 78x78 source area is mapped to a square of 78 scaled units at the origin, so the
        // icon is resized to the screen rather than cropped.
        iconDestRect.set(0,0, Dimens.scale(screenSize, 78), Dimens.scale(screenSize, 78));

        // Load bitmap resources
        alarmIcon = BitmapFactory.decodeResource(resources, DrawableIds.complication_date_alarm);

        // The baseline is fixed here, while labelX depends on the strings and is worked out on
        // each draw.
        labelY = Dimens.scale(screenSize, 60);
    }

    @Override
    public void drawCachedBitmap(Canvas canvas, Time time) {
        if (bitmap != null)
            canvas.drawBitmap(bitmap, getLeft(), getTop(), textPaint);
    }

    @Override
    public void updateData(JSONObject data) {
        // An update without next_alarm_time always resets to the no-alarms text with an empty
        // suffix, so an earlier alarm is not kept.
        if (data.has("next_alarm_time")) {
            try {
                nextAlarmTime = data.getString("next_alarm_time");
                // A missing next_alarm_suffix also throws here. The time then falls back to the
                // no-alarms text even when next_alarm_time was read, with no suffix.
                alarmSuffix = data.getString("next_alarm_suffix");

            } catch (JSONException e) {
                nextAlarmTime = resources.getString(StringIds.no_alarms);
                alarmSuffix = "";
            }
        } else {
            nextAlarmTime = resources.getString(StringIds.no_alarms);
            alarmSuffix = "";
        }

        // The content does not depend on the time, so the bitmap is rebuilt here with a null Time
        // rather than on each frame.
        bitmap = renderBitmap(null);
    }

    @Override
    public void drawContent(Canvas canvas, Time time) {
        canvas.drawBitmap(alarmIcon, iconSrcRect, iconDestRect, iconPaint);

        // The anchor is recomputed from both current strings and their paints before each draw.
        labelX = getPairedTextX(nextAlarmTime, textPaint, alarmSuffix, labelPaint);

        canvas.drawText(nextAlarmTime, labelX, labelY, textPaint);
        canvas.drawText(alarmSuffix, labelX, labelY, labelPaint);
    }

    @Override
    public String getName() {
        return "Alarm Complication";
    }
}
