package com.pridelor.libbase.http;

import android.content.Context;

import network.http.core.ApiClient;
import network.http.core.callback.ApiCallback;

/**
 * Calls every module shares.
 */
public class CommonApiService {
    public static final String APP_CONFIG_PATH = "app/getConfig";

    /**
     * Loads the config of this app, named by its package.
     */
    public static void getAppConfig(Context context, ApiCallback<?, ?> callback) {
        ApiClient.get(APP_CONFIG_PATH)
                .addParam("packageName", context.getPackageName())
                .execute(callback);
    }
}
