/*
 * Draws an animated logo outline. When the view size changes, the path strings in
 * IconPaths.pathData are parsed and scaled from a 1000 by 300 reference space to the view.
 * startAnimation records a start time and moves the view to state 1. Each onDraw then traces a
 * bright dash along every path over DURATION_BLUE ms, fades in a white fill over DURATION_WHITE
 * ms, and reposts itself until the total time is up. The view then enters state 3. A StateListener
 * hears each state change: 0 idle, 1 tracing, 2 filling, 3 finished.
 */
package com.alvetra.masque.simplicity.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.alvetra.util.Logger;
import com.alvetra.masque.simplicity.support.IconPaths;
import com.alvetra.masque.simplicity.support.MathUtils;
import com.alvetra.masque.simplicity.support.PathTransform;

import java.text.ParseException;

public class AnimatedLogoView extends View {

    /**
     * Alpha 25 of 255 makes the already-traced part of each outline a faint white.
     */
    private static final int overlayColor = Color.argb(25, 255, 255, 255);
    /**
     * Path coordinates are authored in this space; LogoPathScaler divides by these sizes to fit
     * the view.
     */
    static final PointF REFERENCE_SIZE = new PointF(1000f, 300f);
    private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();

    // Draw state
    int width;
    /**
     * width and height are package-visible so LogoPathScaler can read them while paths are parsed.
     */
    int height;
    private Paint paint;
    private LogoPath[] paths;

    private float dashGap;

    // State
    private StateListener stateListener;
    private int state = 0;
    private long startTime;

    public AnimatedLogoView(Context context) {
        super(context);
        initPaint();
    }

    public AnimatedLogoView(Context context, AttributeSet set) {
        super(context, set);
        initPaint();
    }

    public AnimatedLogoView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        initPaint();
    }

    /**
     * The listener fires only on a real change, so onDraw can call setState(2) on every frame
     * after the trace and still report it once.
     */
    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (stateListener != null) stateListener.onStateChanged(newState);
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // The dash gap is 16 dp converted to pixels; it is the length of the bright head that runs
        // ahead of the traced part.
        dashGap = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                        getResources().getDisplayMetrics());

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }

    private void buildPaths() {
        PathTransform transform = new LogoPathScaler(this);

        // Paths are rebuilt from scratch on every size change, so the scaling always matches the
        // current width and height.
        paths = new LogoPath[IconPaths.pathData.length];

        for (int i=0; i<IconPaths.pathData.length; i++) {
            paths[i] = new LogoPath();
            try {
                paths[i].path = transform.parsePath(IconPaths.pathData[i]);
            } catch (ParseException e) {
                // An unparsable path becomes empty, so the loop and later drawing continue with
                // that entry contributing nothing.
                paths[i].path = new Path();
                Logger.error("AnimatedLogoView","Couldn't parse path", e);
                e.printStackTrace();
            }
            // forceClosed is true, so each contour's length includes its closing segment.
            PathMeasure pm = new PathMeasure(paths[i].path, true);
            do {
                // length starts at 0 and keeps the longest contour, so one dash pattern sized to
                // it covers every contour of the path.
                paths[i].length = Math.max(paths[i].length, pm.getLength());
            } while (pm.nextContour());
            paths[i].paint = new Paint();
            paths[i].paint.setStyle(Paint.Style.STROKE);
            paths[i].paint.setAntiAlias(true);
            paths[i].paint.setColor(0xffffffff);
            paths[i].paint.setStrokeWidth(TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                            getResources().getDisplayMetrics()));
        }
    }

    private final static long DURATION_BLUE = 750; // ms
    private final static long DURATION_WHITE = 750; // ms
    private final static long DURATION_PAUSE = 0; // ms

    public void startAnimation() {
        // onDraw measures all elapsed time from this moment.
        startTime = System.currentTimeMillis();
        setState(1);
        postInvalidateOnAnimation();
    }

    public void stopAnimation() {
        // State 0 makes onDraw return at once, so the reposted invalidate clears the drawing.
        startTime = 0;
        setState(0);
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == 0) return;
        // paths stays null until the first onSizeChanged, so a draw before layout does nothing.
        if (paths == null) return;

        long currentTime = System.currentTimeMillis();
        long deltaTime = currentTime - startTime;

        for (int i=0; i<paths.length; i++) {
            float pathLength = paths[i].length;
            // pathTime is elapsed time as a fraction of DURATION_BLUE; DURATION_PAUSE is 0, so
            // every path starts together. At 375 ms the fraction is 0.5, and the decelerate curve
            // 1-(1-t)^2 gives 0.75, so pathPos is three quarters of the path length.
            float pathTime = (deltaTime - (DURATION_PAUSE*i*1f/paths.length))*1f/DURATION_BLUE;
            pathTime = MathUtils.clamp(0, 1, pathTime);

            float pathPos = pathLength*INTERPOLATOR.getInterpolation(pathTime);

            paths[i].paint.setColor(overlayColor);
            // The pattern is pathPos on, then pathLength off, so only the first pathPos of each
            // contour is drawn, in the faint overlay color.
            paths[i].paint.setPathEffect(new DashPathEffect(new float[] {pathPos, pathLength}, 0));
            canvas.drawPath(paths[i].path, paths[i].paint);

            paths[i].paint.setColor(0xffffffff);
            // The intervals are 0 on, pathPos off, dashGap on, pathLength off, which draws one
            // white dash of dashGap length starting at pathPos. At time 0 the gap is 0, so no dash
            // shows before the trace begins.
            paths[i].paint.setPathEffect(new DashPathEffect(new float[] {0, pathPos, pathTime > 0 ? dashGap : 0, pathLength}, 0));
            canvas.drawPath(paths[i].path, paths[i].paint);
        }

        // After the trace the whole path set is filled with growing opacity; at 1125 ms the
        // opacity is 375/750 = 0.5, giving alpha 127.
        if (deltaTime > DURATION_BLUE) {
            if (state < 2) setState(2);
            float opacity = MathUtils.clamp(0, 1, (deltaTime-DURATION_BLUE)*1f/DURATION_WHITE);

            paint.setARGB((int) (opacity*0xFF), 0xff, 0xff, 0xff);
            for (LogoPath path : paths) {
                canvas.drawPath(path.path, paint);
            }
        }

        // Frames keep being requested until 1500 ms have passed; after that the state moves to 3
        // and drawing stops.
        if (deltaTime < DURATION_BLUE+DURATION_WHITE+DURATION_PAUSE) {
            postInvalidateOnAnimation();
        } else {
            setState(3);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.width = w;
        this.height = h;
        // width and height must be stored before buildPaths, because LogoPathScaler reads them
        // during parsing.
        buildPaths();
    }

    public void setOnStateChangeListener(StateListener listener) {
        this.stateListener = listener;
    }
}
