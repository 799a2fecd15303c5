package com.pridelor.adlibrary.ui;

import android.app.Activity;
import android.os.Bundle;

import app.core.ads.AdManager;

/**
 * Transparent host for full-screen and reward video ads requested without an Activity: it loads or
 * shows the loader cached under "ad_solt_id" with itself as the Activity, then finishes.
 */
public class HelperActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String adSlotId = getIntent().getStringExtra("ad_solt_id");
        if (getIntent().getBooleanExtra("IS_SHOW_TENCENT_FULL_VIDEO", false)) {
            AdManager.getInstance().showFullScreenAd(this, adSlotId);
        } else if (getIntent().getBooleanExtra("IS_SHOW_TT_REWARD_VIDEO", false)) {
            AdManager.getInstance().showRewardVideoAd(this, adSlotId);
        } else {
            AdManager.getInstance().loadFullScreenAdView(this, adSlotId);
        }
        finish();
    }
}
