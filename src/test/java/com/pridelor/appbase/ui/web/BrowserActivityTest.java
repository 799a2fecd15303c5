/*
 * Tests BrowserActivity opened on the FAQ URL. The loaded URL gets a query string that includes
 * the package name. The script bridge registered as "androidInstance" gives user info only while
 * the page started on the app's own site. Once the pay flow is stored, the bridge's onVipPage
 * starts PayExecuteActivity. Each test initialises LocalSettings storage before the activity is
 * built.
 */
package com.pridelor.appbase.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.pridelor.libbase.R;
import com.pridelor.paylibrary.ui.PayExecuteActivity;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import network.http.core.HttpManager;
import pay.sdk.core.PayDataStore;
import pay.sdk.core.PayRepository;
import server.ApiServer;
import zallenor.ytdy.aatepdp.BaseApplication;
import zallenor.ytdy.aatepdp.LocalSettings;
import testing.Await;

@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserActivityTest.TestApp.class)
public class BrowserActivityTest {

    public static class TestApp extends BaseApplication {
    }

    @Test
    public void theBrowserLoadsTheIntentUrlWithTheAppsParameters() {
        // Storage must be ready before the activity reads settings for the URL parameters.
        LocalSettings.getInstance().initStorage(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .setData(Uri.parse(BrowserActivity.FAQ_URL));
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // Parameters are appended as a query string, so the URL starts with the FAQ URL plus "?".
        assertTrue(loaded, loaded.startsWith(BrowserActivity.FAQ_URL + "?"));
        assertTrue(loaded, loaded.contains("packageName=" + activity.getPackageName()));
    }

    @Test
    public void onlyTheAppsOwnPagesGetTheUserInfo() {
        LocalSettings.getInstance().initStorage(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .setData(Uri.parse(BrowserActivity.FAQ_URL));
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        com.pridelor.libbase.ui.browser.BrowserActivity.JsBridge bridge =
                (com.pridelor.libbase.ui.browser.BrowserActivity.JsBridge) shadowOf(webView).getJavascriptInterface("androidInstance");
        // Robolectric's WebView loads no page, so the client's page-start callback is called by
        // hand with the loaded URL.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, shadowOf(webView).getLastLoadedUrl(), null);
        assertTrue(bridge.getUserInfo().contains(activity.getPackageName()));

        // A link on the page leads to another site.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://elsewhere.example/page", null);
        // After a page on another host starts, the bridge returns null.
        assertNull(bridge.getUserInfo());
    }

    @After
    public void stopServer() {
        ApiServer.stop();
        // The pay config the app loaded stays in memory; later tests start unpaid and closed.
        PayDataStore.getInstance().clearAll();
    }

    @Test
    public void thePagesOnVipPageCallOpensThePayPage() throws Exception {
        ApiServer.start();
        // Sets the base URL before the pay flow request is made.
        HttpManager.getInstance().setBaseUrl("http://www.service.example:27016/");
        new PayRepository().loadPayFlow(null);
        // A non-empty HAS_PAY value marks the pay flow as stored.
        Await.until(() -> !PayDataStore.getInstance().getString(PayDataStore.HAS_PAY).isEmpty());
        LocalSettings.getInstance().initStorage(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .setData(Uri.parse(BrowserActivity.FAQ_URL));
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        Object bridge = shadowOf(webView).getJavascriptInterface("androidInstance");
        ((com.pridelor.libbase.ui.browser.BrowserActivity.JsBridge) bridge).onVipPage();
        // Runs the posted work that starts the pay page.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayExecuteActivity.class.getName(), next.getComponent().getClassName());
    }
}
