package core.app.common.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import java.lang.reflect.Method;

/**
 * Checks the permission the float window needs besides the overlay one: opening windows from the
 * background.
 */
public class PermissionUtils {

    // The app-op of MIUI's "open new windows while running in the background" switch.
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    /**
     * True where the system has no such switch, since the op is then unknown to it.
     */
    public static boolean hasBackPermission(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            Method check = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            return (int) check.invoke(ops, OP_BACKGROUND_START_ACTIVITY, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }
}
