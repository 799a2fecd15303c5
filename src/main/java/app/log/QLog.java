package app.log;

import android.util.Log;

import com.tencent.bugly.crashreport.BuglyLog;

/**
 * Each level has its own switch, and enabled gates all of them. Timber gets a message only when
 * both are on. The two-argument tag methods also write to BuglyLog, even when the switches are
 * off.
 */
public class QLog {
    public static final String TAG = "QNet---";

    private static boolean verboseEnabled = true;
    private static boolean debugEnabled = true;
    private static boolean infoEnabled = true;
    private static boolean warnEnabled = true;
    private static boolean errorEnabled = true;

    /**
     * 是否打印日志
     */
    private static boolean enabled = true;

    private static boolean treesPlanted = false;

    /**
     * 向控制台输出 Throwable
     */
    public static void printException(Exception e) {
        // Follows the error switch as well as the global one.
        if (!enabled)
            return;
        if (!errorEnabled)
            return;

        e.printStackTrace();
    }


    /**
     * 输出Error日志,它代表出现了程序无法处理的错误
     *
     * @param msg  日志信息
     */
    public static void error(String msg) {
        if (!enabled || !errorEnabled)
            return;

        // Goes through the tag overload, which also writes to BuglyLog. This form reaches Bugly
        // only while both switches are on.
        error(TAG, msg);
    }

    /**
     * 输出Error日志和Throwable信息,它代表出现了程序无法处理的错误
     *  @param tag       日志标签
     * @param msg 日志信息
     * @param exception 异常
     */
    public static void error(String tag, String msg, Throwable exception) {
        if (enabled && errorEnabled) {
            timber.log.Timber.
                    tag(tag).e(exception, msg);
        }

        // Runs even when logging is switched off, so Bugly keeps receiving error records.
        BuglyLog.e(tag, msg, exception);
    }

    /**
     * 输出Error日志,它代表出现了程序无法处理的错误
     *
     * @param tag       日志标签
     * @param msg 日志信息
     */
    public static void error(String tag, String msg) {
        if (enabled && errorEnabled) {
            timber.log.Timber.tag(tag).e(msg);
        }

        BuglyLog.e(tag, msg);
    }

    /**
     * 输出Error日志和Throwable信息,它代表出现了程序无法处理的错误
     *
     * @param tag       日志标签
     * @param exception 异常
     */
    public static void errorThrowable(String tag, Throwable exception) {
        if (!enabled || !errorEnabled)
            return;

        // The throwable-only methods and the WithThrowable methods never call BuglyLog. They reach
        // Timber only.
        timber.log.Timber.tag(tag).e(exception);
    }

    public static void reportThrowable(Throwable exception) {
        if (!enabled || !errorEnabled)
            return;

        timber.log.Timber.tag(TAG)
                .e(exception);
    }

    /**
     * 输出Warn日志,它代表出现了潜在错误的情形
     *
     * @param msg  日志信息
     */
    public static void warn(String msg) {
        if (!enabled || !warnEnabled)
            return;

        warn(TAG, msg);
    }

    /**
     * 输出Warn日志,它代表出现了潜在错误的情形
     *
     * @param tag       日志标签
     * @param msg 日志信息
     */
    public static void warn(String tag, String msg) {
        if (enabled && warnEnabled) {
            timber.log.Timber.tag(tag).w(msg);
        }

        BuglyLog.w(tag, msg);
    }

    /**
     * 输出Warn日志和Throwable信息,它代表出现了潜在错误的情形
     *
     * @param tag  日志标签
     * @param msg  日志信息
     */
    public static void warnWithThrowable(String tag, String msg, Throwable exception) {
        if (!enabled || !warnEnabled)
            return;

        timber.log.Timber.tag(tag)
                .w(exception, msg);
    }

    /**
     * 输出Info日志,它代表了程序重要的运行事件和信息
     * @param msg  日志信息
     */
    public static void info(String msg) {
        if (!enabled || !infoEnabled)
            return;

        info(TAG, msg);
    }

