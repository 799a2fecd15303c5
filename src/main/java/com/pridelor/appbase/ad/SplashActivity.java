/*
 * Forwards the splash ad's callbacks to the static listener held by SplashBaseActivity. It closes
 * itself after an error or a skip. When the ad closes, it may first open the VIP page. It then
 * stores the current time as the last ad time and notifies the listener.
 */
package com.pridelor.appbase.ad;

import sdk.ad.core.AdLoader;
import zallenor.ytdy.aatepdp.LocalSettings;
import zallenor.ytdy.splash.SplashAdManager;
import zallenor.ytdy.splash.SplashBaseActivity;
import app.log.QLog;

public class SplashActivity extends SplashBaseActivity {

    private static final String TAG2 = SplashActivity.class.getSimpleName();

    @Override
    public void onAdClosed() {
        // showVipPage is inherited state. The VIP page opens before the timestamp is saved and
        // before the listener hears of the close.
        if (this.showVipPage) {
            SplashAdManager.getInstance().showVipPage(this);
        }

        // 每一次开屏广告关闭后更新广告展示时间
        LocalSettings.getInstance().setAdLastTime(System.currentTimeMillis());

        // Copying the static field into a local makes the null check and the call use the same
        // reference.
        AdLoader.AdShowListener listener = SplashBaseActivity.listener;
        if (listener != null) {
            listener.onAdClosed();
        }

    }

    @Override
    public void onAdError(int i, String s) {
        QLog.debug(TAG2, "showError : code : " + i + " " + s);
        AdLoader.AdShowListener listener = SplashBaseActivity.listener;
        if (listener != null) {
            listener.onShowError(i, s);
        }
        finishIfNeeded();
    }

    @Override
    public void onAdShown() {
        QLog.debug(TAG2, "showSuccess");
        AdLoader.AdShowListener listener = SplashBaseActivity.listener;
        if (listener != null) {
            listener.onAdShown();
        }
    }

    @Override
    public void onAdSkipped() {
        QLog.debug(TAG2, "adClose");
        AdLoader.AdShowListener listener = SplashBaseActivity.listener;
        if (listener != null) {
            // A skip is reported as onAdDestroyed. MainActivity's listener reacts to that by
            // calling onFirstLaunch.
            listener.onAdDestroyed();
        }
        // Unlike onAdClosed, both error and skip end this activity. finishIfNeeded avoids calling
        // finish() a second time when it is already finishing.
        finishIfNeeded();
    }

    private void finishIfNeeded() {
        if (!isFinishing()) {
            finish();
        }
    }

}
