/*
 * Holds the event-name strings the app reports and a set of helpers that each wrap one analytics
 * call. The instance helpers are reached through getInstance(), which returns the single object
 * kept by the nested Holder; reportLoginError is static and also sends a KeyLoginException to the
 * crash reporter. Every report method returns early when the context is null. Most then build a
 * fresh HashMap holding one or two string values under a fixed key, and pass it with a fixed event
 * name to Analytics.trackEventWithData.
 */
package app.recorder.login.analytics;

import android.content.Context;

import com.pridelor.login.exceptions.KeyLoginException;

import java.util.HashMap;
import java.util.Map;

import app.lib.log.crash.CrashReportHelper;
import app.core.analytics.Analytics;

public class AnalyticsEvents {

    private static final String TAG = "pttapppe";

    /**
     * 开始录制事件
     */
    public static String recordStartEvent = "record_start_event";

    /**
     * 先判断 真后 开始录制事件
     */
    public static String realRecordStart = "real_record_start";

    /**
     * 录制结束事件
     */
    public static String recordEndEvent = "record_end_event";

    /**
     * 先判断 真后 结束录制事件
     */
    public static String realRecordEnd = "real_record_end";

    /**
     * 录制出错事件
     */
    public static String recordingErrorEvent = "recording_error";

    /**
     * 拍摄按钮点击事件
     */
    public static String captureClickEvent = "capture_click";

    /**
     * 图片编辑事件
     */
    public static String imageEditEvent = "image_edit";

    /**
     * 图片编辑页面点击事件
     */
    public static String imageEditTypeKey = "image_edit_type";

    /**
     * 视频保存编辑事件
     */
    public static String videoEditEvent = "video_edit";

    /**
     * 视频编辑类型
     */
    public static String videoEditTypeKey = "video_edit_type";

    /**
     * 视频保存编辑事件
     */
    public static String videoEditSaveEvent = "video_edit_save";

    /**
     * 跳过第一次进入淘宝提示事件
     */
    public static String skipTaobaoEvent = "skip_taobao";

    /**
     * 设置也点击事件
     */
    public static String settingItemClickEvent = "setting_item_click";

    /**
     * 工具栏操作
     */
    public static String toolOperationEvent = "tool_operation";

    /**
     * bannner 出现时长
     */
    public static String bannerValidEvent = "banner_valid";

    /**
     * banner 点击事件，通过点击哪个具体位置的 banner
     */
    public static String bannerClickEvent = "banner_click";

    /**
     * 一键登录失败
     */
    public static String oneKeyLoginFailCount = "一键登录失败次数";

    /**
     * 分享途径
     */
    public static String shareTypeKey = "share_type";

    /**
     * 屏幕录制默认权限开关事件 开启 关闭
     */
    public static String defaultNotificationPermission = "default_notification_permission";

    /**
     * 录制条件通知
     */
    public static String recordConstraintNotificationEvent = "record_constraint_notification";

    /**
     * Delegates to Holder, so all callers share the one instance Holder creates.
     */
    public static AnalyticsEvents getInstance() {
        return Holder.getInstance();
    }


    /**
     * Private, so code outside this class can only get the instance through getInstance() or
     * Holder.
     */
    private AnalyticsEvents(){}


    public void reportImageEdit(Context context, String eventName){
        if(context == null){
            return;
        }
        // A new map is built per call, so nothing is shared between reports; for example
        // reportImageEdit(ctx, "crop") sends event "image_edit_type" with {"editType": "crop"}.
        HashMap<String, Object> map = new HashMap<>();
        map.put("editType", eventName);
        Analytics.trackEventWithData(context, imageEditTypeKey, map);
    }

    public void reportShareType(Context context, String eventName){
        if(context == null){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", eventName);
        Analytics.trackEventWithData(context, shareTypeKey, map);
    }

    public void reportDefaultNotificationPermission(Context context, String eventName){
        if(context == null){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", eventName);
        Analytics.trackEventWithData(context, defaultNotificationPermission, map);
    }

    public void reportBannerValid(Context context, String eventName){
        if(context == null){
            return;
        }
        // Unlike the other helpers, this one sends the caller's string as the event name itself,
        // with no data map, so the caller must pass the full event name.
        Analytics.trackEvent(context, eventName);
    }

    public void reportToolOperation(Context context, String eventName){
        if(context == null){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", eventName);
        Analytics.trackEventWithData(context, toolOperationEvent, map);
    }

    public void reportVideoEditType(Context context, String eventValue){
        if(context == null){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("eventType", eventValue);
        Analytics.trackEventWithData(context, videoEditTypeKey, map);
    }

    /**
     * Both values go into a single event under bannerClickEvent, as bannerPosition and bannerType.
     */
    public void reportBannerClick(Context context, String bannerPosition, String bannerType){
        if(context == null){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("bannerPosition", bannerPosition);
        map.put("bannerType", bannerType);
        Analytics.trackEventWithData(context, bannerClickEvent, map);
    }

    public void reportVideoEditSave(Context context, String styleName){
        if(context == null){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", styleName);
        Analytics.trackEventWithData(context, videoEditSaveEvent, map);
    }

    public void reportSkipTaobao(Context context, String eventValue){
        if(context == null){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", eventValue);
        Analytics.trackEventWithData(context, skipTaobaoEvent, map);
    }

    public void reportSettingItemClick(Context context, String eventName){
        if(context == null){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", eventName);
        Analytics.trackEventWithData(context, settingItemClickEvent, map);
    }

    public void reportCaptureClick(Context context, String eventValue){
        if(context == null){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", eventValue);
        Analytics.trackEventWithData(context, captureClickEvent, map);
    }

    /**
     * The caller chooses the event name, for example recordStartEvent or realRecordEnd, and
     * originType is the only value attached.
     */
    public void reportRecordEvent(Context context, String event, String originType){
        if(context == null){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("originType", originType);
        Analytics.trackEventWithData(context, event, map);
    }

    /**
     * Static, so it can be called without getInstance(). It first tracks the failure under
     * oneKeyLoginFailCount, with the message as the reason value, and then reports a
     * KeyLoginException built from the same message to the crash reporter.
     */
    public static void reportLoginError(Context context, String errorMsg) {
        if(context == null){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("失败原因", errorMsg);
        Analytics.trackEventWithData(context, oneKeyLoginFailCount, map);

        CrashReportHelper.reportException(new KeyLoginException(errorMsg));
    }

    /**
     * The instance field is set when the JVM initializes Holder, which happens only once, so every
     * getInstance() call returns the same object.
     */
    public static class Holder{

        private Holder(){

        }
        private static AnalyticsEvents instance = new AnalyticsEvents();
        public static AnalyticsEvents getInstance(){
            return instance;
        }
    }


}
