package com.pridelor.paylibrary.web;

import android.net.Uri;
import android.webkit.WebView;

import app.base.TransparentStatusActivity;
import pay.sdk.core.ActivityNames;

/**
 * The pay library's browser: shows the page of the intent's data URL, as the pay pages' banners
 * open it.
 */
public class BrowserActivity extends TransparentStatusActivity {

    @Override
    public String getLayoutName() {
        return ActivityNames.PAY_BROWSE_ACTIVITY;
    }

    @Override
    public void initData() {
        Uri url = getIntent().getData();
        if (url == null) {
            finish();
            return;
        }
        WebView webView = findViewById(getIdResId("qnet_pay_browse_web"));
        webView.loadUrl(url.toString());
    }
}
