// Plain stand-in for the Umeng share/login SDK, which is not served: only the members the app calls; a platform counts as installed when its app is, and sign-in gives a local identity made from the platform.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/** Sign-in answers at once: onStart, then onComplete with the platform's local identity. */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    /** The SDK's action code for fetching the user's profile. */
    private static final int ACTION_GET_PROFILE = 2;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    /** Whether the platform's own app is installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String packageName = platform == SHARE_MEDIA.QQ ? "com.tencent.mobileqq"
                : platform == SHARE_MEDIA.WEIXIN ? "com.tencent.mm" : null;
        if (packageName == null) return false;
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (!isInstall(activity, platform)) {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(platform + " is not installed"));
            return;
        }
        listener.onStart(platform);
        String id = platform.name().toLowerCase();
        Map<String, String> info = new HashMap<>();
        info.put("openid", id + "-openid");
        info.put("name", id + " user");
        info.put("iconurl", "");
        info.put("gender", "");
        listener.onComplete(platform, ACTION_GET_PROFILE, info);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, 0, new UnsupportedOperationException(platform + " sign-in is not available here"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
