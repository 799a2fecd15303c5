/*
 * Decides whether the app may draw over other apps on older Android versions. isMiui recognizes
 * MIUI V5 to V8 from build properties. canDrawOverlaysCompat asks AppOpsManager on KitKat and
 * later, and reads an application flag bit on earlier versions.
 */
package zallenor.yeydtetp.dydptyadt;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import java.io.IOException;
import java.lang.reflect.Method;

public class OverlayUtils {
    public static boolean isMiui() {
        try {
            final BuildProp prop = BuildProp.load();
            String property = prop.getProperty("ro.miui.ui.version.name", null);
            if (property != null) {
                // Uses substring matching, so "V8" returns true while "V12" matches none of the
                // four and returns false. A missing property also returns false.
                return property.contains("V5") ||
                        property.contains("V6") ||
                        property.contains("V7") ||
                        property.contains("V8");
            }
        } catch (final IOException ex) {
            // Failure to read build properties counts as not MIUI.
            return false;
        }

        return false;
    }

    public static boolean checkOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                // The int-op overload of checkOp is not part of the public API, so it is looked up
                // by reflection. Any failure, such as a missing method or a security error, makes
                // the result false.
                Method method = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
                // Outside an incoming binder call, getCallingUid returns the app's own uid, so
                // this checks the app itself.
                int ret = (int) method.invoke(manager, op, Binder.getCallingUid(), context.getApplicationContext().getPackageName());
                return ret == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean canDrawOverlaysCompat(Context context) {
        boolean result;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 24: OP_SYSTEM_ALERT_WINDOW
            result = checkOp(context, 24);
        } else {
            // Below KitKat the answer comes from a single bit of the application's flags.
            result = (context.getApplicationInfo().flags & 0x8000000) != 0;
        }
        return result;
    }
}
