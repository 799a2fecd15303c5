/*
 * Singleton settings store, kept mostly in the default MMKV instance, with a PreferenceStore copy
 * of the privacy flag and the permission time. After either of those is written to both stores,
 * the MMKV value is read back. On a mismatch, the openSpCache flag is set in PreferenceStore, and
 * from then on both values are read from PreferenceStore. Privacy mismatch notes go into
 * pendingLogs, which BaseApplication writes out once the agreement is accepted. initStorage must
 * run before any method that touches storage.
 */
package zallenor.ytdy.aatepdp;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.pridelor.libbase.bean.UUIDBean;
import com.tencent.mmkv.MMKV;

import java.util.LinkedHashMap;

import core.base.app.exception.ReportedException;
import core.base.app.util.PreferenceStore;
import app.log.QLog;
import app.lib.log.crash.CrashReportHelper;

public class LocalSettings {

    public static MutableLiveData<Boolean> cacheLiveData = new MutableLiveData<>();

    private LocalSettings() {
    }

    private MMKV getMmkv() {
        return MMKV.defaultMMKV();
    }

    /**
     * The holder class is initialized on the first getInstance call, so the single instance is
     * created lazily and once, under the class-initialization lock.
     */
    public static class InstanceHolder {
        private static final LocalSettings INSTANCE = new LocalSettings();

        private InstanceHolder() {
        }

        public static LocalSettings getInstance() {
            return INSTANCE;
        }
    }

    public static LocalSettings getInstance() {
        return LocalSettings.InstanceHolder.getInstance();
    }

    private static final String KEY_AD_LIMIT_VIDEO = "show_ad_limit_video";
    private static final String KEY_AD_LIMIT_INTERVALS = "show_ad_limit_intervals";
    private static final String KEY_AD_LAST_TIME = "show_ad_last_time";
    private static final String KEY_AD_LIMIT_SPLASH = "show_ad_limit_splash";
    private static final String KEY_UUID = "key_uuid";
    private static final String KEY_IS_DAEMON = "isDaemon";
    private static final String KEY_LIB_BASE_CONFIG = "libBaseConfigData";
    private static final String KEY_SHOW_PRIVACY = "isShowPrivacy";
    private static final String KEY_INDIVIDUALITY_AD_SWITCH = "individualityAdSwitch";
    private static final String KEY_PERMISSION_TIME = "permission_time";
    private static final String KEY_FIRST_LAUNCH = "isFirstLaunch";
    private static final String KEY_AD_DISABLED = "isAdDisabled";

    public LinkedHashMap<String, String> getPendingLogs() {
        return pendingLogs;
    }

    /**
     * Kept in memory only and lost when the process ends; setShowPrivacy adds entries, and a later
     * entry for the same key replaces the earlier text while keeping its position.
     */
    private LinkedHashMap<String, String> pendingLogs = new LinkedHashMap<>();

    public void setAdLastTime(long time) {
        getMmkv().encode(KEY_AD_LAST_TIME, time);
    }

    public int getAdLimitVideo() {
        return getMmkv().decodeInt(KEY_AD_LIMIT_VIDEO, 0);
    }

    public void setIndividualityAdSwitch(boolean isOpen) {
        getMmkv().encode(KEY_INDIVIDUALITY_AD_SWITCH, isOpen);
    }

    public void setAdLimitVideo(int intervalVideo) {
        getMmkv().encode(KEY_AD_LIMIT_VIDEO, intervalVideo);
    }

    public void setAdLimitIntervals(int intervals) {
        getMmkv().encode(KEY_AD_LIMIT_INTERVALS, intervals);
    }

    /**
     * The global switch that turns every ad off; off unless stored.
     */
    public boolean isAdDisabled() {
        return getMmkv().decodeBool(KEY_AD_DISABLED, false);
    }

    public boolean isIndividualityAdSwitch() {
        return getMmkv().decodeBool(KEY_INDIVIDUALITY_AD_SWITCH, true);
    }

    /**
     * MMKV.initialize must come before every defaultMMKV call made by the accessors here.
     */
    public void initStorage(Context context) {
        MMKV.initialize(context);
        PreferenceStore.init(context);
    }

    public void setAdLimitSplash(int intervalAd) {
        getMmkv().encode(KEY_AD_LIMIT_SPLASH, intervalAd);
    }

    public void setPendingLogs(LinkedHashMap<String, String> pendingLogs) {
        this.pendingLogs = pendingLogs;
    }

    public boolean isDaemon() {
        return getMmkv().decodeBool(KEY_IS_DAEMON, false);
    }

    public void setDaemon(boolean daemon) {
        getMmkv().encode(KEY_IS_DAEMON, daemon);
    }

    /**
     * Reads PreferenceStore once the openSpCache flag is true, otherwise MMKV; both default to
     * true, so this returns true until false is stored.
     */
    public boolean isShowPrivacy() {
        if (PreferenceStore.getInstance().getBoolean(KEY_OPEN_SP_CACHE, false)) {
            return PreferenceStore.getInstance().getBoolean(KEY_SHOW_PRIVACY, true);
        }
        return getMmkv().decodeBool(KEY_SHOW_PRIVACY, true);
    }

