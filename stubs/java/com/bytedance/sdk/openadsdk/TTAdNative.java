// Plain stand-in for the CSJ ad SDK, which is not served: only the members the app calls; a splash
// load answers a plain ad, every other load "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * A splash load answers a PlainSplashAd through onSplashAdLoad, unless a test has made loads fail;
 * every other load answers "no ad" through the listener's onError. Both on the main thread.
 */
public class TTAdNative {
    static final int NO_AD = 5000;
    private static boolean failLoads;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** For a test's own call: while true, splash loads answer "no ad" too. */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        noAd(listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        noAd(listener);
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        if (failLoads) {
            noAd(listener);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onSplashAdLoad(new PlainSplashAd(context)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        noAd(listener);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        noAd(listener);
    }

    private static void noAd(ErrorListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, "no ad"));
    }
}
