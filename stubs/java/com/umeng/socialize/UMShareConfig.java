// Plain stand-in for the Umeng share/login SDK, which is not served: only the members the app calls; sign-in gives a local identity made from the platform.
package com.umeng.socialize;

public class UMShareConfig {

    public void isNeedAuthOnGetUserInfo(boolean needAuth) {
    }
}
