/*
 * Logs each auth result from the SDK and posts it as a LoginResultRunnable to its LoginActivity's
 * UI thread, where the activity's views and state are then touched.
 */
package com.pridelor.login;

import cn.jiguang.verifysdk.api.VerifyListener;

import app.log.QLog;

public class LoginResultListener implements VerifyListener {
    public final LoginActivity loginActivity;

    public LoginResultListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onResult(final int i, final String s, final String s1) {
        QLog.debug("LoginActivity", "[" + i + "]message=" + s + ", operator=" + s1);

        loginActivity.runOnUiThread(new LoginResultRunnable(this, i, s, s1));
    }
}
