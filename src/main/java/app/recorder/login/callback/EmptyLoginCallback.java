/*
 * Implements every LoginManager.LoginCallback method as a no-op, so subclasses override only what
 * they need.
 */
package app.recorder.login.callback;

import app.base.login.LoginManager;

public class EmptyLoginCallback implements LoginManager.LoginCallback {

    @Override
    public void onSuccess(String loginFrom) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onProgress(String message) {

    }
}
