/*
 * Static pass-through wrappers over TalkingDataSDK for initialisation, event tracking, page timing
 * and global key-values.
 */
package app.core.analytics;

import android.content.Context;

import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.Map;

public class Analytics {
    /**
     * Same as trackEventWithValue with a value of 0.0.
     */
    public static void trackEventWithData(Context context, String key, Map<String, Object> data) {
        trackEventWithValue(context, key, 0.0, data);
    }

    public static void setGlobalValue(String key, Object value) {
        TalkingDataSDK.setGlobalKV(key, value);
    }

    public static void trackEventWithValue(Context context, String key, double value, Map<String, Object> data) {
        TalkingDataSDK.onEvent(context, key, value, data);
    }

    /**
     * Sends a bare event: value 0.0 and null data.
     */
    public static void trackEvent(Context context, String key) {
        trackEventWithValue(context, key, 0.0, null);
    }

    /**
     * Equivalent to initSdkWithChannel with an empty string as the last argument.
     */
    public static void initSdk(Context context, String appId, String channel) {
        TalkingDataSDK.init(context, appId, channel, "");
    }

    public static void disableVerboseLog() {
        TalkingDataSDK.setVerboseLogDisable();
    }

    /**
     * Pair with endPage using the same key to bracket a page.
     */
    public static void beginPage(Context context, String key) {
        TalkingDataSDK.onPageBegin(context, key);
    }

    public static void removeGlobalValue(String key) {
        TalkingDataSDK.removeGlobalKV(key);
    }

    public static void initSdkWithChannel(Context context, String appId, String channel, String param) {
        TalkingDataSDK.init(context, appId, channel, param);
    }

    public static void endPage(Context context, String key) {
        TalkingDataSDK.onPageEnd(context, key);
    }
}
