package com.qingot.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qingot.business.account.AppDataInstance;

import java.util.HashMap;
import java.util.Map;

import zallenor.ytdy.aatepdp.BaseApplication;

/**
 * Request helpers of the old app layer.
 */
public class NetWork {

    /**
     * The client's parameters, as sent with monitor reports.
     */
    public static Map<String, String> getCustomerMap() {
        AppDataInstance.AppParameter p = AppDataInstance.getAppParameterDean();
        Map<String, String> map = new HashMap<>();
        map.put("bundleId", p.bundleId);
        map.put("productChannel", p.productChannel);
        map.put("deviceIMEI", p.deviceIMEI);
        map.put("deviceOAID", p.deviceOAID);
        map.put("androidID", p.androidID);
        map.put("macAddress", p.macAddress);
        map.put("sdkIncremental", p.sdkIncremental);
        map.put("deviceSystemModel", p.deviceSystemModel);
        return map;
    }

    /**
     * The body as it is finally sent; it needs no further change here.
     */
    public static String getLastUrl(String body) {
        return body;
    }

    /**
     * The connection type: 0 none, 1 Wi-Fi, 2 mobile data.
     */
    public static int getAPNType() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
