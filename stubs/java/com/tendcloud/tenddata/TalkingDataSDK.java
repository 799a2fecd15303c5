// Plain stand-in for the TalkingData SDK, which is not served: only the members the app calls; nothing is sent.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

public class TalkingDataSDK {

    public static void init(Context context, String appId, String channel, String custom) {
    }

    public static void setVerboseLogDisable() {
    }

    public static void onEvent(Context context, String eventId, double value, Map<String, Object> data) {
    }

    public static void setGlobalKV(String key, Object value) {
    }

    public static void removeGlobalKV(String key) {
    }

    public static void onPageBegin(Context context, String page) {
    }

    public static void onPageEnd(Context context, String page) {
    }
}
