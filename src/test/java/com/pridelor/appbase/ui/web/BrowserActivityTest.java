package com.pridelor.appbase.ui.web;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.pridelor.libbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

import zallenor.ytdy.aatepdp.BaseApplication;
import zallenor.ytdy.aatepdp.LocalSettings;

@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserActivityTest.TestApp.class)
public class BrowserActivityTest {

    public static class TestApp extends BaseApplication {
    }

    @Test
    public void theBrowserLoadsTheIntentUrlWithTheAppsParameters() {
        LocalSettings.getInstance().initStorage(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .setData(Uri.parse(BrowserActivity.FAQ_URL));
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(BrowserActivity.FAQ_URL + "?"));
        assertTrue(loaded, loaded.contains("packageName=" + activity.getPackageName()));
    }
}
