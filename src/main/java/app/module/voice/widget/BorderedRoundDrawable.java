/*
 * Draws a filled rectangle with a one-pixel-inset border, with rounded corners when radius is
 * non-zero. Its drawing area is the private bounds rectangle, set through setSize rather than the
 * Drawable's own bounds. It stays empty until setSize is called.
 */
package app.module.voice.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BorderedRoundDrawable extends Drawable {
    public final Paint fillPaint = new Paint();
    public final Paint strokePaint = new Paint();

    public final float radius;

    public RectF bounds = new RectF();

    public BorderedRoundDrawable(int fillColor, int borderColor, float borderWidth, float radius) {
        super();
        this.radius = radius;

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(borderColor);
        strokePaint.setStrokeWidth(borderWidth);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The border rectangle is inset by one pixel on every side from bounds, starting at (1, 1)
        // rather than at bounds.left and bounds.top. For a 100 by 40 size it spans (1, 1) to (99,
        // 39).
        RectF bounds2 = new RectF();
        bounds2.left = 1;
        bounds2.top = 1;
        bounds2.right = bounds.right - 1;
        bounds2.bottom = bounds.bottom - 1;

        // A zero radius uses plain rectangles; any other value rounds both the fill and the border
        // by the same radius.
        if(radius == 0) {
            canvas.drawRect(bounds, fillPaint);
            if(strokePaint != null) canvas.drawRect(bounds2, strokePaint);
        } else {
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
            if(strokePaint != null) canvas.drawRoundRect(bounds2, radius, radius, strokePaint);
        }
    }

    /**
     * Does not call invalidateSelf, so the new size shows only on the next redraw triggered
     * elsewhere.
     */
    public void setSize(int width, int height) {
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = width;
        bounds.bottom = height;
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // Only the fill paint takes the alpha; the border is drawn at its own color's opacity.
        fillPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // The color filter is applied to the fill only; the border color is left unchanged.
        fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
