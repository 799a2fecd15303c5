/*
 * Extends BannerView so that window attach, detach and each gain of window focus reach one
 * optional LifeListener. Every callback is skipped while the listener is null.
 */
package com.pridelor.adlibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import qcom.common.banner.BannerView;

public class QNetBannerView extends BannerView {

    /**
     * Holds at most one listener. A new setLifeListener call replaces the old one rather than
     * adding to it.
     */
    private LifeListener lifeListener;

    public QNetBannerView(Context context) {
        super(context);
    }

    public QNetBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QNetBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        // Detach is reported as onDestroy, after the BannerView super call has run.
        super.onDetachedFromWindow();
        if (lifeListener != null) {
            lifeListener.onDestroy();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // A false value, meaning focus was lost, is passed up and not reported.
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
