/*
 * Process-wide store of quick-login settings, persisted through the key-value methods inherited
 * from UuidProvider under the name given to its constructor. Most info setters write both an
 * in-memory field and storage. Their getters prefer the stored value and use the field only when
 * storage gives an empty result. isNeedUpdate turns true once the expiry window (in minutes,
 * default 10) has passed since the stored last-update time, or when the force flag is set.
 * setLastUpdateTime restarts that window.
 */
package quicklogin.sdk.auth.support;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import quicklogin.sdk.core.util.UuidProvider;

/**
 * <pre>
 *     desc   : 关键配置信息
 * </pre>
 */
public class QuickLoginConfig extends UuidProvider {

    /**
     * These two fields are boxed so that null can mean "not set in this instance", which lets
     * their getters fall through to storage.
     */
    private Long lastUpdateTime;
    private Boolean forceUpdate;
    private String sconfigInfo;
    private String cmInfo;
    private String cuInfo;
    private String ctInfo;
    private String uaidSwitch;
    private String operatorInfo;
    private String cm1Info;
    private String cm2Info;
    private String ct1Info;
    private String ct2Info;
    private String ct3Info;

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile QuickLoginConfig instance;

    private QuickLoginConfig(Context context) {
        super(context, "quick_login_sdk");
    }