    /**
     * The start page skips the splash ad until the privacy agreement is accepted.
     */
    public boolean shouldSkipSplash() {
        return isShowPrivacy();
    }

    /**
     * True on the first call only; every later call, in this run or the next, gives false.
     */
    public boolean isFirstLaunch() {
        boolean first = getMmkv().decodeBool(KEY_FIRST_LAUNCH, true);
        getMmkv().encode(KEY_FIRST_LAUNCH, false);
        return first;
    }

    /**
     * Example: with the default two days (172,800,000 ms), a permission time recorded 49 hours ago
     * is expired and one recorded 47 hours ago is not; a time of 0, when MMKV holds none, counts
     * as expired.
     */
    public boolean isPermissionExpired() {
        long permissionTime = getPermissionTime();
        return System.currentTimeMillis() - permissionTime > permissionExpireMillis;
    }

    /**
     * Writes one timestamp to both stores and reads MMKV back; a mismatch is logged and reported
     * at once and turns on the openSpCache flag, so getPermissionTime then reads PreferenceStore.
     */
    public void recordPermissionTime() {
        long currentTime = System.currentTimeMillis();
        getMmkv().encode(KEY_PERMISSION_TIME, currentTime);
        PreferenceStore.getInstance().putLong(KEY_PERMISSION_TIME, currentTime);

        long mmkvLong = getMmkv().decodeLong(KEY_PERMISSION_TIME, 0);
        if (mmkvLong != currentTime) {
            QLog.debug(KEY_LIB_BASE_CONFIG, "setPermissionTime mmkv set : " + currentTime + "  get : " + mmkvLong

            );
            ensureSpCacheEnabled();
            CrashReportHelper.reportException(new ReportedException("开启sp缓存"));
        }
    }

    /**
     * 默认两天过期
     */
    private static long permissionExpireMillis = 1000 * 60 * 60 * 24 * 2L;

    /**
     * Replaces the default 1000*60*60*24*2L, where the int product 86,400,000 becomes long at 2L,
     * giving 172,800,000 ms; the field is static, so the new value applies to every later
     * isPermissionExpired call.
     */
    public static void setPermissionExpireMillis(long permissionExpireMillis) {
        LocalSettings.permissionExpireMillis = permissionExpireMillis;
    }

    public static long getPermissionExpireMillis() {
        return permissionExpireMillis;
    }

    public long getPermissionTime() {
        if (PreferenceStore.getInstance().getBoolean(KEY_OPEN_SP_CACHE, false)) {
            return PreferenceStore.getInstance().getLong(KEY_PERMISSION_TIME);
        }
        return getMmkv().decodeLong(KEY_PERMISSION_TIME, 0);
    }

    /**
     * Works like recordPermissionTime, except the mismatch note is queued in pendingLogs instead
     * of being logged and reported here.
     */
    public void setShowPrivacy(boolean showPrivacy) {
        getMmkv().encode(KEY_SHOW_PRIVACY, showPrivacy);
        PreferenceStore.getInstance().putBoolean(KEY_SHOW_PRIVACY, showPrivacy);

        boolean mmkvShow = getMmkv().decodeBool(KEY_SHOW_PRIVACY, true);
        boolean result = mmkvShow == showPrivacy;
        if (!result) {
            pendingLogs.put(KEY_LIB_BASE_CONFIG, "setShowPrivacy mmkv set : " + showPrivacy + "  get : " + mmkvShow);
            ensureSpCacheEnabled();
        }
    }

    public static String KEY_OPEN_SP_CACHE = "openSpCache";

    /**
     * Sets the flag only when the key is absent, so a value already stored, even false, is never
     * overwritten.
     */
    private void ensureSpCacheEnabled() {
        if (!PreferenceStore.getInstance().containsKey(KEY_OPEN_SP_CACHE)) {
            PreferenceStore.getInstance().putBoolean(KEY_OPEN_SP_CACHE, true);
        }
    }

    /**
     * Compares whole seconds since the last ad with the video limit. Example: a last time 45,500
     * ms ago gives 45, so the result is true with a limit of 30 and false with 60. The stored
     * limit defaults to 0.
     */
    public boolean isAdIntervalReached() {
        long deltaADTime = (System.currentTimeMillis() - LocalSettings.getInstance().getAdLastTime()) / 1000;
        return deltaADTime >= LocalSettings.getInstance().getAdLimitVideo();
    }

    public long getAdLastTime() {
        return getMmkv().decodeLong(KEY_AD_LAST_TIME, 15);
    }

    public void saveUuid(String uuid, String time) {
        UUIDBean bean = new UUIDBean();
        bean.uuid = uuid;
        bean.time = time;
        getMmkv().encode(KEY_UUID, bean);
    }

    public UUIDBean getUuid() {
        return getMmkv().decodeParcelable(KEY_UUID, UUIDBean.class);
    }
}
