/*
 * Requests and checks the permission to draw over other apps, choosing a route by manufacturer and
 * API level. requestOverlayPermission picks a settings screen and launches it through the caller's
 * launcher, falling back to the app details screen when launching throws. hasOverlayPermission
 * picks a matching check: a content provider query, Settings.canDrawOverlays, or a reflective
 * AppOpsManager call. The intent builders share canHandleIntent so they can fall back whenever no
 * activity resolves an intent.
 */
package core.app.ui.page.floatwindow.permission.overlay;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import core.permission.request.ServiceStarterViewModel;

/**
 *  @role  上层悬浮窗权限设置
 */

public class OverlayPermissionHelper {
    /**
     * Request codes passed to the settings starter of ServiceStarterViewModel; the dialog uses
     * REQUEST_CODE_VOICE for its back-mode settings page.
     */
    public static final int REQUEST_CODE_VOICE = 114;
    public static final int REQUEST_CODE_SETTINGS = 116;
    
    public static void requestOverlayPermission(int gototype, Activity activity, ActivityResultLauncher<Intent> launcher) {
        Intent intent;
        String manufacturer = Build.MANUFACTURER;
        // On this branch the settings page is started directly and the launcher is never used, so
        // the caller's result callback does not run; the match here uses contains and every level
        // up to M, while hasOverlayPermission uses an exact match and only M.
        if (manufacturer.contains("vivo") && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            ServiceStarterViewModel.with(activity).runtime().setting()
                    .start(REQUEST_CODE_SETTINGS);
        } else {
            if (manufacturer.contains("meizu")) {
                intent = buildMeizuIntent(activity);
            } else {
                intent = buildOverlaySettingsIntent(activity);
            }
            // If the chosen intent cannot be launched, the app details screen for this package is
            // launched instead; an exception from that second launch is not caught here.
            try {
                launcher.launch(intent);
            } catch (Exception e) {
                launcher.launch(buildAppDetailsIntent(activity));
            }
        }
    }

    private final static String OP_SYSTEM_ALERT_WINDOW_NAME = "OP_SYSTEM_ALERT_WINDOW";
    private final static String CHECK_OP_METHOD_NAME = "checkOpNoThrow";

    /**
     * Result modes that checkAppOp counts as granted besides AppOpsManager.MODE_ALLOWED.
     */
    private static final int MODE_DEFAULT = 4;
    private static final int MODE_ALLOWED_VIVO = 5;

    /**
     * Below M it always returns true. At exactly M with the exact manufacturer match, the provider
     * mode must equal MODE_ALLOWED (0). Otherwise an app targeting M or higher uses
     * Settings.canDrawOverlays, and one targeting lower, for example target 22 running on API 28,
     * goes through checkAppOp.
     */
    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.MANUFACTURER.equals("vivo") && Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                int mode = getIqooFloatWindowMode(context);
                return mode == AppOpsManager.MODE_ALLOWED;
            } else if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                return Settings.canDrawOverlays(context);
            } else {
                return checkAppOp(OP_SYSTEM_ALERT_WINDOW_NAME, context);
            }
        } else {
            return true;
        }
    }

    /**
     * Vivo 悬浮窗权限查询
     */
    public static int getIqooFloatWindowMode(Context context) {
        // Queries the first provider for this package's row and returns its mode column; with no
        // cursor or no row it falls through to getVivoFloatWindowMode, so the initial MODE_ALLOWED
        // is never returned as it stands.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        int mode = AppOpsManager.MODE_ALLOWED;
        String packageName = context.getPackageName();
        Uri iQooUri = Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp");
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{packageName};

        Cursor cursor = context.getContentResolver().query(iQooUri, null, selection, selectionArgs, null);
        if (cursor == null) {
            return getVivoFloatWindowMode(context);
        }
        String[] columnNames = cursor.getColumnNames();

        if (cursor.moveToFirst()) {
            int modeIndex = cursor.getColumnIndex("currentlmode");
            mode = cursor.getInt(modeIndex);
            cursor.close();
        } else {
            cursor.close();
            return getVivoFloatWindowMode(context);
        }
        return mode;

    }

    /**
     * vivo系统悬浮窗权限模式查询，查询不到时返回 1。
     */
    private static int getVivoFloatWindowMode(Context context) {
        String packageName = context.getPackageName();
        // A result of 1 is not MODE_ALLOWED, so hasOverlayPermission reports no permission when
        // neither provider has a row.
        int result = 1;

        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps");
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{packageName};

        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("currentmode");
                result = cursor.getInt(index);
            }
            // The cursor is closed on every path where it is non-null, whether or not a row was
            // found.
            cursor.close();
        }
        return result;
    }

    /**
     * Uses the system overlay settings screen for this package when some activity resolves it,
     * otherwise the app details screen.
     */
    private static Intent buildOverlaySettingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // may not have this intent
        if (canHandleIntent(context, intent)) {
            return intent;
        } else {
            return buildAppDetailsIntent(context);
        }
    }

    private static Intent buildAppDetailsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    private static boolean canHandleIntent(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which is what an
        // implicit launch would resolve to.
        List<ResolveInfo> l = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return l.size() > 0;
    }

    /**
     * Targets a named vendor security activity; if none resolves, it falls back to
     * buildOverlaySettingsIntent, which can itself fall back to app details, giving three levels
     * in all.
     */
    private static Intent buildMeizuIntent(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.putExtra("packageName", context.getPackageName());
        intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
        if (canHandleIntent(context, intent)) {
            return intent;
        }
        return buildOverlaySettingsIntent(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean checkAppOp(String opName, Context context) {
        int value = 0;
        int result = -1;
        boolean state = true;
        int uid = context.getApplicationInfo().uid;
        try {
            Class<?> clazzOps = Class.forName("android.app.AppOpsManager");
            Method method = clazzOps.getMethod(CHECK_OP_METHOD_NAME, new Class[]{int.class, int.class, String.class});
            Field field = clazzOps.getDeclaredField(opName);
            // The op field is static, so the object argument to getInt is ignored.
            value = field.getInt(Integer.class);

            result = (int) method.invoke(context.getSystemService(
                    Context.APP_OPS_SERVICE), value, uid, context.getApplicationContext().getPackageName());
            state = (result == AppOpsManager.MODE_ALLOWED
                    || result == MODE_DEFAULT
                    || result == MODE_ALLOWED_VIVO);
        } catch (Throwable e) {
            // 反射失败时视为已授权
        }
        return state;
    }
}
