// Plain stand-in for the JiGuang one-click login SDK, which is not served: only the members the app calls; one-click login is never available.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
