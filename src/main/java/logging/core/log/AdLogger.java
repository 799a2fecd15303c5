package logging.core.log;

import app.log.QLog;

/**
 * The ad and pay modules' logger, imported under many package names. Every call goes to QLog, so
 * QLog's switches apply.
 */
public class AdLogger {
    public static void log(String msg) {
        QLog.debug(msg);
    }

    public static void logWithTag(String tag, String msg) {
        QLog.debug(tag, msg);
    }

    public static void d(String msg) {
        QLog.debug(msg);
    }

    public static void debug(String msg) {
        QLog.debug(msg);
    }

    public static void debug(String tag, String msg) {
        QLog.debug(tag, msg);
    }

    public static void logDebug(String msg) {
        QLog.debug(msg);
    }

    public static void trace(String msg) {
        QLog.verbose(msg);
    }

    public static void info(String msg) {
        QLog.info(msg);
    }

    public static void e(String msg) {
        QLog.error(msg);
    }

    public static void error(String msg) {
        QLog.error(msg);
    }

    public static void logError(String msg) {
        QLog.error(msg);
    }
}
