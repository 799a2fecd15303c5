/*
 * Static helpers that identify which developer build this is and how to build URLs. The developer
 * checks compare the developer_path string resource with the path constants in ApiUrls.
 * isEnglishLocale looks at the application channel. buildUrl adds an https prefix when needed,
 * then passes company, package, app name, channel and language as parameters to UrlBuilder.
 */
package zallenor.ytdy.aatepdp;

import android.content.Context;

import com.pridelor.libbase.R;

import java.util.HashMap;
import java.util.Map;

import network.http.core.UrlBuilder;

import app.language.locale.LocaleManager;
import app.log.QLog;

public final class DeveloperUtil {

    public static boolean isAcmeDeveloper(Context context) {
        // Exact string match, so a resource value of "/acme" matches and "acme" does not.
        return ApiUrls.acmePath.equals(context.getString(R.string.developer_path));
    }

    public static boolean isGlobexDeveloper(Context context) {
        return ApiUrls.globexPath.equals(context.getString(R.string.developer_path));
    }

    public static boolean isInitechDeveloper(Context context) {
        return ApiUrls.initechPath.equals(context.getString(R.string.developer_path));
    }

    public static boolean isHooliDeveloper(Context context) {
        return ApiUrls.hooliPath.equals(context.getString(R.string.developer_path));
    }

    public static boolean isVandelayDeveloper(Context context) {
        return ApiUrls.vandelayPath.equals(context.getString(R.string.developer_path));
    }

    public static boolean isContosoDeveloper(Context context) {
        return ApiUrls.contosoPath.equals(context.getString(R.string.developer_path));
    }

    public static boolean isEnglishLocale() {
        // The application instance must already exist and must be a BaseApplication, or this cast
        // fails.
        BaseApplication baseApplication = (BaseApplication) BaseApplication.getInstance();
        String appChannel = baseApplication.getChannel();
        // Matches "en_" anywhere in the channel, not only at its start.
        return appChannel.contains("en_");
    }

    /**
     * 将基本Url转成应用相关的Url
     */
    public static String buildUrl(Context context, String baseUrl) {
        //URL前缀
        String urlPrefix = "https://";
        if (!(baseUrl.startsWith("http") || baseUrl.startsWith("https"))) {
            baseUrl = urlPrefix + baseUrl;
        }
        Map<String, String> hashMap = new HashMap<>();
        // Every slash is removed, so "/acme" is sent as "acme".
        hashMap.put("company", context.getString(R.string.developer_path).replace("/", ""));
        hashMap.put("packageName", context.getPackageName());
        hashMap.put("appName", context.getString(R.string.app_name));
        // The application context must be a BaseApplication.
        hashMap.put("appChannel", ((BaseApplication) context.getApplicationContext()).getChannel());
        hashMap.put("appLanguage", getAppLanguage());
        String builtUrl = UrlBuilder.buildUrl(baseUrl, hashMap);
        QLog.debug("BaseConstants", "getUrl:" + builtUrl);
        return builtUrl;
    }

    public static String getUserAgreementUrl(Context context) {
        return buildUrl(context, ApiUrls.userAgreementUrl);
    }

    public static String getSecretUrl(Context context) {
        return buildUrl(context, ApiUrls.secretUrl);
    }

    public static String getAppLanguage() {
        // Returns only the language code, taken from the system locale when following the system
        // and from the chosen app locale otherwise.
        return LocaleManager.isFollowingSystem() ? LocaleManager.getSystemLocale().getLanguage()
                : LocaleManager.getAppLocale().getLanguage();
    }
}
