/*
 * Shows the phone battery level as a ring that fills clockwise. updateData reads
 * phone_battery_level, stores it and re-renders the tile through renderBitmap. That render's
 * drawContent call paints a pie slice, clears its middle to leave a ring, and writes the label and
 * the value with a percent sign inside. The constructor sets up paints and text positions, then
 * renders once at level 0; drawCachedBitmap blits whatever was last rendered.
 */
package com.alvetra.complication.battery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Trace;
import android.text.format.Time;

import com.alvetra.resources.StringIds;
import com.alvetra.complication.Complication;
import com.alvetra.watchface.renderer.style.FontLoader;
import com.alvetra.theme.ColorScheme;
import com.alvetra.handstyles.BaseHandStyle;
import com.alvetra.util.Dimens;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneBatterySweepComplication extends Complication {
    private Paint labelPaint, valuePaint, unitPaint, holePaint, sweepPaint;
    private Resources resources;

    /**
     * batteryLevel is -1 after a failed parse. valueX is recomputed by drawContent; the other
     * positions are set in the constructor.
     */
    private int batteryLevel = -1, valueY = -1, labelX = -1, labelY = -1, valueX = -1;;
    private String phoneLabel, percentLabel;

    private Bitmap cachedBitmap;

    public PhoneBatterySweepComplication(Context context, ColorScheme colorScheme, BaseHandStyle handStyle, int position, int screenSize) {
        super(colorScheme, handStyle, position, screenSize);
        labelPaint = new Paint();
        valuePaint = new Paint();
        unitPaint = new Paint();
        holePaint = new Paint();
        sweepPaint = new Paint();

        setPosition(position);

        resources = context.getResources();

        phoneLabel = resources.getString(StringIds.complication_battery_phone);
        percentLabel = resources.getString(StringIds.percentage);

        labelPaint.setColor(colorScheme.getComplicationTextColor());
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setTextSize(Dimens.scale(screenSize, 11));
        labelPaint.setAntiAlias(true);
        labelPaint.setTypeface(FontLoader.loadTypeface(context.getAssets()));

        valuePaint.setColor(colorScheme.getComplicationTextColor());
        valuePaint.setTextAlign(Paint.Align.RIGHT);
        valuePaint.setTextSize(Dimens.scale(screenSize, 14));
        valuePaint.setAntiAlias(true);
        valuePaint.setTypeface(FontLoader.loadTypeface(context.getAssets()));

        unitPaint.setColor(colorScheme.getComplicationTextColor());
        unitPaint.setTextAlign(Paint.Align.LEFT);
        unitPaint.setTextSize(Dimens.scale(screenSize, 12));
        unitPaint.setAntiAlias(true);
        unitPaint.setTypeface(FontLoader.loadTypeface(context.getAssets()));

        sweepPaint.setColor(colorScheme.getSecondHandColor());
        sweepPaint.setAntiAlias(true);

        holePaint.setColor(colorScheme.getComplicationTextColor());
        holePaint.setAntiAlias(true);
        holePaint.setColor(0x00000000);
        // CLEAR sets covered pixels to transparent whatever the paint colour, so this paint erases
        // the pie's middle.
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        /* Value Y */
        valueY = Dimens.scale(screenSize, 50);
        labelX = getCenteredTextX(phoneLabel, labelPaint);

        labelY = Dimens.scale(screenSize, 34);

        try {
            // Must stay last, because rendering runs drawContent, which needs the paints and
            // positions above.
            updateData(new JSONObject("{\"phone_battery_level\":0}"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 3.6 degrees per percent: level 25 sweeps 90 degrees and level 100 sweeps the full 360.
     */
    private float getSweepAngle () {
        return (float) batteryLevel * 3.6f;
    }

    @Override
    public void drawCachedBitmap(Canvas canvas, Time time) {
        if (cachedBitmap != null) {
            canvas.drawBitmap(cachedBitmap, getLeft(), getTop(), labelPaint);
        }
    }

    @Override
    public void updateData(JSONObject data) {
        // Updates without the key keep the previous level and image.
        if (!data.has("phone_battery_level")) {
            return;
        }

        try {
            if (data.has("phone_battery_level")) {
                batteryLevel = data.getInt("phone_battery_level");
            }
        } catch (JSONException e) {
            // A value getInt cannot read as a number is stored as -1.
            batteryLevel = -1;
        }

        cachedBitmap = renderBitmap(null);
    }

    @Override
    public void drawContent (Canvas canvas, Time time) {

        Trace.beginSection("Phone Battery Sweep Sweep Draw");
        // The oval's radius of 31 matches the centre that renderBitmap cleared. The CLEAR circle
        // of radius 27 then leaves a 4-unit ring starting at 3 o'clock.
        canvas.drawArc(new RectF(Dimens.scale(screenSize, 7), Dimens.scale(screenSize, 7), Dimens.scale(screenSize, 69), Dimens.scale(screenSize, 69)), 0.0f, getSweepAngle(), true, sweepPaint);
        canvas.drawCircle(Dimens.scale(screenSize, 38), Dimens.scale(screenSize, 38), Dimens.scale(screenSize, 27), holePaint);
        Trace.endSection();

        Trace.beginSection("Phone Battery Sweep Text Draw");
        // Recomputed each time because the digit count changes the value's width.
        valueX = getPairedTextX(String.valueOf(batteryLevel), valuePaint, percentLabel, unitPaint);

        canvas.drawText(phoneLabel, labelX, labelY, labelPaint);

        canvas.drawText(String.valueOf(batteryLevel), valueX, valueY, valuePaint);
        canvas.drawText(percentLabel, valueX, valueY, unitPaint);
        Trace.endSection();
    }

    @Override
    public String getName() {
        return "Phone Battery Sweep Complication";
    }
}
