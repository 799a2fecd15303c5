// Plain stand-in for the WeChat OpenSDK, which is not served: only the members the app calls; WeChat is never installed here, so nothing is sent.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI();
    }
}
