// Plain stand-in for the CSJ ad SDK, which is not served: only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.view.View;

/** A splash load serves a PlainSplashAd. */
public interface TTSplashAd {

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    void setSplashInteractionListener(AdInteractionListener listener);

    int getInteractionType();

    void setDownloadListener(TTAppDownloadListener listener);

    View getSplashView();
}
