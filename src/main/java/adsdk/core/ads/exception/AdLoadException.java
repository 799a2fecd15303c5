/*
 * Checked exception carrying only a message, for ad load failures.
 */
package adsdk.core.ads.exception;

/**
 * 广告加载异常
 *
 */
public class AdLoadException extends Exception {
    public AdLoadException(String message) {
        super(message);
    }
}
