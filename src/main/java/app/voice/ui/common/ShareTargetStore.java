/*
 * Keeps share targets in private shared preferences under the key "aas", one JSON string per entry
 * in a string set. saveShareTarget strips the icon, numbers the entry one past the current set
 * size and writes the set back. loadShareTargets parses every entry and sorts by descending
 * sortOrder, so later saves come first. containsPackage scans that list, and loadAppIcon
 * re-fetches icons from the package manager.
 */
package app.voice.ui.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import app.common.base.utils.JsonUtils;
import zallenor.ytdy.aatepdp.BaseApplication;

public class ShareTargetStore {

    /**
     * Returns false when nothing was ever saved; a null packageName throws, since equals is called
     * on it.
     */
    public static boolean containsPackage(String packageName) {

        ArrayList<ShareTarget> shareTargets = loadShareTargets();
        if (shareTargets == null) {
            return false;
        }

        for (int i = 0; i < shareTargets.size(); i ++) {
            if (packageName.equals(shareTargets.get(i).getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static ArrayList<ShareTarget> loadShareTargets() {

        ArrayList<ShareTarget> shareTargetArrayList = new ArrayList<>();

        SharedPreferences sharedPreferences =
                BaseApplication.getInstance().getSharedPreferences("applicationinfo", Context.MODE_PRIVATE);
        Set<String> set = sharedPreferences.getStringSet("aas", null);

        // Null, not an empty list, means the key was never written, so callers must check for it.
        if (set == null) {
            return null;
        } else {
            for (String json : set) {
                shareTargetArrayList.add(JsonUtils.fromJson(json, ShareTarget.class));
            }
            // Highest sortOrder first: entries numbered 1, 2, 3 come out as 3, 2, 1.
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
     * Throws NameNotFoundException when the package is not installed.
     */
    public static Drawable loadAppIcon(Context context, String packageName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
        Drawable drawable = packageInfo.applicationInfo.loadIcon(packageManager);
        return drawable;
    }

    public static void saveShareTarget(ShareTarget shareTarget) {

        SharedPreferences preferences =
                BaseApplication.getInstance().getSharedPreferences("applicationinfo", Context.MODE_PRIVATE);
        Set<String> set = preferences.getStringSet("aas", null);
        if (set == null) {
            set = new HashSet<>();
        }

        // Clears the icon on the caller's own object so it is left out of the stored JSON.
        shareTarget.setIcon(null);

        // For example, with two entries stored, the new one gets sortOrder 3.
        shareTarget.sortOrder = set.size() + 1;

        String json = JsonUtils.toJson(shareTarget);
        System.out.println(json);

        set.add(json);

        SharedPreferences.Editor editor = preferences.edit();
        // The key is first cleared and applied, then the updated set is put and applied in a
        // second step.
        editor.putStringSet("aas", null);
        editor.apply();

        editor.putStringSet("aas", set);
        editor.apply();
    }
}
