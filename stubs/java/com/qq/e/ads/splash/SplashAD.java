// Plain stand-in for the GDT ad SDK, which is not served: only the members the app calls; a splash
// fetch answers a plain ad.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

/**
 * fetchAdOnly answers onADLoaded, unless a test has made fetches fail ("no ad"). showAd puts the
 * word "Ad" with a "Skip" in the corner into the container and answers onADPresent and onADExposure,
 * then onADTick each second for five seconds and onADDismissed; a tap on "Ad" answers onADClicked,
 * a tap on "Skip" dismisses at once.
 */
public class SplashAD {
    private static final long SHOW_MILLIS = 5000;
    private static final long TICK_MILLIS = 1000;
    private static boolean failLoads;
    private final Context context;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.listener = listener;
    }

    /** For a test's own call: while true, fetches answer "no ad". */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public void fetchAdOnly() {
        if (failLoads) {
            AdError.postNoAd(listener::onNoAD);
            return;
        }
        handler.post(() -> listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000));
    }

    public void showAd(ViewGroup container) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(0x90, 0xCA, 0xF9));
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setTextColor(Color.BLACK);
        ad.setTextSize(48);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(v -> listener.onADClicked());
        view.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        TextView skip = new TextView(context);
        skip.setText("Skip");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(Color.DKGRAY);
        skip.setPadding(24, 12, 24, 12);
        skip.setOnClickListener(v -> dismiss());
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        container.removeAllViews();
        container.addView(view);
        listener.onADPresent();
        listener.onADExposure();
        remaining = SHOW_MILLIS;
        tick();
    }

    private void tick() {
        listener.onADTick(remaining);
        if (remaining == 0) {
            dismiss();
            return;
        }
        remaining -= TICK_MILLIS;
        handler.postDelayed(this::tick, TICK_MILLIS);
    }

    private void dismiss() {
        handler.removeCallbacksAndMessages(null);
        listener.onADDismissed();
    }

    public Map<String, Object> getExtraInfo() {
        return Collections.emptyMap();
    }
}
