/*
 * Throttles update runs: each check refreshes StateManager, then starts Updater only if 600
 * seconds of uptime have passed since the last started run, logging any exception through
 * ErrorLogger and returning false.
 */
package app.sdk.update.api;

import android.content.Context;
import android.os.SystemClock;

import app.sdk.update.internal.logging.ErrorLogger;
import app.sdk.update.internal.task.Updater;
import app.sdk.update.internal.state.StateManager;

public class UpdateChecker {
    /**
     * Seconds since boot when the last run started; because it begins at 0, a check within the
     * first 600 seconds after boot also returns false.
     */
    public static long lastCheckTime = 0;

    public static void addListener(UpdateListener listener) {
        ErrorLogger.addListener(listener);
    }

    public static boolean check(Context context) {
        try {
            StateManager.getInstance().refresh(context);
            long nowSeconds = SystemClock.elapsedRealtime() / 1000L;
            // runs at most once every 10 minutes
            if (nowSeconds - lastCheckTime < 600L) return false;
            lastCheckTime = nowSeconds;
            Updater.update(context);
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    public interface UpdateListener {
        void onUpdate(String str);
    }
}
