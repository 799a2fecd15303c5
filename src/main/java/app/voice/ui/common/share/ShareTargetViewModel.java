/*
 * ViewModel whose two members are static and mirror ShareTargetStore's loading and icon lookup.
 * They read the same preferences file and "aas" key, so both return the same list.
 */
package app.voice.ui.common.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;

import app.common.base.utils.JsonUtils;
import zallenor.ytdy.aatepdp.BaseApplication;
import app.voice.ui.common.ShareTarget;

public class ShareTargetViewModel extends ViewModel {

    /**
     * Same contract as the store: null if nothing was saved, otherwise the entries sorted by
     * sortOrder from highest to lowest. For example, stored orders 1, 3, 2 come back as 3, 2, 1.
     */
    public static ArrayList<ShareTarget> loadShareTargets() {

        ArrayList<ShareTarget> shareTargetArrayList = new ArrayList<>();

        SharedPreferences sharedPreferences =
                BaseApplication.getInstance().getSharedPreferences("applicationinfo", Context.MODE_PRIVATE);
        Set<String> set = sharedPreferences.getStringSet("aas", null);

        if (set == null) {
            return null;
        } else {
            for (String json : set) {
                // Parsed targets carry no icon, because saving clears it; use loadAppIcon with the
                // package name to fetch one.
                shareTargetArrayList.add(JsonUtils.fromJson(json, ShareTarget.class));
            }
            Collections.sort(shareTargetArrayList, new Comparator<ShareTarget>() {
                @Override
                public int compare(ShareTarget o1, ShareTarget o2) {
                    if (o1.sortOrder > o2.sortOrder) {
                        return -1;
                    } else if (o1.sortOrder == o2.sortOrder) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
            return shareTargetArrayList;
        }
    }

    /**
     * Looks up the installed package and loads its application icon; throws NameNotFoundException
     * if the package is not installed.
     */
    public static Drawable loadAppIcon(Context context, String packageName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
        Drawable drawable = packageInfo.applicationInfo.loadIcon(packageManager);
        return drawable;
    }
}
