// Plain stand-in for a part of the carrier one-click sign-in SDK, which is not served: only the members the app's quicklogin files call.
// decrypt decodes nothing (it answers null); getAppVersion reads the running app's version name.
package quicklogin.sdk.auth.support;

public class AppUtils {

    public static String decrypt(String data, int flag) {
        return null;
    }

    public static String getAppVersion() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }
}
