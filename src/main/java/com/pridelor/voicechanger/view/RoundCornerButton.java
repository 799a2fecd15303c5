/*
 * Draws a button whose background is a rounded, optionally bordered shape that changes with the
 * enabled and pressed states. Constructors given an AttributeSet read radius, colors and stroke
 * width, then updateBackground combines three BorderedRoundDrawable shapes in a StateListDrawable.
 * onLayout keeps those shapes sized to the view, and onDraw shifts the canvas so the text and a
 * left compound drawable appear centered together.
 */
package com.pridelor.voicechanger.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.module.voice.widget.BorderedRoundDrawable;

/**
 * Description    : 모서리 둥근버튼.
 */
public class RoundCornerButton extends AppCompatButton {
    /**
     * Kept as fields so onLayout can resize them; the single-argument constructor leaves them
     * null, hence the checks there.
     */
    public BorderedRoundDrawable normalDrawable = null;
    public BorderedRoundDrawable pressedDrawable = null;
    public BorderedRoundDrawable disabledDrawable = null;

    public int backgroundColor;

    public int strokeColor;
    public float strokeWidth;
    public float cornerRadius;
    public int disabledColor;

    public RoundCornerButton (Context context) {
        super(context);
    }

    public RoundCornerButton (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerButton (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);

    }

    /**
     * The shapes are first built before the view has a size, when getWidth and getHeight are still
     * zero; this gives them the real bounds.
     */
    @Override public void onLayout (boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (normalDrawable != null) normalDrawable.setSize(right - left, bottom - top);
        if (pressedDrawable != null) pressedDrawable.setSize(right - left, bottom - top);
        if (disabledDrawable != null) disabledDrawable.setSize(right - left, bottom - top);
    }

    /**
     * Rebuilds every state shape from the current fields, so call it after changing any of them.
     * The pressed shape keeps the RGB of fill and stroke but forces alpha to 0x50, e.g. 0xFF1FD69D
     * becomes 0x501FD69D.
     */
    public void updateBackground () {
        // Create normal state drawable.
        normalDrawable = new BorderedRoundDrawable(backgroundColor, strokeColor, strokeWidth, cornerRadius);
        normalDrawable.setSize(getWidth(), getHeight());

        // Create pressed state drawable.
        pressedDrawable = new BorderedRoundDrawable(backgroundColor & 0x00ffffff | 0x50000000,
                strokeColor & 0x00ffffff | 0x50000000, strokeWidth, cornerRadius);
        pressedDrawable.setSize(getWidth(), getHeight());

        // Create disabled state drawable.
        disabledDrawable = new BorderedRoundDrawable(disabledColor, disabledColor, strokeWidth, cornerRadius);
        disabledDrawable.setSize(getWidth(), getHeight());

        // Create the StateListDrawable.
        StateListDrawable drawable = new StateListDrawable();

        // The first entry whose states match is used, so enabled is split by pressed and every
        // disabled state falls to the last entry.
        drawable.addState(new int[] {android.R.attr.state_enabled, -android.R.attr.state_pressed}, normalDrawable);
            drawable.addState(new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[] {-android.R.attr.state_enabled}, disabledDrawable);

        //noinspection deprecation
        setBackgroundDrawable(drawable);
    }
    @Override public void onDraw (Canvas canvas) {
        super.onDraw(offsetCentered(canvas));
    }

    // Centers the text together with the left compound drawable.
    public final Canvas offsetCentered (Canvas canvas) {
        Drawable[] dr = getCompoundDrawables();

        if (dr != null) {
            Drawable left = dr[0];

            // Without a left compound drawable the canvas is returned unchanged.
            if (left != null) {
                String str = getText().toString();
                Paint paint = getPaint();
                float width = paint.measureText(str);
                float offset = left.getIntrinsicWidth() + getCompoundDrawablePadding();

                // Gives all free space to the right padding and zeroes the other sides. E.g. width
                // 300, text 100, icon 24 plus padding 8 gives right padding 168 and a shift of 84.
                setPadding(0, 0, (int) ((getWidth() - (width + offset))), 0);
                canvas.translate((getWidth() - (width + offset)) / 2, 0);
            }
        }

        return canvas;
    }


    public void setColorNormal (int color) {
        this.backgroundColor = color;
        updateBackground();
    }

    /**
     * Unset colors default to 0, fully transparent, and an unset disabled color falls back to the
     * background color; the TypedArray is recycled only after every value is read.
     */
    public final void initAttributes (AttributeSet attrs, int defStyleAttr) {
        TypedArray attributes =
                getContext().obtainStyledAttributes(attrs, com.pridelor.voicechanger.R.styleable.RoundCornerButton, defStyleAttr, 0);

        cornerRadius = attributes.getDimension(com.pridelor.voicechanger.R.styleable.RoundCornerButton_rcb_cornerRadius, 0);
        backgroundColor = attributes.getColor(com.pridelor.voicechanger.R.styleable.RoundCornerButton_rcb_backgroundColor, 0);
        disabledColor = attributes.getColor(com.pridelor.voicechanger.R.styleable.RoundCornerButton_rcb_backgroundDisabledColor, backgroundColor);
        strokeColor = attributes.getColor(com.pridelor.voicechanger.R.styleable.RoundCornerButton_rcb_strokeColor, 0);
        strokeWidth = attributes.getDimension(com.pridelor.voicechanger.R.styleable.RoundCornerButton_rcb_strokeWidth, 0);

        updateBackground();
        attributes.recycle();
    }
}
