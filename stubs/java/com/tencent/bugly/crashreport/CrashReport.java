// Plain stand-in for the Bugly SDK, which is not served: only the members the app calls; nothing is sent.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.Map;

/**
 * Every method here has an empty body, so unlike Bugly no crash handler is installed and caught
 * exceptions are never reported.
 */
public class CrashReport {

    public static class CrashHandleCallback {

        public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }

        public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }
    }

    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String channel) {
        }

        public void setDeviceModel(String model) {
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
        }
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static void setDeviceId(Context context, String deviceId) {
    }

    public static void setDeviceModel(Context context, String model) {
    }

    public static void setUserId(String userId) {
    }

    public static void setAppChannel(Context context, String channel) {
    }

    public static void postCatchedException(Throwable e) {
    }

    public static void postCatchedException(Throwable e, Thread thread) {
    }

    public static void postCatchedException(Throwable e, Thread thread, boolean debug) {
    }
}
