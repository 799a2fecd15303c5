/*
 * Singleton that sends named analytics events through Analytics, choosing the login-click event
 * name for the profile page and the pay page from the stored registration flag.
 */
package app.common.module.track;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.vip.MmkvSettings;
import app.core.analytics.Analytics;

public class PageTracker {

    /**
     * These key names are public and non-final, so any caller can reassign them.
     */
    public  static String appVersionCodeKey = "appVersionCode";
    public  static String channelKey = "channel";
    public static   String packageNameKey = "packageName";

    private PageTracker(){

    }

    public static class InstanceHolder{
        private static PageTracker instance = new PageTracker();

        private InstanceHolder(){

        }

        public static PageTracker getInstance(){
            return instance;
        }
    }

    public static PageTracker getInstance(){
        return InstanceHolder.getInstance();
    }

    /**
     * Forwards name and data to Analytics; source is accepted but not passed on.
     */
    public static void trackWithData(Context context, String name, String source, Map<String, Object> eventData) {
        Analytics.trackEventWithData(context, name, eventData);
    }


    /**
     * Sends one of two fixed event names depending on MmkvSettings.isRegistered(), always with an
     * empty data map.
     */
    public static void trackMyPageLoginClick(Context context) {
        if (MmkvSettings.getInstance().isRegistered()) {
            trackWithData(context, "未注册我的页面点击登录按钮", null, new HashMap<>());
        } else {
            trackWithData(context, "已注册用户我的页面点击登录按钮", null, new HashMap<>());
        }
    }


    public static void trackPayPageLoginClick(Context context) {
        if (MmkvSettings.getInstance().isRegistered()) {
            trackWithData(context, "未注册支付页面点击登录按钮", null, new HashMap<>());
        } else {
            trackWithData(context, "已注册用户支付页面点击登录按钮", null, new HashMap<>());
        }
    }

}
