/*
 * A Timber tree that sends every non-verbose message to one SLF4J logger, prefixed with its tag;
 * QLog plants it on its first enabling call.
 */
package app.log;

import android.util.Log;

import androidx.annotation.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 将日志按级别转发到 SLF4J，VERBOSE 级别不转发。
 */
public class Slf4jLogPrinter extends timber.log.Timber.DebugTree {
    private static final Logger LOGGER = LoggerFactory.getLogger(Slf4jLogPrinter.class);

    @Override
    public void log(int priority, String tag, @NonNull String msg, Throwable throwable) {
        if (priority == Log.VERBOSE) {
            //不转发 Log.v
            return;
        }

        // The single logger is tied to this class, so the tag survives only inside the text; a
        // null tag prints as "null: ...".
        msg = tag + ": " + msg;

        switch (priority) {
            case Log.DEBUG:

                LOGGER.debug(msg);

                break;
            case Log.INFO:

                LOGGER.info(msg);

                break;
            case Log.WARN:

                LOGGER.warn(msg);

                break;
            case Log.ERROR:

                LOGGER.error(msg);

                break;
            // ASSERT and any other unlisted priority are logged at debug level.
            default:

                LOGGER.debug(msg);

        }
    }

}
