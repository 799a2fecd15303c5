// Plain stand-in for the WeChat OpenSDK, which is not served: only the members the app calls; WeChat is never installed here, so nothing is sent.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class IWXAPI {

    public boolean registerApp(String appId) {
        return true;
    }

    public boolean isWXAppInstalled() {
        return false;
    }

    public boolean sendReq(SendMessageToWX.Req req) {
        return false;
    }
}
