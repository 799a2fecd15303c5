/*
 * Callbacks through which an ad reports its lifecycle, from being ready or failing to load,
 * through showing and clicks, to closing and destruction.
 */
package adsdk.core.ads.callback;

/**
 * 广告事件回调
 */
public interface AdEventListener {
    void onAdReady();

    void onAdExposed();

    void onAdError(int code, String message);

    void onAdClick();

    void onAdSkip();

    void onAdDismiss();

    void onAdClosed();

    void onAdShow();

    void onAdDestroyed();

    void onAdLoadFailed(int code, String message);
}
