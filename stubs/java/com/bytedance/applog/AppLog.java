// Plain stand-in for the ByteDance AppLog SDK, which is not served: only the members the app calls; nothing is sent.
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

public class AppLog {

    public static void init(Context context, InitConfig config) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEventV3(String event) {
    }

    public static void onEventV3(String event, JSONObject params) {
    }
}
