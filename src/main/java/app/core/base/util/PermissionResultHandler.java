package app.core.base.util;

import android.app.Activity;

import java.util.Arrays;

import app.log.QLog;

/**
 * The shared step every permission result passes before the page's own callbacks: it is logged
 * with the page that asked.
 */
public class PermissionResultHandler {
    public static void handle(String[] permissions, boolean allGranted, Activity activity) {
        QLog.debug(activity.getClass().getSimpleName(), "permissions " + Arrays.toString(permissions) + " granted: " + allGranted);
    }
}