    /**
     * 输出Info日志,它代表了程序重要的运行事件和信息
     *
     * @param tag        日志标签
     * @param msg  日志信息
     */
    public static void info(String tag, String msg) {
        if (enabled && infoEnabled) {
            timber.log.
                    Timber.tag(tag).i(msg);
        }

        BuglyLog.i(tag, msg);
    }

    /**
     * 输出Info日志和Throwable信息,它代表了程序重要的运行事件和信息
     * @param tag  日志标签
     * @param msg  日志信息
     */
    public static void infoWithThrowable(String tag, String msg, Throwable exception) {
        if (!enabled || !infoEnabled)
            return;

        timber.log.
                Timber.tag(tag)
                .i(exception, msg);
    }

    /**
     * 输出Debug日志,它代表了程序调试或测试相关信息
     * @param msg  日志信息
     */
    public static void debug(String msg) {
        if (!enabled || !debugEnabled)
            return;

        debug(TAG, msg);
    }

    /**
     * 输出Debug日志,它代表了程序调试或测试相关信息
     *
     * @param tag  日志标签
     * @param msg  日志信息
     */
    public static void debug(String tag, String msg) {
        if (enabled && debugEnabled) {
            timber.log.Timber.tag(tag).d(msg);
        }

        BuglyLog.d(tag, msg);
    }

    /**
     * 输出Debug日志和Throwable信息,它代表了程序调试或测试相关信息
     *
     * @param tag  日志标签
     * @param msg  日志信息
     */
    public static void debug(String tag, String msg, Throwable exception) {
        if (!enabled || !debugEnabled)
            return;

        timber.log.Timber.tag(tag)
                .d(exception, msg);
    }

    /**
     * 输出Verbose日志,它代表极细致的信息
     *
     * @param msg  日志信息
     */
    public static void verbose(String msg) {
        if (!enabled || !verboseEnabled)
            return;

        // Routes through verboseLog, so verbose messages also reach BuglyLog.
        verboseLog(TAG, msg);
    }

    /**
     * 输出Verbose日志,它代表极细致的信息
     *
     * @param tag  日志标签
     * @param msg  日志信息
     */
    public static void verboseLog(String tag, String msg) {
        if (enabled && verboseEnabled) {
            timber.log.Timber.tag(tag)
                    .v(msg);
        }

        BuglyLog.v(tag, msg);
    }

    /**
     * 输出Verbose日志和Throwable信息,它代表极细致的信息
     *  @param tag  日志标签
     * @param msg    日志信息
     */
    public static void verbose(String tag, String msg, Throwable exception) {
        if (!enabled || !verboseEnabled)
            return;

        timber.log.Timber.tag(tag)
                .v(exception, msg);
    }

    public static boolean isVerboseEnabled() {
        return verboseEnabled;
    }

    public static void setVerboseEnabled(boolean verboseEnabled) {
        QLog.verboseEnabled = verboseEnabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        QLog.debugEnabled = debugEnabled;
    }

    public static boolean isInfoEnabled() {
        return infoEnabled;
    }

    public static void setInfoEnabled(boolean infoEnabled) {
        QLog.infoEnabled = infoEnabled;
    }

    public static boolean isWarnEnabled() {
        return warnEnabled;
    }

    public static void setWarnEnabled(boolean warnEnabled) {
        QLog.warnEnabled = warnEnabled;
    }

    public static boolean isErrorEnabled() {
        return errorEnabled;
    }

    public static void setErrorEnabled(boolean errorEnabled) {
        QLog.errorEnabled = errorEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        // Written to logcat directly, whatever value is passed.
        Log.d("isDebug", String.valueOf(enabled));
        QLog.enabled = enabled;

        // Only the first call with true passes printer instances to addPrinter. Passing false only
        // clears the flag and does not remove any printer here.
        if (QLog.enabled && !treesPlanted) {
            treesPlanted = true;
            timber.log.Timber.plant
                    (new timber.log.Timber.DebugTree());

            timber.log.Timber.plant
                    (new Slf4jLogPrinter());
        }
    }
}
