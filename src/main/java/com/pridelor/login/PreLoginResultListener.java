/*
 * Logs the pre-login result, whatever its code, then starts loginAuth on the activity reached
 * through the wrapped runnable's listener and feeds that call's result back into the same
 * LoginResultListener, so it is handled as on the direct path.
 */
package com.pridelor.login;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import app.log.QLog;

public class PreLoginResultListener implements PreLoginListener {
    public final LoginResultRunnable resultRunnable;

    public PreLoginResultListener(LoginResultRunnable resultRunnable) {
        this.resultRunnable = resultRunnable;
    }

    @Override
    public void onResult(int i, String s) {
        QLog.debug("LoginActivity", "[" + i + "]message=" + s);
        JVerificationInterface.loginAuth(resultRunnable.listener.loginActivity, true, new VerifyListener() {
            @Override
            public void onResult(int i, String s, String s1) {
                resultRunnable.listener.onResult(i, s, s1);
            }
        });
    }
}
