/*
 * A frame layout that inflates a banner layout holding an ImageView and loads a remote image into
 * it with Glide. When tapped, it opens an ad link in BrowserActivity. The layout and image view
 * are found by resource name at runtime through ResourceHelper, so renaming those resources breaks
 * init. Clicks, attach, detach and gain of focus go to one optional LifeListener.
 */
package com.pridelor.adlibrary.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import toolkit.common.util.ResourceHelper;

import com.pridelor.libbase.ui.browser.BrowserActivity;

import com.bumptech.glide.Glide;

public class QNetImageView extends FrameLayout {

    /**
     * Set once in init. setImageUrl uses it both to scope the Glide request and as the request's
     * target.
     */
    private ImageView imageView;
    /**
     * Null or empty means a tap reports the click but opens nothing.
     */
    private String adLink;
    private LifeListener lifeListener;

    public QNetImageView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public QNetImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QNetImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        int layoutId = ResourceHelper.getLayoutId(context, "qnet_ad_layout_banner");
        // With attachToRoot true, inflate adds the layout as a child and returns this view itself,
        // so the lookup and click listener below act on this QNetImageView.
        View view = LayoutInflater.from(context).inflate(layoutId, this, true);
        imageView = view.findViewById(ResourceHelper.getId(context, "qnet_ad_iv_baner"));
        view.setOnClickListener(clickedView -> onClick(context, clickedView));
    }

    private void onClick(Context context, View view) {
        // The listener is told first, so a click is reported even when there is no link to open.
        if (lifeListener != null) {
            lifeListener.onAdClick();
        }

        if (!TextUtils.isEmpty(adLink)) {
            Intent intent = new Intent(context, BrowserActivity.class);
            // NEW_TASK is needed because the captured context may not be an Activity, and starting
            // an activity from such a context without it fails.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(adLink));
            context.startActivity(intent);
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
        super.onDetachedFromWindow();
        if (lifeListener != null) {
            lifeListener.onDestroy();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            if (lifeListener != null) {
                lifeListener.onWindowFocus();
            }
        }
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public void setImageUrl(String url) {
        // A null or empty URL leaves the current image in place rather than clearing it.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView).load(url).into(imageView);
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
