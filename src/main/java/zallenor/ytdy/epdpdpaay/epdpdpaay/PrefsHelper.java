/*
 * Persists small app settings in Android SharedPreferences, always through the context returned by
 * AudioSynthesizer.getContext(), so that context must be available before any call. Most flags are
 * stored as an int of 1 or 0 in a preference file named after the flag. They are read back with a
 * default of 0, so an unset flag reads as false. The typed helpers at the bottom (saveInt/getInt2,
 * saveString/getString, saveLong/getLong2, saveBoolean/getBoolean) do the file access for the
 * named accessors above them. Writes use apply, which updates memory at once and persists in the
 * background, except the purchase and payment saves, which end with commit.
 */
package zallenor.ytdy.epdpdpaay.epdpdpaay;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import app.base.common.file.FileUtils;
import app.common.base.utils.JsonUtils;
import app.audio.AudioSynthesizer;
import zallenor.yeydtetp.dydptyadt.FreeAheadPolicy;

public class PrefsHelper {

    /**
     * Boolean flags like this one are encoded as 1 or 0 through saveInt, and the matching getter
     * treats any stored value other than 1 as false.
     */
    public static void setAgreement(boolean empty) {
        saveInt("Agreement", "", empty ? 1 : 0);
    }

    public static boolean isAgreement() {
        int empty = getInt2("Agreement", "", 0);
        return empty == 1;
    }

    public static void setDailyWeather(String str) {
        saveString("dailyWeather", "", str);
    }

    public static String getDailyWeather() {
        // Returns an empty string when nothing has been saved, unlike getFlowTrackCode, which
        // returns null in that case.
        return getString("dailyWeather", "", "");
    }

    public static void setFloatSettingFirst(boolean empty) {
        saveInt("floatSettingFirst", "", empty ? 1 : 0);
    }

    public static boolean isFloatSettingFirst() {
        int empty = getInt2("floatSettingFirst", "", 0);
        return empty == 1;
    }

    public static void setFlowTrackCode(String str) {
        saveString("flowTrackCode", "", str);
    }

    public static void setStampsReward(boolean empty) {
        saveInt("stampsReward", "", empty ? 1 : 0);
    }

    public static boolean isStampsReward() {
        int empty = getInt2("stampsReward", "", 0);
        return empty == 1;
    }

    public static void setGetTutorial(boolean empty) {
        saveInt("getTutorial", "", empty ? 1 : 0);
    }
    public static boolean isGetTutorial() {
        int empty = getInt2("getTutorial", "", 0);
        return empty == 1;
    }

    public static String getFlowTrackCode() {
        return getString("flowTrackCode", "", null);
    }

    public static void setApplyAuthorization(boolean empty) {
        saveInt("applyAuthorization", "", empty ? 1 : 0);
    }
    public static boolean isApplyAuthorization() {
        int empty = getInt2("applyAuthorization", "", 0);
        return empty == 1;
    }

    public static void saveFreeAheadShow(){
        // Records the current FreeAheadPolicy stamp in the file freeAheadShow under the key dfas,
        // which isFreeAheadShowToday compares against.
        saveInt("freeAheadShow","dfas",FreeAheadPolicy.getCurrentStamp());
    }
    public static boolean isFreeAheadShowToday(){
        // True whenever the saved stamp differs from the current one, so it stays true until
        // saveFreeAheadShow runs for the current stamp; with nothing saved, the default 0 is
        // compared, which makes it true unless the current stamp is 0.
        return getInt2("freeAheadShow","dfas",0) != FreeAheadPolicy.getCurrentStamp();
    }

    public static void setRedPoint(boolean empty) {
        saveInt("redPoint", "", empty ? 1 : 0);
    }
    public static boolean isRedPoint() {
        int empty = getInt2("redPoint", "", 0);
        return empty == 1;
    }

    public static void setPlayDelayDuration(int delayDuration) {
        saveInt("PlayDelayDuration", "", delayDuration);
    }
    public static int getPlayDelayDuration() {
        // Falls back to 2 when no delay has been stored.
        return getInt2("PlayDelayDuration", "", 2);
    }

