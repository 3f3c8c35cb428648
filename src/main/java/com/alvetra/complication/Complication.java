/*
 * Draws the round tiles that sit around the face, each 76 unscaled units square. The constructor
 * caches three frame colours from the ColorScheme and places the tile with setPosition.
 * renderBitmap paints a two-tone edge, a rim ring and a transparent centre into an offscreen
 * bitmap, then hands that canvas to the subclass's drawContent to fill. The text helpers return
 * coordinates inside that bitmap. Subclasses keep the result and blit it at getLeft and getTop, so
 * bounds must be set before any getter or helper reads it.
 */
package com.alvetra.complication;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.format.Time;

import com.alvetra.theme.ColorScheme;
import com.alvetra.handstyles.BaseHandStyle;
import com.alvetra.util.Dimens;

import org.json.JSONObject;

public abstract class Complication {

    /**
     * Every size below goes through Dimens.scale with this value and a number in unscaled units.
     */
    protected int screenSize;

    /* Cached Colors */
    private int topColor;
    private int bottomColor;
    private int rimColor;

    /* Bounds */
    private RectF bounds;

    public Complication(ColorScheme colorScheme, BaseHandStyle handStyle, int position, int screenSize) {
        topColor = colorScheme.getComplicationTopColor();
        bottomColor = colorScheme.getComplicationBottomColor();
        rimColor = colorScheme.getComplicationCenterColor();
        this.screenSize = screenSize;
        // Runs after screenSize is assigned because the bounds it computes are scaled by it.
        setPosition(position);
    }

    public float getHalfWidth() {
        return bounds.width() / 2.0f;
    }

    public float getHalfHeight() {
        return bounds.height() / 2.0f;
    }

    /**
     * Left x that centres the measured glyph width in the 76-unit bitmap; a label 30 wide gets 38
     * - 15 = 23 (unscaled).
     */
    protected int getCenteredTextX(String text, Paint paint) {
        Rect textLabelBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textLabelBounds);
        return (Dimens.scale(screenSize, 76) / 2) - (textLabelBounds.width() / 2);
    }

    /**
     * Returns the x where a right-aligned value meets a left-aligned unit, centring the pair
     * together on the tile's middle. With value width 20, unit width 10 and half width 38:
     * startingX = 38 - 15 = 23, and the result is 23 + 20 = 43.
     */
    protected int getPairedTextX(String textOne, Paint paintOne, String textTwo, Paint paintTwo) {
        Rect textOneBounds = new Rect();
        Rect textTwoBounds = new Rect();
        paintOne.getTextBounds(textOne, 0, textOne.length(), textOneBounds);
        paintTwo.getTextBounds(textTwo, 0, textTwo.length(), textTwoBounds);

        int totalWidth = textOneBounds.width();
        float midpointX = getHalfWidth();
        totalWidth += textTwoBounds.width();
        float startingX = midpointX - ((float) totalWidth / 2f);
        return Math.round(startingX + (float) textOneBounds.width());
    }

    /**
     * Makes a new bitmap on every call; time is only passed on to drawContent.
     */
    protected Bitmap renderBitmap(Time time) {
        Bitmap bitmap = Bitmap.createBitmap(Dimens.scale(screenSize, 76), Dimens.scale(screenSize, 76), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint framePaint = new Paint();
        framePaint.setAntiAlias(true);

        framePaint.setColor(topColor);
        RectF pieFrameBounds = new RectF(Dimens.scale(screenSize, 2), Dimens.scale(screenSize, 2), Dimens.scale(screenSize, 74), Dimens.scale(screenSize, 74));
        // Android arcs run clockwise from 3 o'clock, so 180 to 360 fills the upper half with
        // topColor and the next arc fills the lower half with bottomColor.
        canvas.drawArc(pieFrameBounds, 180.0f, 180.0f, true, framePaint);
        framePaint.setColor(bottomColor);
        canvas.drawArc(pieFrameBounds, 0.0f, 180.0f, true, framePaint);

        // The rim disc (radius 34) covers the pie's inside and leaves a 2-unit two-tone edge. The
        // CLEAR circle (radius 31) then erases pixels to transparent, leaving a 3-unit rim around
        // an empty centre.
        framePaint.setColor(rimColor);
        canvas.drawCircle(Dimens.scale(screenSize, 38), Dimens.scale(screenSize, 38), Dimens.scale(screenSize, 34), framePaint);
        framePaint.setColor(0x00000000);
        framePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(Dimens.scale(screenSize, 38), Dimens.scale(screenSize, 38), Dimens.scale(screenSize, 31), framePaint);

        drawContent(canvas, time);

        return bitmap;
    }

    /**
     * Positions 1, 2 and 3 are right, bottom and left; any other value means top. Bounds are a
     * 76-unit square around the chosen centre, so position 1 spans x 192 to 268 and y 122 to 198
     * (unscaled).
     */
    public void setPosition(int position) {
        bounds = new RectF();

        int centralPoint;
        int centralTopBottom;

        switch (position) {
            case 1: // right side
                centralPoint = Dimens.scale(screenSize, 230);
                centralTopBottom = Dimens.scale(screenSize, 160);
                break;
            case 2: // bottom side
                centralPoint = Dimens.scale(screenSize, 160);
                centralTopBottom = Dimens.scale(screenSize, 230);
                break;
            case 3: // left side
                centralPoint = Dimens.scale(screenSize, 90);
                centralTopBottom = Dimens.scale(screenSize, 160);
                break;
            default: // top side
                centralPoint = Dimens.scale(screenSize, 160);
                centralTopBottom = Dimens.scale(screenSize, 90);
        }

        bounds.set(
            centralPoint - Dimens.scale(screenSize, 38),
            centralTopBottom - Dimens.scale(screenSize, 38),
            centralPoint + Dimens.scale(screenSize, 38),
            centralTopBottom + Dimens.scale(screenSize, 38)
        );
    }

    /**
     * Baseline half the text height below the middle, so text 10 high gets 38 + 5 = 43 (unscaled).
     */
    protected int getCenteredTextY(String text, Paint paint) {
        Rect textLabelBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textLabelBounds);
        return (Dimens.scale(screenSize, 76) / 2) + (textLabelBounds.height() / 2);
    }

    public float getTop() {
        return bounds.top;
    }

    public float getLeft() {
        return bounds.left;
    }

    public abstract void drawCachedBitmap(Canvas canvas, Time time);
    public abstract void drawContent(Canvas canvas, Time time);
    public abstract void updateData(JSONObject data);
    public abstract String getName();
}
