// Plain stand-in for the Bugly SDK, which is not served: only the members the app calls; nothing is sent.
package com.tencent.bugly.crashreport;

public class BuglyLog {

    public static void v(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(String tag, String msg, Throwable t) {
    }
}
