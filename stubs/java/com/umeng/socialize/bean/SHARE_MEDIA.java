// Plain stand-in for the Umeng share/login SDK, which is not served: only the members the app calls; sign-in gives a local identity made from the platform.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, MORE
}
