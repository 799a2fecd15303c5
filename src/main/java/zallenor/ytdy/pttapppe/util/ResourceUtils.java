/*
 * Reads a config string by key through ConfigUtil and strips a leading "qnet_", so "qnet_banner"
 * becomes "banner"; empty or null values return unchanged.
 */
package zallenor.ytdy.pttapppe.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import adkit.sdk.core.util.ConfigUtil;

public class ResourceUtils {
    public static String getResourceName(Context ctx, String key) {
        String name = ConfigUtil.getString(ctx.getApplicationContext(), key);
        //去掉 qnet_ 前缀
        if (!TextUtils.isEmpty(name) && name.startsWith("qnet_")) {
            name = name.substring(5);
        }
        return name;
    }

}
