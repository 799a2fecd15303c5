// Stand-in for the Bugly SDK's log, which is not served: Bugly uploads these records to its own
// service, which can't be reached here, so the records are dropped. Only the members the app calls.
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

    public static void e(String tag, String msg, Throwable throwable) {
    }
}
