/*
 * Starts another installed app by package name from the application context. It first checks the
 * installed-package list, then asks the package manager for the app's launch intent. A toast
 * reports an app that is absent or has no launcher entry, and any exception is only printed.
 */
package zallenor.yeydtetp.dydptyadt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qingot.R;
import zallenor.ytdy.aatepdp.BaseApplication;

import java.util.List;

public class AppLauncher {

    public static void launchApp(String pkgName) {
        try {
            Context baseContext = BaseApplication.getInstance().getBaseContext();
            if (isPackageInstalled(baseContext, pkgName)) {
                Intent launchIntent = baseContext.getPackageManager().getLaunchIntentForPackage(pkgName);
                if (launchIntent == null) {
                    ToastHelper.showToastById(R.string.unable_to_open_application);
                    return;
                }
                // The start happens from a non-Activity context, so without FLAG_ACTIVITY_NEW_TASK
                // Android throws here and the catch below would only print it.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                baseContext.startActivity(launchIntent);
            } else {
                ToastHelper.showToastById(R.string.unable_to_open_application);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //检测应用是否安装
    public static boolean isPackageInstalled(Context context, String pkgName) {
        boolean flag = false;
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfo = packageManager.getInstalledPackages(0);
        if (packageInfo != null) {
            // Every package is compared and the flag only ever turns true, so the result is true
            // if any entry matches pkgName.
            for(int i = 0; i < packageInfo.size(); i++) {
                if (packageInfo.get(i).packageName.equals(pkgName)) {
                    flag = true;
                }
            }
        }
        return flag;
    }
}
