/*
 * Singleton that sends a share-type analytics event; the holder class creates the one instance
 * when getInstance first loads it.
 */
package zallenor.ytdy.aatepdp.share;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.core.analytics.Analytics;

public class ShareTracker {

    public static String APP_VERSION_CODE_KEY = "appVersionCode";
    public static String PACKAGE_NAME_KEY = "packageName";
    public static String CHANNEL_KEY = "channel";

    private static final String TAG = "pttapppe";

    public static String SHARE_TYPE_KEY = "share_type";

    public static ShareTracker getInstance() {
        return SingletonHolder.get();
    }

    private ShareTracker() {
    }

    public void trackShare(Context context, String shareType) {
        // A null context drops the event silently.
        if (context == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The event is named by SHARE_TYPE_KEY and carries the share type under a Chinese key
        // meaning share type.
        map.put("分享类型", shareType);
        Analytics.trackEventWithData(context, SHARE_TYPE_KEY, map);

    }


    public static class SingletonHolder {
        private static ShareTracker INSTANCE = new ShareTracker();

        private SingletonHolder() {
        }

        public static ShareTracker get() {
            return INSTANCE;
        }
    }
}