    /**
     * Only the first caller's context builds the single instance; contexts passed on later calls
     * are ignored.
     */
    public static QuickLoginConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (QuickLoginConfig.class) {
                if (instance == null) {
                    instance = new QuickLoginConfig(context);
                }
            }
        }
        return instance;
    }

    /**
     * The stored cu_info wins; the field is returned only when storage gives null or an empty
     * string. The other info getters follow the same pattern.
     */
    public String getCuInfo() {
        String config_cu_info = getString("cu_info");
        return TextUtils.isEmpty(config_cu_info) ? cuInfo : config_cu_info;
    }

    public String getCm1Info() {
        String config_cm1_info = getString("cm1_info");
        return TextUtils.isEmpty(config_cm1_info) ? cm1Info : config_cm1_info;
    }

    public void setCuInfo(String cuInfo) {
        this.cuInfo = cuInfo;
        putString("cu_info", cuInfo);
    }

    public String getCt1Info() {
        String config_ct1_info = getString("ct1_info");
        return TextUtils.isEmpty(config_ct1_info) ? ct1Info : config_ct1_info;
    }

    /**
     * Returns "2" when on_type was never stored.
     */
    public String getOnType() {
        return getString("on_type", "2");
    }

    public void setConfigInit(boolean value) {
        putBoolean("config_info_init", value);
    }

    public String getUaidSwitch() {
        String config_uaid_switch = getString("uaid_switch");
        return TextUtils.isEmpty(config_uaid_switch) ? uaidSwitch : config_uaid_switch;
    }

    /**
     * Neither condition is cleared here. The result stays true until setLastUpdateTime restarts
     * the window and setForceUpdate(false) clears the flag.
     */
    public boolean isNeedUpdate() {

        return isUpdateTimeout() || isForceUpdate();
    }

    public void setCtInfo(String ctInfo) {
        this.ctInfo = ctInfo;
        putString("ct_info", ctInfo);
    }

    public String getClientValid() {
        return getString("client_valid");
    }

    public String getOperatorInfo() {
        String config_operatorInfo = getString("operator_info");
        return TextUtils.isEmpty(config_operatorInfo) ? operatorInfo : config_operatorInfo;
    }

    public String getCmInfo() {
        String config_cm_info = getString("cm_info");
        return TextUtils.isEmpty(config_cm_info) ? cmInfo : config_cm_info;
    }

    public void setCt1Info(String ct1Info) {
        this.ct1Info = ct1Info;
        putString("ct1_info", ct1Info);
    }

    /**
     * Unlike the info setters, keys such as cm_phone_id, on_type, client_valid and the config
     * flags live only in storage, with no field copy.
     */
    public void setCmPhoneId(String CmPhoneId) {
        putString("cm_phone_id", CmPhoneId);
    }

    public String getCmPhoneId() {
        return getString("cm_phone_id");
    }

    public void setUaidSwitch(String uaidSwitch) {
        this.uaidSwitch = uaidSwitch;
        putString("uaid_switch", uaidSwitch);
    }

    public String getCm2Info() {
        String config_cm2_info = getString("cm2_info");
        return TextUtils.isEmpty(config_cm2_info) ? cm2Info : config_cm2_info;
    }

    public boolean isForceUpdate() {
        // Once setForceUpdate has run on this instance, its in-memory value wins. Before that, the
        // stored flag is read, defaulting to false.
        return forceUpdate != null ? forceUpdate : getBoolean("force_update_config_info", false);
    }

    /**
     * 查看是否超时需要更新
     */
    public boolean isUpdateTimeout() {
        // Example: a last update at 1,000,000 ms with the default 10-minute expiry gives a timeout
        // of 600,000 ms, so this returns true once the clock passes 1,600,000 ms. If no time was
        // stored and getLong returns 0, the check is true at once.
        long lastTime = getLastUpdateTime();
        long timeout = TimeUnit.MINUTES.toMillis(getConfigExp());
        return System.currentTimeMillis() > lastTime + timeout;
    }


    /**
     * Written under config_version, the same key getConfigVersion reads with a default of 2.
     */
    public void setConfigVersion(int version) {
        putInt("config_version", version);
    }

    public String getCt3Info() {
        String config_ct3_info = getString("ct3_info");
        return TextUtils.isEmpty(config_ct3_info) ? ct3Info : config_ct3_info;
    }

    public void setCmInfo(String cmInfo) {
        this.cmInfo = cmInfo;
        putString("cm_info", cmInfo);
    }

    public String getCt2Info() {
        String config_ct2_info = getString("ct2_info");
        return TextUtils.isEmpty(config_ct2_info) ? ct2Info : config_ct2_info;
    }

    public void setOperatorInfo(String operatorInfo) {
        this.operatorInfo = operatorInfo;
        putString("operator_info", operatorInfo);
    }

    /**
     * Records the current time in the field, which then shadows storage for this instance, and
     * also writes it to storage.
     */
    public void setLastUpdateTime() {
        this.lastUpdateTime = System.currentTimeMillis();
        putLong("config_info_last_update_time", this.lastUpdateTime);
    }

    public String getSconfigInfo() {
        // The key uses mixed case, sconfig_Info, and must match setSconfigInfo exactly; renaming
        // one without the other would orphan the stored value.
        String config_sconfigInfo = getString("sconfig_Info");
        return TextUtils.isEmpty(config_sconfigInfo) ? sconfigInfo : config_sconfigInfo;
    }

    public void setCt3Info(String ct3Info) {
        this.ct3Info = ct3Info;
        putString("ct3_info", ct3Info);
    }

    public void setSconfigInfo(String sconfigInfo) {
        this.sconfigInfo = sconfigInfo;
        putString("sconfig_Info", sconfigInfo);
    }

    public void setCt2Info(String ct2Info) {
        this.ct2Info = ct2Info;
        putString("ct2_info", ct2Info);
    }

    public long getLastUpdateTime() {
        // The in-memory time wins once setLastUpdateTime has run on this instance; otherwise the
        // stored long is read.
        return lastUpdateTime != null ? lastUpdateTime : getLong("config_info_last_update_time");
    }

    public int getConfigExp() {
        // Expiry in minutes, 10 when never stored; isUpdateTimeout converts it to milliseconds.
        int config_info_exp = getInt("config_info_exp", 10);
        return config_info_exp;
    }

    public void setCm1Info(String cm1Info) {
        this.cm1Info = cm1Info;
        putString("cm1_info", cm1Info);
    }

    public void setCm2Info(String cm2Info) {
        this.cm2Info = cm2Info;
        putString("cm2_info", cm2Info);
    }

    public void setOnType(String onType) {
        putString("on_type", onType);
    }

    public int getConfigVersion() {
        // Returns 2 when no version was ever stored.
        int config_version = getInt("config_version", 2);
        return config_version;
    }

    public boolean isConfigInit() {
        return getBoolean("config_info_init", false);
    }

    /**
     * Sets the in-memory override and storage together, so isForceUpdate reflects b immediately.
     */
    public void setForceUpdate(boolean b) {
        this.forceUpdate = b;
        putBoolean("force_update_config_info", b);
    }

    public void setClientValid(String clientValid) {
        putString("client_valid", clientValid);
    }

    public void setConfigExp(int exp) {
        putInt("config_info_exp", exp);
    }

    public String getCtInfo() {
        String config_ct_info = getString("ct_info");
        return TextUtils.isEmpty(config_ct_info) ? ctInfo : config_ct_info;
    }
}
