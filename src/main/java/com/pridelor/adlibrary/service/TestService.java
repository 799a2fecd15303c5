/*
 * Shows a debug overlay. The first start adds a TextView as a floating window at the top left, and
 * every start command rewrites its text from the static TestBean fields. The window is removed
 * when the service is destroyed.
 */
package com.pridelor.adlibrary.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Debug overlay: shows the TestBean fields of the last ad request in a small floating window
 * while the service runs.
 */
public class TestService extends Service {

    private TextView stateView;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The view is created and added only once, so repeated starts update the same window
        // instead of stacking new ones.
        if (stateView == null) {
            stateView = new TextView(this);
            stateView.setBackgroundColor(0x99000000);
            stateView.setTextColor(0xFFFFFFFF);
            // The window wraps its text and is not focusable, so key input goes to the app beneath
            // it.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(stateView, params);
        }
        // Shows showCount against isNewUserCount and labels the user new or old. The holiday line
        // appears only when isHoliday is set.
        stateView.setText("advertiser: " + TestBean.advertiser + "\nappId: " + TestBean.appId
                + "\nsubName: " + TestBean.subName + "\nadSlotId: " + TestBean.adSoltId
                + "\nadType: " + TestBean.adType + "\nposId: " + TestBean.posId
                + "\nnewUserId: " + TestBean.newUserId + "\nshowCount: " + TestBean.showCount
                + " / " + TestBean.isNewUserCount + (TestBean.isNewUser ? " new" : " old")
                + (TestBean.isHoliday ? "\nholiday" : ""));
        // If the system kills the service, it is not restarted until it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (stateView != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(stateView);
        }
        super.onDestroy();
    }
}
