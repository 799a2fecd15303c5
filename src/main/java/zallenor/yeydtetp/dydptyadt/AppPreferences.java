/*
 * Persists small app settings in Android SharedPreferences, most settings in their own preference
 * file, with each flag stored as the int 1 or 0 and read back by comparing with 1. The named
 * getters and setters all go through the generic put/get helpers at the bottom, which look up the
 * Application from BaseApplication on every call and write asynchronously with apply. Purchase
 * items and payment channels are kept as JSON strings instead, written with a synchronous commit
 * and read back with fastjson, and those four methods lock on the class. Device info shares one
 * "DeviceInfo" file, keyed by the caller's id.
 */
package zallenor.yeydtetp.dydptyadt;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import zallenor.ytdy.aatepdp.BaseApplication;
import com.qingot.business.account.AppDataInstance;
import com.pridelor.paylibrary.ui.PayExecuteActivity.VipItem;

import java.util.ArrayList;
import java.util.List;

import app.common.base.utils.JsonUtils;
import app.base.common.file.FileUtils;

public class AppPreferences {

    /**
     * Stores the flag before calling FileUtils.notifyFloatWindowChanged; apply updates the
     * in-memory values at once, so anything that calls isFloatWindowEnabled after the notification
     * already sees the new state.
     */
    public static void setFloatWindowEnabled(boolean enabled) {
        putIntPref("FloatWindowStatus", "fws", enabled ? 1 : 0);
        FileUtils.notifyFloatWindowChanged();
    }

    /**
     * Any value other than a stored 1, including the default 0 when nothing was ever set, reads as
     * disabled.
     */
    public static boolean isFloatWindowEnabled() {
        return getIntPref("FloatWindowStatus", "fws", 0) == 1;
    }


    public static void setRedPoint(boolean redPoint) {
        putIntPref("redPoint", "drpf", redPoint ? 1 : 0);
    }


    public static boolean isRedPoint() {
        return getIntPref("redPoint", "drpf", 0) == 1;
    }

    //设置今日天气
    public static void setDailyWeather(String sleepRecordRes) {
        putStringPref("dailyWeather", "tfdw", sleepRecordRes);
    }

    //获取今日天气
    public static String getDailyWeather() {
        // Returns the empty string until setDailyWeather has run.
        return getStringPref("dailyWeather", "tfdw", "");
    }

    //请求支持权限
    public static void setApplyAuthorization(boolean policy) {
        putIntPref("applyAuthorization", "afwa", policy ? 1 : 0);
    }

    //获取请求授权
    public static boolean isApplyAuthorized() {
        return getIntPref("applyAuthorization", "afwa", 0) == 1;
    }

    //设置有无教程显示
    public static void setTutorialShown(boolean shown) {
        putIntPref("getTutorial", "gtds", shown ? 1 : 0);
    }

    //获取有无教程显示
    public static boolean isTutorialShown() {
        return getIntPref("getTutorial", "gtds", 0) == 1;
    }


    public static void setPlayDelayDuration(int duration) {
        putIntPref("PlayDelayDuration", "pdd", duration);
    }

    public static int getPlayDelayDuration() {
        // Returns 2 until a value has been stored; neither this nor the setter checks the range.
        return getIntPref("PlayDelayDuration", "pdd", 2);
    }

    //不再提醒
    public static boolean isNoLongerNotice() {
        return getIntPref("noLongerNotice", "udnln", 0) == 1;
    }

    public static void setNoLongerNotice(boolean noLongerNotice) {
        putIntPref("noLongerNotice", "udnln", noLongerNotice ? 1 : 0);
    }

    /**
     * True whenever the stored stamp differs from FreeAheadPolicy.getCurrentStamp(), so after
     * saveFreeAheadShow it stays false until that stamp changes; a never-set value reads as 0.
     */
    public static boolean isFreeAheadShowNeeded() {
        return getIntPref("freeAheadShow", "dfas", 0) != FreeAheadPolicy.getCurrentStamp();
    }

    public static void saveFreeAheadShow() {
        putIntPref("freeAheadShow", "dfas", FreeAheadPolicy.getCurrentStamp());
    }

    public static void setStampsReward(boolean policy) {
        putIntPref("stampsReward", "srt", policy ? 1 : 0);
    }

    public static boolean isStampsReward() {
        return getIntPref("stampsReward", "srt", 0) == 1;
    }

    public static void setFlowTrackCode(String code) {
        putStringPref("flowTrackCode", "ftc", code);
    }

    public static String getFlowTrackCode() {
        // Defaults to null, unlike the other string getters here, so callers must handle null
        // until setFlowTrackCode has run.
        return getStringPref("flowTrackCode", "ftc", null);
    }

    //保存渠道号
    public static void saveChannel() {
        putStringPref("saveChannel", "savechannel", AppDataInstance.getAppParameterDean().productChannel);
    }

    public static boolean isChannelChanged() {
        // A never-saved channel reads as "0", so this returns true on first run unless
        // productChannel is itself "0"; after saveChannel it stays false until productChannel
        // changes.
        return !getStringPref("saveChannel", "savechannel", "0").equals(AppDataInstance.getAppParameterDean().productChannel);
    }

    //设备信息
    public static void putDeviceInfo(String deviceId, String value) {
        Application application = (Application) BaseApplication.getInstance();
        SharedPreferences sharedPreferences = application.getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(deviceId, value);
        editor.apply();
    }

