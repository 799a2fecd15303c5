/*
 * Startup screen that decides between going straight to MainActivity and showing a splash ad
 * first. onCreate applies the full-screen theme and layout, then either skips the splash or waits
 * on the app view model's ready LiveData before trying the ad. The ad is gated by SplashAdManager
 * and by a minimum gap since the last ad time kept in LocalSettings. The static
 * SplashAdManager.adShowing flag is raised while an ad is up and lowered on close or error. Each
 * path that reaches the main page also finishes this activity.
 */
package com.pridelor.appbase.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import app.log.QLog;
import app.vip.MmkvSettings;
import com.pridelor.appbase.ui.MainActivity;
import com.pridelor.libbase.R;

import zallenor.ytdy.aatepdp.BaseActivity;
import zallenor.ytdy.aatepdp.LocalSettings;
import sdk.ad.core.AdLoader;
import SolroVik.Catalog.ad.AdInterceptor;
import zallenor.ytdy.splash.SplashAdManager;

public class StartActivity extends BaseActivity {
    private static final String TAG = StartActivity.class.getSimpleName();
    private LocalSettings appConfig;
    private Observer<Boolean> readyObserver;

    @Override
    public String getPageBaseName() {
        return "启动页面";
    }

    /**
     * Skipping the splash wins over everything. Otherwise the ad waits until the app view model
     * reports ready; readyLiveData hands a held true on once this page has started, so the ad is
     * asked for only with the page in front.
     */
    private void checkStartState() {
        if (appConfig.shouldSkipSplash()) {
            goToMainPage();
        } else {
            readyObserver = b -> {
                onReadyChanged(b);
            };
            getAppViewModel().readyLiveData.observe(this, readyObserver);
        }
    }

    private void onReadyChanged(Boolean b) {
        // Only a true value acts; false leaves the page waiting for a later change.
        if (b) {
            showSplashAd();
        }
    }


    private void goToMainPage() {
        QLog.debug(TAG, "startup goToMainPage");
        startMainActivity();
        QLog.debug(TAG, "startup goToMainPage end");
        // Finishing removes the start page from the back stack, so pressing back in MainActivity
        // does not return here.
        finish();
    }

    private void startMainActivity() {
        Intent it = new Intent(this, MainActivity.class);
        startActivity(it);
    }

    private static String getLogTag() {
        return TAG;
    }

    private void showSplashAd() {
        if (!SplashAdManager.getInstance().canShowSplashAd()) {
            goToMainPage();
            return;
        }

        long curTime = System.currentTimeMillis();
        // The millisecond difference is divided by 1000, so this holds seconds and is compared
        // as-is with the splash limit. For example, a last ad 90,000 ms ago gives 90, and a limit
        // of 120 then sends the user to the main page without an ad.
        long intervalHours = (curTime - LocalSettings.getInstance().getAdLastTime()) / 1000;
        long needIntervalTime = MmkvSettings.getInstance().getAdSplashLimit();
        if (intervalHours < needIntervalTime) {
            goToMainPage();
            return;
        }
        SplashAdManager.adShowing = true;
        // The ad time is stamped before the ad loads, so a show error still counts toward the next
        // interval.
        LocalSettings.getInstance().setAdLastTime(System.currentTimeMillis());
        //显示广告页面
        FrameLayout container = (FrameLayout) this.findViewById(R.id.container);
        AdLoader splashAd = new AdLoader.Builder().setSlotIndex(1).setShowListener(new AdLoader.AdShowListener() {
            private boolean skipped = false;

            @Override
            public void onAdDestroyed() {
                QLog.debug(getLogTag(), "adSkip");
                skipped = true;
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdClosed() {
                QLog.debug(getLogTag(), "adClose");
                SplashAdManager.adShowing = false;
                startMainActivity();
                // After a skip, the ad time is stamped again, so the next interval is counted from
                // the close rather than from the start of the ad.
                if (skipped) {
                    skipped = false;
                    LocalSettings.getInstance().setAdLastTime(System.currentTimeMillis());
                }
                finish();
            }

            @Override
            public boolean onAdClickBlocked(int i, String s) {
                // Here this is the listener object, not the activity.
                return AdInterceptor.shouldBlock(this, i, s);
            }

            @Override
            public void onShowError(int i, String s) {
                SplashAdManager.adShowing = false;
                goToMainPage();
            }
        }).build();
        splashAd.showSplash(container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that it applies to the
        // window and the inflated views.
        setTheme(R.style.AppThemeFullScreen);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        appConfig = LocalSettings.getInstance();
        checkStartState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer exists only when the splash was not skipped.
        if (readyObserver != null) {
            getAppViewModel().readyLiveData.removeObserver(readyObserver);
        }
    }
}
