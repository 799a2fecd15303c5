/*
 * Checked exception carrying only a message, for ad show failures.
 */
package adsdk.core.ads.exception;

/**
 * 广告展示异常
 *
 */
public class AdShowException extends Exception {
    public AdShowException(String message) {
        super(message);
    }
}
