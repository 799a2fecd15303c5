/*
 * Draws a pill-shaped outline as a faint track, with a brighter stroke revealed along it as an
 * ObjectAnimator drives the phase property from 0 to 1. setUpDrawing builds the path from the
 * current size, creates both paints, measures the path and creates the animator. onSizeChanged
 * reruns it and carries a running animation's play time over to the new animator. setPhase turns
 * each animated value into a dash effect and redraws.
 */
package com.pridelor.voicechanger.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pridelor.voicechanger.R;

import app.core.base.util.DimensionUtils;

public class ShapePathAnimView extends View {
    public ObjectAnimator phaseAnimator;
    public float width, height;
    public Paint strokePaint;
    public Paint trackPaint;
    public float pathLength;
    public int strokeWidth;
    /**
     * Milliseconds; startAnimation takes seconds.
     */
    public int duration = 30_000;
    public Path path;
    public ShapePathAnimView(Context context) {
        super(context);
        setUpDrawing();
    }

    public ShapePathAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpDrawing();
    }

    public ShapePathAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpDrawing();
    }

    public void startAnimation(int duration) {
        if (strokePaint == null) {
            setUpDrawing();
        }

        // A non-positive value falls back to 30 s; otherwise seconds become milliseconds, e.g. 12
        // becomes 12000.
        if(duration<=0)
        {
            this.duration = 30_000;
        }else {
            this.duration = duration*1000;
        }

        phaseAnimator.setDuration(this.duration);
        if(phaseAnimator!=null && phaseAnimator.isRunning())
        {
            phaseAnimator.cancel();
        }
        phaseAnimator.start();
    }

    public void setUpDrawing() {
        buildPath();
        strokePaint = new Paint();
        strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_1FD69D));
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);

        trackPaint = new Paint();
        trackPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_331FD69D));
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setAntiAlias(true);

        // calculate the length of the path
        PathMeasure pathMeasure = new PathMeasure(path, false);
        pathLength = pathMeasure.getLength();
        // The animator finds setPhase through the name "phase", so both must stay in step.
        phaseAnimator = ObjectAnimator.ofFloat(this, "phase", 0, 1);
        phaseAnimator.setDuration(duration);
    }

    // Builds a rounded-rectangle (pill) outline starting at the top center.
    public final void buildPath() {
        // Set here because setUpDrawing reads strokeWidth for both paints right after this call.
        strokeWidth = DimensionUtils.dpToPx(getContext(), 2);
        path = new Path();
        // Points are inset by strokeWidth. The path runs clockwise: right along the top, down the
        // right semicircle from 270°, back along the bottom, up the left semicircle from 90°.
        path.moveTo(width / 2 - strokeWidth, strokeWidth);
        path.lineTo((width - height / 2) - strokeWidth, strokeWidth);
        path.arcTo(new RectF(width - height - strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth), 270, 180);
        path.lineTo(height / 2 + strokeWidth, height - strokeWidth);
        path.arcTo(new RectF(strokeWidth, strokeWidth, height - strokeWidth, height - strokeWidth), 90, 180);
        path.lineTo(width / 2 - strokeWidth, strokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track goes first so the dashed stroke lands on top.
        canvas.drawPath(path, trackPaint);
        canvas.drawPath(path, strokePaint);
    }

    /**
     * Uses one on and one off segment, each as long as the path; e.g. length 1000 and phase 0.25
     * give an offset of 750, so 250 is drawn from the start. Phase 0 draws nothing and 1 the whole
     * path.
     */
    public static PathEffect createDashPathEffect(float pathLength, float phase, float offset) {
        float[] dashPath = new float[]{pathLength, pathLength};
        float offSet = pathLength - phase * pathLength;
        return new DashPathEffect(dashPath, offSet);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // setUpDrawing creates a new animator, so the old one is cancelled and its play time
        // restored after the new one starts.
        ObjectAnimator previous = phaseAnimator;
        boolean wasStarted = previous != null && previous.isStarted();
        long playTime = wasStarted ? previous.getCurrentPlayTime() : 0;
        if (previous != null) {
            previous.cancel();
        }
        setUpDrawing();
        if (wasStarted) {
            phaseAnimator.start();
            phaseAnimator.setCurrentPlayTime(playTime);
        }
    }

    public void setPhase(float phase) {
        Log.d("pathview","setPhase called with:"+String.valueOf(phase));
        strokePaint.setPathEffect(createDashPathEffect(pathLength, phase, 0.0f));
        invalidate();
    }
}
