package com.qingot.data;

import org.melnodex.audio.changer.R;

import zallenor.ytdy.aatepdp.BaseApplication;

/**
 * The old app layer's configuration, read from the app's resources.
 */
public class ConfigInfo {
    private static final ConfigInfo INSTANCE = new ConfigInfo();

    public static ConfigInfo getInstance() {
        return INSTANCE;
    }

    public String getWxAppId() {
        return BaseApplication.getInstance().getString(R.string.wx_app_id);
    }

    /**
     * The DES key of ad event reports.
     */
    public String getKey() {
        return BaseApplication.getInstance().getString(R.string.ad_event_key);
    }
}