    public static String getDeviceInfo(String deviceId) {
        Application application = (Application) BaseApplication.getInstance();
        SharedPreferences sharedPreferences = application.getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE);
        return sharedPreferences.getString(deviceId, "");
    }

    //储存购买项目
    public static void savePurchaseItem(String JsonBean_Item) {
        // Locking on the class keeps the clear-then-write sequence apart from the readers and the
        // payment-list methods within this process; a null argument leaves the stored value
        // untouched.
        synchronized (AppPreferences.class) {
            if (JsonBean_Item != null) {
                Application application = (Application) BaseApplication.getInstance();
                SharedPreferences sharedPreferences = application.getSharedPreferences("savePurchaseItem", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The key is cleared with apply, then the same editor writes the new JSON and
                // commit flushes it synchronously, so the value is on disk when the method
                // returns.
                editor.putString("spiss", null);
                editor.apply();
                editor.putString("spiss", JsonBean_Item);
                editor.commit();
            }
        }
    }

    //获取购买项目
    public static List<VipItem> getSavedPurchaseItems() {
        synchronized (AppPreferences.class) {
            List<VipItem> paymentChannels = null;
            Application application = (Application) BaseApplication.getInstance();
            SharedPreferences sharedPreferences = application.getSharedPreferences("savePurchaseItem", Context.MODE_PRIVATE);
            // Null means nothing was saved, and the method then returns null rather than an empty
            // list; otherwise fastjson parses the stored JSON array into VipItem objects.
            String Json_String = sharedPreferences.getString("spiss", null);
            if (Json_String != null) {
                paymentChannels = JSON.parseArray(Json_String, VipItem.class);
            }
            return paymentChannels;
        }
    }

    //储存支付list
    public static void savePaymentList(ArrayList<String> paymentChannels) {
        synchronized (AppPreferences.class) {
            Application application = (Application) BaseApplication.getInstance();
            SharedPreferences sharedPreferences = application.getSharedPreferences("savePaymentList", Context.MODE_PRIVATE);
            // There is no null check here, unlike savePurchaseItem; whatever JsonUtils.toJson
            // returns is stored through the same clear-then-commit sequence.
            String JsonChannels = JsonUtils.toJson(paymentChannels);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("splss", null);
            editor.apply();
            editor.putString("splss", JsonChannels);
            editor.commit();
        }
    }

    //获取支付list
    public static List<String> getSavedPaymentList() {
        synchronized (AppPreferences.class) {
            List<String> paymentChannels = null;
            Application application = (Application) BaseApplication.getInstance();
            SharedPreferences sharedPreferences = application.getSharedPreferences("savePaymentList", Context.MODE_PRIVATE);
            // Same contract as getSavedPurchaseItems: null when nothing was saved, otherwise a
            // list of strings parsed by fastjson.
            String Json_String = sharedPreferences.getString("splss", null);
            if (Json_String != null) {
                paymentChannels = JSON.parseArray(Json_String, String.class);
            }
            return paymentChannels;
        }
    }

    //设置同意协议
    public static void setAgreement(boolean enabled) {
        putIntPref("Agreement", "as", enabled ? 1 : 0);
    }

    //是否同意协议
    public static boolean isAgreement() {
        return getIntPref("Agreement", "as", 0) == 1;
    }

    //设置第一次显示
    public static void setFloatSettingFirst(boolean enabled) {
        putIntPref("floatSettingFirst", "fsf", enabled ? 1 : 0);
    }

    //首次请求浮窗权限
    public static boolean isFloatSettingFirst() {
        return getIntPref("floatSettingFirst", "fsf", 0) == 1;
    }


    /**
     * Each helper opens the named file in MODE_PRIVATE; the put variants use apply, which changes
     * the in-memory values immediately and writes to disk in the background, so a following get
     * sees the new value before the write finishes.
     */
    public static void putIntPref(String prefName, String key, int value) {
        Application application = (Application) BaseApplication.getInstance();
        SharedPreferences sharedPreferences = application.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Returns defaultValue when the key is absent; reading a key stored with another type throws
     * ClassCastException, which is why every setting uses the same type for its getter and setter.
     */
    public static int getIntPref(String prefName, String key, int defaultValue) {
        Application application = (Application) BaseApplication.getInstance();
        SharedPreferences sharedPreferences = application.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static void putStringPref(String prefName, String key, String value) {
        Application application = (Application) BaseApplication.getInstance();
        SharedPreferences sharedPreferences = application.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getStringPref(String prefName, String key, String defaultValue) {
        Application application = (Application) BaseApplication.getInstance();
        SharedPreferences sharedPreferences = application.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

    public static void putBooleanPref(String prefName, String key, boolean value) {
        Application application = (Application) BaseApplication.getInstance();
        SharedPreferences sharedPreferences = application.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBooleanPref(String prefName, String key, boolean defaultValue) {
        Application application = (Application) BaseApplication.getInstance();
        SharedPreferences sharedPreferences = application.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static void putLongPref(String prefName, String key, long value) {
        Application application = (Application) BaseApplication.getInstance();
        SharedPreferences sharedPreferences = application.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLongPref(String prefName, String key, long defaultValue) {
        Application application = (Application) BaseApplication.getInstance();
        SharedPreferences sharedPreferences = application.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, defaultValue);
    }
}
