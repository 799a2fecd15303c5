// Plain stand-in for the WeChat OpenSDK, which is not served: only the members the app calls; WeChat is never installed here, so nothing is sent.
package com.tencent.mm.opensdk.modelmsg;

public class SendMessageToWX {

    public static class Req {
        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
