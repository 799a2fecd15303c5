// Plain stand-in for the ByteDance AppLog SDK, which is not served: only the members the app calls; nothing is sent.
package com.bytedance.applog;

public class GameReportHelper {

    public static void onEventRegister(String method, boolean success) {
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency, boolean success, int amount) {
    }
}
