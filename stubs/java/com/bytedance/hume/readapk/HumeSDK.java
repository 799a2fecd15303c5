// Plain stand-in for the ByteDance Hume channel reader, which is not served: only the members the app calls; the APK carries no Hume channel here.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {

    public static String getVersion() {
        return "stand-in";
    }

    public static String getChannel(Context context) {
        return "";
    }
}
