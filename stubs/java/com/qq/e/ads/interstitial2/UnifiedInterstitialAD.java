// Plain stand-in for the GDT ad SDK, which is not served: only the members the app calls; it serves no ad.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadFullScreenAD() {
        AdError.postNoAd(listener::onNoAD);
    }

    /** No ad is ever loaded. */
    public boolean isValid() {
        return false;
    }

    public void showFullScreenAD(Activity activity) {
    }

    public void destroy() {
    }
}
