package appkit.lib.base.info;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's own package information.
 */
public class AppInfo {

    /**
     * The versionName of this package, or an empty string if the package manager does not know it.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
