/*
 * Shows the phone battery level as a half-circle dial with a hand. The constructor sets up paints,
 * labels and the tick backing image, and scales the style's hand bitmap; it then renders once at
 * level 0. Each updateData call that carries phone_battery_level stores the level and re-renders
 * the whole tile through renderBitmap. That render calls drawContent to paint the ticks, the
 * label, the value with its percent sign, and the rotated hand. drawCachedBitmap only blits the
 * stored bitmap, so the tile changes on screen only after an accepted update.
 */
package com.alvetra.complication.battery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.Trace;
import android.text.format.Time;

import com.alvetra.resources.DrawableIds;
import com.alvetra.resources.StringIds;
import com.alvetra.complication.Complication;
import com.alvetra.watchface.renderer.style.FontLoader;
import com.alvetra.theme.ColorScheme;
import com.alvetra.handstyles.BaseHandStyle;
import com.alvetra.util.Dimens;
import com.alvetra.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneBatteryDialComplication extends Complication {
    private Paint labelPaint;
    private Paint valuePaint, unitPaint, handPaint, ticksPaint;
    private Resources resources;

    private Rect ticksDestRect = new Rect();
    private Rect ticksSrcRect = new Rect();
    private Rect handRect = new Rect();
    private Rect handBounds = new Rect();

    private Bitmap ticksBitmap;

    private int lastLevel = -1;
    /**
     * Hand metrics come from the hand style in unscaled units. The label and value positions are
     * fixed in the constructor, but valueX is recomputed on each draw.
     */
    private int handTail = 0, handHalfWidth = 0, valueX = 0, valueY = 0, labelX = 0, labelY = 0, handWidth = 0, handHeight = 0;
    /**
     * Holds -1 after a failed parse and 0 after construction.
     */
    private int batteryLevel = -1;

    private Bitmap cachedBitmap;
    private int centerX, centerY;

    private Bitmap handBitmap;

    private String phoneLabel, percentLabel;

    public PhoneBatteryDialComplication(Context context, ColorScheme colorScheme, BaseHandStyle handStyle, int position, int screenSize) {
        super(colorScheme, handStyle, position, screenSize);
        labelPaint = new Paint();
        valuePaint = new Paint();
        unitPaint = new Paint();
        handPaint = new Paint();
        ticksPaint = new Paint();

        setPosition(position);

        resources = context.getResources();
        // Stored in a field because updateHandBounds replaces it with a copy scaled to the hand
        // rectangle.
        handBitmap = handStyle.getHandBitmap();

        phoneLabel = resources.getString(StringIds.complication_battery_phone);
        percentLabel = resources.getString(StringIds.percentage);

        handTail = handStyle.getHandTail();
        handHalfWidth = handStyle.getHandHalfWidth();
        handHeight = handStyle.getHandHeight();
        handWidth = handStyle.getHandWidth();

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

        handPaint.setColor(colorScheme.getComplicationTextColor());
        handPaint.setTextAlign(Paint.Align.LEFT);
        handPaint.setTextSize(Dimens.scale(screenSize, 20));
        handPaint.setAntiAlias(true);
        // SRC_ATOP tints only the bitmap's opaque pixels with the hands colour, keeping its shape
        // and alpha; ticksPaint does the same with the ticks colour.
        handPaint.setColorFilter(new PorterDuffColorFilter(colorScheme.getComplicationHandsColor(), PorterDuff.Mode.SRC_ATOP));

        ticksPaint.setColor(colorScheme.getComplicationTextColor());
        ticksPaint.setTextAlign(Paint.Align.LEFT);
        ticksPaint.setTextSize(Dimens.scale(screenSize, 20));
        ticksPaint.setAntiAlias(true);
        ticksPaint.setColorFilter(new PorterDuffColorFilter(colorScheme.getComplicationTicksColor(), PorterDuff.Mode.SRC_ATOP));

        // updateHandBounds reads centerX, so the tile's middle must be computed before that call.
        centerX = Math.round(getHalfWidth());
        centerY = Math.round(getHalfHeight());

        ticksBitmap = BitmapFactory.decodeResource(resources, DrawableIds.complication_general_backing);

        updateHandBounds();

        /* Ticks Rects */
        ticksDestRect.set(Dimens.scale(screenSize, 5), Dimens.scale(screenSize, 5), Dimens.scale(screenSize, 73), Dimens.scale(screenSize, 73));
        // Raw pixel area of the decoded backing, stretched onto the destination, which spans 68
        // scaled units from 5 to 73.
        ticksSrcRect.set(0, 0, 68, 68);

        /* Value Y */
        valueY = Dimens.scale(screenSize, 64);
        // Computed once because the label text never changes.
        labelX = getCenteredTextX(phoneLabel, labelPaint);

        labelY = Dimens.scale(screenSize, 30);

        try {
            // Must stay last, because rendering reads the paints, rectangles, labels and hand
            // bitmap set above. It leaves a cached bitmap showing 0 right after construction.
            updateData(new JSONObject("{\"phone_battery_level\":0}"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Places the hand so its pivot lies handTail units below the rectangle's top. With centre 38,
     * tail 5 and height 30 (unscaled), top is 33 and bottom is 63. Both axes are offset from
     * centerX.
     */
    private void updateHandBounds () {
        int top = centerX - Dimens.scale(screenSize, handTail);
        int bottom = centerX + Dimens.scale(screenSize, handHeight - handTail);
        int left = centerX - Dimens.scale(screenSize, handHalfWidth);
        int right = centerX + Dimens.scale(screenSize, handHalfWidth);

        handBounds.set(0, 0, handWidth, handHeight);
        handRect.set(left, top, right, bottom);
        // createScaledBitmap throws on a zero or negative size, so an empty or inverted rectangle
        // keeps the unscaled bitmap.
        if (handRect.width() > 0 && handRect.height() > 0) {
            handBitmap = Bitmap.createScaledBitmap(handBitmap, handRect.width(), handRect.height(), true);
        }

        Logger.info("WeekDay Complication", "Setting Bounds to [L=" + left + ", T=" + top + ", R=" + right + ", B=" + bottom + "]");
    }

    /**
     * Maps the level onto 180 degrees starting at 270. Level 0 gives 270, 50 gives 360 and 100
     * gives 450; the failed-parse value -1 gives 268.2.
     */
    private float getHandAngle () {
        return ( batteryLevel * 1.8f ) + 270.0f;
    }

    @Override
    public void drawCachedBitmap(Canvas canvas, Time time) {
        if (cachedBitmap != null) {
            canvas.drawBitmap(cachedBitmap, getLeft(), getTop(), labelPaint);
        }
    }

    @Override
    public void updateData(JSONObject data) {
        // Without the key, the level and cached bitmap stay as they were.
        if (!data.has("phone_battery_level")) {
            return;
        }

        try {
            if (data.has("phone_battery_level")) {
                batteryLevel = data.getInt("phone_battery_level");
            }
        } catch (JSONException e) {
            batteryLevel = -1;
        }

        // Time is null because drawContent here does not read it.
        cachedBitmap = renderBitmap(null);
    }

    @Override
    public void drawContent (Canvas canvas, Time time) {

        Trace.beginSection("Phone Battery Pct Ticks Draw");
        // Ticks go first so that the text and hand paint over them.
        canvas.drawBitmap(ticksBitmap, ticksSrcRect, ticksDestRect, ticksPaint);
        Trace.endSection();

        Trace.beginSection("Phone Battery Pct Text Draw");
        // Recomputed on each draw because the value's width changes with its digit count.
        valueX = getPairedTextX(String.valueOf(batteryLevel), valuePaint, percentLabel, unitPaint);

        canvas.drawText(phoneLabel, labelX, labelY, labelPaint);

        canvas.drawText(String.valueOf(batteryLevel), valueX, valueY, valuePaint);
        canvas.drawText(percentLabel, valueX, valueY, unitPaint);
        Trace.endSection();

        Trace.beginSection("Phone Battery Pct Hand Draw");
        // save and restore confine the rotation to the hand, so later drawing on this canvas is
        // not rotated.
        canvas.save();
        canvas.rotate(getHandAngle(), getHalfWidth(), getHalfHeight());
        canvas.drawBitmap(handBitmap, handRect.left, handRect.top, handPaint);
        canvas.restore();
        Trace.endSection();
    }

    @Override
    public String getName() {
        return "Phone Battery Dial Complication";
    }
}
