/*
 * Binds one advert from AdConfigData onto a QNetAdLayout and reports its lifecycle through the
 * inherited AdManager calls. bindNativeAd makes the layout visible and wires its life events:
 * attach means loaded, window focus means shown, a click opens the link and reports it, and
 * destroy reports destruction. It then fills optional child views that it looks up by resource
 * name. Type "1" shows only the single image; any other type shows the logo, left-right container,
 * title, description and close button instead. openLink routes a click by the form of adLink.
 */
package sdk.ad.core.render;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelor.adlibrary.data.AdConfigData;
import com.pridelor.adlibrary.view.QNetAdLayout;

import com.pridelor.libbase.ui.browser.BrowserActivity;

import app.lib.base.util.MarketHelper;
import toolkit.common.util.ResourceHelper;
import com.bumptech.glide.Glide;
import adsdk.core.ads.base.AdManager;
import zallenor.ytdy.pttapppe.util.UrlPatterns;

/**
 * 原生广告
 */
public class NativeAdBinder extends AdManager {

    public NativeAdBinder(String appId, String posId, AdConfigData.AdType adType, boolean autoShow) {
        super(appId, posId, adType, autoShow);
    }

    /**
     * Stops with error 8001 before touching the layout when the context is a destroyed or
     * finishing activity. The same check runs again at click and focus time, because those events
     * arrive later.
     */
    public void bindNativeAd(final QNetAdLayout adView, final AdConfigData.AdvertSet advert) {
        final Context context = adView.getContext();
        if (!isContextUsable(context)) {
            onError2(8001, "activity is destroy");
            return;
        }
        int visibility = adView.getVisibility();
        if (visibility == View.GONE) {
            adView.setVisibility(View.VISIBLE);
        }
        adView.setLifeListener(new QNetAdLayout.LifeListener() {
            @Override
            public void onAdClick() {
                if (isContextUsable(context)) {
                    openLink(context, advert);
                } else {
                    onError2(8001, "activity is destroy");
                }
                reportAdClick();
            }

            @Override
            public void onDestroy() {
                notifyDestroyed();
            }

            @Override
            public void onAttached() {
                notifyLoadSuccess();
            }

            @Override
            public void onWindowFocus() {
                if (isContextUsable(context)) {
                    show(context);
                } else {
                    onError2(8001, "activity is destroy");
                }
            }
        });

        String adStyle = advert.type;
        // 单图
        int leftId = ResourceHelper.getId(context, "qnet_native_single_image");
        if (leftId > 0) {
            ImageView ivLeft = (ImageView) adView.findViewById(leftId);
            if (ivLeft != null) {
                // The single image is visible only for type "1", but its image loads whatever the
                // type.
                ivLeft.setVisibility("1".equals(adStyle) ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(advert.imageUrl)) {
                    Glide.with(ivLeft).load(advert.imageUrl).into(ivLeft);
                }
            }
        }
        // True only for type "1", the one case where the single image shows; it then hides every
        // remaining view below.
        boolean isBigImage = "1".equals(adStyle);

        int logoId = ResourceHelper.getId(context, "qnet_native_logo");
        if (logoId > 0) {
            ImageView imageView = adView.findViewById(logoId);
            if (imageView != null) {
                imageView.setVisibility(isBigImage ? View.GONE : View.VISIBLE);
                // The logo loads the same imageUrl as the single image.
                if (!TextUtils.isEmpty(advert.imageUrl)) {
                    Glide.with(imageView).load(advert.imageUrl).into(imageView);
                }
            }
        }

        int leftRightContainerId = ResourceHelper.getId(context, "qnet_native_left_right_container");
        if (leftRightContainerId > 0) {
            View view = adView.findViewById(leftRightContainerId);
            if (view != null) {
                view.setVisibility(isBigImage ? View.GONE : View.VISIBLE);
            }
        }

        int titleId = ResourceHelper.getId(context, "qnet_native_title");
        if (titleId > 0) {
            TextView title = (TextView) adView.findViewById(titleId);
            if (title != null) {
                title.setVisibility(isBigImage ? View.GONE : View.VISIBLE);
                // Text is replaced only when the advert supplies it; otherwise the layout's own
                // text stays.
                if (!TextUtils.isEmpty(advert.title)) {
                    title.setText(advert.title);
                }
            }
        }

        int descId = ResourceHelper.getId(context, "qnet_native_desc");
        if (descId > 0) {
            TextView desc = (TextView) adView.findViewById(descId);
            if (desc != null) {
                desc.setVisibility(isBigImage ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(advert.subTitle)) {
                    desc.setText(advert.subTitle);
                }
            }
        }

        int closeId = ResourceHelper.getId(context, "qnet_native_close");
        if (closeId > 0) {
            View close = adView.findViewById(closeId);
            if (close != null) {
                close.setVisibility(isBigImage ? View.GONE : View.VISIBLE);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the whole layout and reports a close; the button itself is shown
                        // only for types other than "1".
                        onCloseClicked(adView, v);
                    }
                });
            }
        }
    }

    private void onCloseClicked(QNetAdLayout adView, View v) {
        adView.setVisibility(View.GONE);
        notifyAdClose();
    }

    private void openLink(Context context, AdConfigData.AdvertSet advert) {
        String link = advert.adLink;
        if (link != null && link.contains("appmarket:")) {
            String appId = link.split("//")[1];
            MarketHelper.getInstance().openAppMarket(context, appId);
        } else if (link != null && link.contains("qnetscheme://com.pridelor.common")) { // 跳转内置浏览器
            String[] split = link.split("url=");
            String url = split[1];
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(context, BrowserActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            context.startActivity(intent);
        } else {
            // With no showListener set, links of this third kind are never opened.
            if (showListener != null && !showListener.onAdClickBlocked(0, link)) {
                if (!TextUtils.isEmpty(link)) {
                    if (UrlPatterns.isUrl(link)) {
                        Intent intent = new Intent(context, BrowserActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(link));
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Null is unusable, and an activity is usable only while it is neither destroyed nor
     * finishing; any other context counts as usable.
     */
    private boolean isContextUsable(Context context) {
        if (context == null) return false;

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }

        return true;
    }
}
