/*
 * Wraps the Analytics calls behind a lazily created singleton: callers get the instance through
 * getInstance(), which delegates to the nested holder, and each tracking method skips the call
 * entirely when the context is null. Page events use the page name itself as the event name, while
 * voice clicks send one fixed event name with a two-entry parameter map.
 */
package app.core.common.analytics;

import android.content.Context;

import java.util.HashMap;

import app.core.analytics.Analytics;

/**
 * 事件统计打点辅助工具类
 */
public class EventTracker {

    private static final String TAG = "pttapppe";

    private EventTracker() {
    }

    // 使用内部类创建单例
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialised, which the JVM does once and
         * thread-safely, so getInstance needs no locking.
         */
        private static EventTracker instance = new EventTracker();

        private InstanceHolder() {
        }

        public static EventTracker getInstance() {
            return instance;
        }
    }

    public static EventTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 统计页面事件
     */
    public void trackPageEvent(Context context, String pageName) {
        if (context == null) {
            return;
        }
        Analytics.trackEvent(context, pageName);
    }

    /**
     * 统计变声功能点击事件
     */
    public void trackVoiceClick(Context context, String pageName, String voiceName) {
        if (context == null) {
            return;
        }

        // Keys are fixed labels; a null page or voice name is stored as a null value, since
        // HashMap accepts null values.
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("所在页面", pageName);
        eventParams.put("音效标题", voiceName);
        Analytics.trackEventWithData(context, "变声功能点击事件", eventParams);
    }
}
