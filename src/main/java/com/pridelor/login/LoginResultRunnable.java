/*
 * Handles one auth result on the UI thread: it first hides the loading and marks the callback
 * received, then for code 6000 binds the account through the view model with payActivity and the
 * result message, for 6004 closes the activity, does nothing more for 6002, and passes any other
 * code to reportLoginError with code, message and operator in the exception text.
 */
package com.pridelor.login;

import app.log.QLog;

public class LoginResultRunnable implements Runnable {
    public final LoginResultListener listener;
    public final int code;
    public final String message;
    public final String operator;

    public LoginResultRunnable(LoginResultListener loginResultListener, int i, String s, String s1) {
        this.listener = loginResultListener;
        this.code = i;
        this.message = s;
        this.operator = s1;
    }

    @Override
    public void run() {
        listener.loginActivity.dismissLoading();
        LoginActivity.setAuthCallbackReceived(listener.loginActivity, true);
        if (code == 6000) {
            LoginActivity.getLoginPresenter(listener.loginActivity).bindUuidAndUnionId(listener.loginActivity, LoginActivity.payActivity, message);
            QLog.error("LoginActivity", "onResult: loginSuccess");
        } else if (code == 6004) {
            listener.loginActivity.finish();
        } else if (code != 6002) {
            QLog.error("LoginActivity", "onResult: loginError");
            LoginActivity.reportLoginError(listener.loginActivity, new Exception("[" + code + "]message=" + message + ", operator=" + operator));
        }
    }
}
