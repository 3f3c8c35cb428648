/*
 * Defines the colour roles every palette must supply and builds two bitmaps from them: a tinted
 * background and an icon preview. Subclasses only answer the abstract colour getters, while the
 * drawing code here combines those colours with the shared source bitmap and a tick mark drawable.
 * The dark flag picks which tick mark style goes on the icon. The base share code is empty, and
 * CustomColorScheme overrides it with real content.
 */
package com.alvetra.theme;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.alvetra.tickmarks.TickMarkSet;

public abstract class ColorScheme {

    /**
     * True selects round tick marks for the icon, false selects square ones. Nothing else here
     * reads it.
     */
    private boolean dark;
    protected Bitmap sourceBitmap;
    protected TickMarkSet drawables;
    protected Resources resources;

    public ColorScheme(Resources resources, TickMarkSet drawables, Bitmap sourceBitmap, boolean dark) {
        this.dark = false;

        this.resources = resources;
        this.drawables = drawables;
        this.sourceBitmap = sourceBitmap;
        this.dark = dark;
    }

    /**
     * Fixed palettes have nothing to export, so callers get an empty string unless a subclass
     * overrides this.
     */
    public String getShareCode() {
        return "";
    }
    abstract public int getBackgroundPrimaryColor();
    abstract public int getBackgroundAccentColor();

    abstract public int getHandsColor();
    abstract public int getSecondHandColor();
    abstract public int getTicksColor();

    abstract public int getComplicationTopColor();
    abstract public int getComplicationBottomColor();
    abstract public int getComplicationCenterColor();
    abstract public int getComplicationHandsColor();
    abstract public int getComplicationTicksColor();
    abstract public int getComplicationTextColor();

    // Create colorized background bitmap
    public Bitmap createTintedBitmap(int size) {
        // The output is size by size. The source bitmap is drawn at its own size from the top left
        // corner and is not scaled, so any part of the square it does not cover stays the accent
        // colour.
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(out);
        // Background Base
        c.drawColor(getBackgroundAccentColor());
        // Tint Background
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        paint.setDither(true);
        // With SRC_ATOP, the filter colour is kept only where the bitmap pixel is opaque, taking
        // that pixel's alpha. The source's shape is painted in the primary colour, and the accent
        // shows through its transparent parts.
        paint.setColorFilter(new PorterDuffColorFilter(getBackgroundPrimaryColor(), PorterDuff.Mode.SRC_ATOP));
        c.drawBitmap(this.sourceBitmap, 0, 0, paint);
        // Return to Sender
        return out;
    }

    // Create color scheme specific background bitmap
    public Bitmap createIconBitmap(int size) {
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(out);
        // Unlike the tinted bitmap, the icon uses primary as the base fill and accent as the
        // multiplier for the source bitmap.
        c.drawColor(getBackgroundPrimaryColor());

        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        paint.setDither(true);
        // A LightingColorFilter with add 0 multiplies each RGB channel by the accent's channel
        // divided by 255. A white source pixel comes out as exactly the accent colour, and a black
        // one stays black.
        paint.setColorFilter(new LightingColorFilter(getBackgroundAccentColor(), 0));
        BitmapDrawable ticks;
        // The choice is made before the background is drawn, but the drawable is only used after
        // it, so ticks always end up on top of the scaled source.
        if (this.dark)
            ticks = this.drawables.getRoundTickMarks();
        else
            ticks = this.drawables.getSquareTickMarks();
        // Unlike createTintedBitmap, the whole source bitmap is scaled to fill the size by size
        // square.
        c.drawBitmap(this.sourceBitmap, new Rect(0, 0, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight()), new Rect(0, 0, size, size), paint);

        // The same multiply filter tints the tick drawable with the ticks colour. Setting bounds
        // to the full square stretches it to match the scaled background.
        ticks.setColorFilter(new LightingColorFilter(getTicksColor(), 0));
        ticks.setDither(true);
        ticks.setFilterBitmap(true);
        ticks.setBounds(0, 0, size, size);
        ticks.setAntiAlias(true);
        ticks.draw(c);
        return out;
    }

}
