// Plain stand-in for the Umeng share/login SDK, which is not served: only the members the app calls; sign-in through QQ or WeChat is not available.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/** WeChat never calls back here, so the page has nothing to hand on. */
public class WXCallbackActivity extends Activity {
}
