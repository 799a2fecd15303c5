/*
 * A frame layout that passes its own clicks, window attach and detach, and each gain of window
 * focus to one optional LifeListener. Every event is dropped while no listener is set.
 */
package com.pridelor.adlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class QNetAdLayout extends FrameLayout {

    /**
     * At most one listener is held. setLifeListener replaces it, and null silences every callback.
     */
    private LifeListener lifeListener;

    public QNetAdLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public QNetAdLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QNetAdLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here, so clicks are wired however the view is created, in code or
     * from XML. A later setOnClickListener from outside would replace this one and cut the
     * LifeListener off from clicks.
     */
    private void init(Context context) {
        setOnClickListener(this::handleClick);
    }

    private void handleClick(View view) {
        if (lifeListener != null) {
            lifeListener.onAdClick();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lifeListener != null) {
            lifeListener.onAttached();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Detach is reported as onDestroy, after the super call has done the framework's detach
        // work.
        super.onDetachedFromWindow();
        if (lifeListener != null) {
            lifeListener.onDestroy();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Only gaining focus is reported. A false value goes to the super class and nowhere else.
        if (hasWindowFocus) {
            if (lifeListener != null) {
                lifeListener.onWindowFocus();
            }
        }
    }

    public interface LifeListener {
        /**
         * 广告点击事件
         */
        void onAdClick();

        /**
         * 视图附加到窗口时触发
         */
        void onAttached();

        /**
         * 视图从窗口移除时触发
         */
        void onDestroy();


        /**
         * 窗口获得焦点时触发
         */
        void onWindowFocus();
    }

    public void setLifeListener(LifeListener lifeListener) {
        this.lifeListener = lifeListener;
    }
}
