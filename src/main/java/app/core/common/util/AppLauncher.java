/*
 * Starts another installed app by package name, using the base context of BaseApplication's
 * instance. launchApp first confirms installation with isAppInstalled, then asks PackageManager
 * for the app's launch intent. If the app is absent or has no launch intent, it shows a toast from
 * a string resource through ToastHelper instead. Any exception is caught and printed, so callers
 * never see a failure.
 */
package app.core.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

import zallenor.ytdy.aatepdp.BaseApplication;

/**
 * 启动APP工具类
 */
public class AppLauncher {
    /**
     * 启动APP
     */
    public static void launchApp(String packageName) {
        try {
            Context context = BaseApplication.getInstance().getBaseContext();
            if (isAppInstalled(context, packageName)) {
                final Intent intent = context.getPackageManager()
                        .getLaunchIntentForPackage(packageName);
                if (intent == null) {
                    ToastHelper.showResToast(2131690385);
                    return;
                }
                // The context here is not an Activity, and starting an activity from such a
                // context without FLAG_ACTIVITY_NEW_TASK throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                ToastHelper.showResToast(2131690385);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断APP是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager info = context.getPackageManager();
        // Fetches every package visible to this app with no extra flags and scans the whole list.
        // The loop does not stop at the first match, so the result is true if any entry matches. A
        // null packageName never matches and returns false.
        List<PackageInfo> list = info
                .getInstalledPackages(0);
        boolean isInstalled = false;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).packageName.equals(packageName)) {
                    isInstalled = true;
                }
            }
        }
        return isInstalled;
    }
}
