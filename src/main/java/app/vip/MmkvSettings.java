/*
 * Stores app flags and counters in an encrypted MMKV store, reached through one process-wide
 * instance: ad display timing and limits, the VIP page open count and time, a registered flag and
 * an order-paid flag. Each getter supplies its own default when the key is absent, and each setter
 * writes straight through with no caching. The registered flag alone can be read from
 * PreferenceStore instead, chosen on each call by a switch stored there.
 */
package app.vip;

import com.tencent.mmkv.MMKV;

import zallenor.ytdy.aatepdp.LocalSettings;
import core.base.app.util.PreferenceStore;
import app.log.QLog;

public class MmkvSettings {
    private static final String TAG = "dydptyadt";
    private static final String AD_LIMIT_SPLASH_KEY = "show_ad_limit_splash";
    private static final String AD_INTERVALS_KEY = "show_ad_limit_intervals";
    private static final String AD_LAST_TIME_KEY = "show_ad_last_time";
    private static final String VIP_PAGE_COUNT_KEY = "show_vip_page_count";
    private static final String VIP_PAGE_TIME_KEY = "show_vip_page_time";
    private static final String IS_REGISTER_KEY = "is_register";
    private static final String ORDER_PAY_KEY = "IS_ORDER_PAY";

    /**
     * Holder idiom: INSTANCE is built when this class is first used, and the JVM's class
     * initialisation makes that creation happen once, even across threads.
     */
    public static class InstanceHolder {
        private static final MmkvSettings INSTANCE = new MmkvSettings();

        private InstanceHolder() {
        }

        public static MmkvSettings getInstance() {
            return INSTANCE;
        }
    }

    private MmkvSettings() {
    }

    public static MmkvSettings getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Opens the default MMKV in single-process mode with an encryption key on every call instead
     * of keeping a handle, and every accessor below goes through it.
     */
    private MMKV mmkv() {
        return MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, "YOUR_MMKV_CRYPT_KEY");
    }

    /**
     * 广告再次展示的时间间隔
     */
    public int getAdLimitIntervals() {
        return mmkv().decodeInt(AD_INTERVALS_KEY, 0);
    }

    /**
     * When PreferenceStore holds true under KEY_OPEN_SP_CACHE, the answer comes from
     * PreferenceStore; otherwise it comes from MMKV. Both paths default to true, so a key that was
     * never written reads as registered.
     */
    public boolean isRegistered() {

        if (PreferenceStore
                .getInstance()
                .getBoolean(LocalSettings.KEY_OPEN_SP_CACHE, false)) {
            return PreferenceStore
                    .getInstance()
                    .getBoolean(IS_REGISTER_KEY, true);
        }
        return mmkv().decodeBool(IS_REGISTER_KEY, true);
    }

    /**
     * @return 广告最后一次展示的时间
     */
    public long getAdLastTime() {
        // Returns 15, not 0, when nothing has been stored yet.
        return mmkv().decodeLong(AD_LAST_TIME_KEY, 15);
    }

    public boolean isOrderPaid() {
        QLog.debug(TAG, "getOrderPay");
        return mmkv().decodeBool(ORDER_PAY_KEY, false);
    }

    public void setOrderPaid() {
        QLog.debug(TAG, "setOrderPayTrue");
        mmkv().encode(ORDER_PAY_KEY, true);
    }

    /**
     * Writes false to both stores, so isRegistered reports false whichever source the cache switch
     * selects.
     */
    public void clearRegister() {
        mmkv().encode(IS_REGISTER_KEY, false);
        PreferenceStore.getInstance().putBoolean(IS_REGISTER_KEY, false);
    }

    public void setAdLastTime(long time) {
        mmkv().encode(AD_LAST_TIME_KEY, time);
    }

    public void clearOrderPaid() {
        QLog.debug(TAG, "setOrderPayFalse");
        mmkv().encode(ORDER_PAY_KEY, false);
    }

    public int getAdSplashLimit() {
        return mmkv().decodeInt(AD_LIMIT_SPLASH_KEY, 15);
    }

    //vip页相关逻辑
    public void setVipPageCount(int count) {
        mmkv().encode(VIP_PAGE_COUNT_KEY, count);
    }

    public void setVipPageTime(long time) {
        mmkv().encode(VIP_PAGE_TIME_KEY, time);
    }


    /**
     * vip页打开时间
     */
    public long getVipPageTime() {
        return mmkv().decodeLong(VIP_PAGE_TIME_KEY, 0);
    }

    /**
     * vip页面打开次数
     */
    public int getVipPageCount() {
        return mmkv().decodeInt(VIP_PAGE_COUNT_KEY, 0);
    }

}