    public static void setNoLongerNotice(boolean noLongerNotice) {
        saveInt("noLongerNotice", "", noLongerNotice ? 1 : 0);
    }
    public static boolean isNoLongerNotice() {
        int i = getInt2("noLongerNotice", "", 0);
        return i == 1;
    }

    public static void setFloatWindowStatus(boolean noLongerNotice) {
        saveInt("FloatWindowStatus", "", noLongerNotice ? 1 : 0);
        // Listeners are notified only after the write. apply updates the in-memory preferences
        // immediately, so isFloatWindowOpen already returns the new state when they read it.
        FileUtils.notifyFloatWindowChanged();
    }
    public static boolean isFloatWindowOpen() {
        int i = getInt2("FloatWindowStatus", "", 0);
        return i == 1;
    }

    /**
     * Name of the preference file that holds every device-info entry read and written by the two
     * methods below.
     */
    private static String getInfoAbout = "DeviceInfo";
    public static void saveDeviceInfo(String key, String xx) {
        SharedPreferences preferences = AudioSynthesizer.getContext().getSharedPreferences(getInfoAbout, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, xx);
        edit.apply();
    }
    public static String getDeviceInfo(String key) {
        SharedPreferences preferences = AudioSynthesizer.getContext().getSharedPreferences(getInfoAbout, Context.MODE_PRIVATE);
        // A missing key reads as an empty string.
        return preferences.getString(key, "");
    }

    /**
     * 保存购买的商品
     */
    public static synchronized void savePurchaseItem(String productJson) {
        // A null product is ignored, which leaves any previously saved item in place.
        if (null == productJson) {
            return;
        }
        SharedPreferences preferences = AudioSynthesizer.getContext().getSharedPreferences("savePurchaseItem", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        //首先清楚上次的
        edit.putString("spiss", null);
        edit.apply();
        //保存新的内容
        edit.putString("spiss", productJson);
        edit.commit();
    }

    /**
     * 保存传递的商品的集合
     */
    public static synchronized void savePaymentList(ArrayList<String> paymentList) {

        SharedPreferences preferences = AudioSynthesizer.getContext().getSharedPreferences("savePaymentList", Context.MODE_PRIVATE);
        // The whole list is serialized to one JSON string and stored under a single fixed key in
        // the savePaymentList file, replacing any earlier list.
        String json = JsonUtils.toJson(paymentList);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("", null);
        edit.apply();
        edit.putString("", json);
        edit.commit();
    }

    /**
     * 根据key保存对 应的值为long类型
     */
    public static void saveLong(String fileName, String key, long value) {
        // Each typed helper opens the named preference file in MODE_PRIVATE and touches one key.
        // The getters return defValue when the key is absent, and SharedPreferences throws
        // ClassCastException if the key holds a value of another type.
        SharedPreferences preferences = AudioSynthesizer.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public static long getLong2(String fileName, String key, long defValue) {
        SharedPreferences preferences = AudioSynthesizer.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return preferences.getLong(key, defValue);
    }

    /**
     * 根据key保存对 应的值为String类型
     */
    public static void saveString(String fileName, String key, String value) {
        SharedPreferences preferences = AudioSynthesizer.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * 根据key获取对应的值为String类型
     */
    public static String getString(String fileName, String key, String defValue) {
        SharedPreferences preferences = AudioSynthesizer.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    /**
     * 根据key保存对 应的值为int类型
     */
    public static void saveInt(String fileName, String key, int value) {
        SharedPreferences preferences = AudioSynthesizer.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    /**
     * 根据key获取对应的值为Int类型
     */
    public static int getInt2(String fileName, String key, int defValue) {
        SharedPreferences preferences = AudioSynthesizer.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return preferences.getInt(key, defValue);
    }

    /**
     * 根据key保存对 应的值为boolean类型
     */
    public static void saveBoolean(String fileName, String key, boolean value) {
        SharedPreferences preferences = AudioSynthesizer.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * 根据key获取对应的值为Boolean类型
     */
    public static boolean getBoolean(String fileName, String key, boolean defValue) {
        SharedPreferences preferences = AudioSynthesizer.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defValue);
    }
}
