// Plain stand-in for the Umeng share/login SDK, which is not served: only the members the app calls; sign-in gives a local identity made from the platform.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/** WeChat never calls back here, so the page has nothing to hand on and closes at once. */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
