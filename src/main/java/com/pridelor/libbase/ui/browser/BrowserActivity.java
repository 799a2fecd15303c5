/*
 * Hosts a web page in an AgentWeb view under a toolbar. The start address is taken from the intent
 * extras and data, and the toolbar is styled from an optional ColorConfig. onCreate settles the
 * address in three steps, and each step may overwrite currentUrl before getStartUrl turns it into
 * the loaded address. When a page starts, the web client records whether its host matches
 * ApiUrls.agreeBaseUrl. That flag decides whether app and device values are written into the
 * page's localStorage when it finishes, and whether the bridge's getUserInfo and skipAppMarket
 * respond. Page script reaches the activity through JsBridge to read those values as JSON, open an
 * app market, open a link, close the screen or trigger the VIP hook.
 */
package com.pridelor.libbase.ui.browser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.pridelor.libbase.R;

import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import zallenor.ytdy.aatepdp.DeveloperUtil;
import zallenor.ytdy.aatepdp.ApiUrls;
import zallenor.ytdy.aatepdp.BaseActivity;
import zallenor.ytdy.aatepdp.BaseApplication;
import zallenor.ytdy.aatepdp.LocalSettings;
import app.lib.base.util.MarketHelper;
import app.core.base.util.AppInfoUtils;
import app.base.util.UuidProvider;
import zallenor.ytdy.aatepdp.exception.StateException;
import app.video.common.style.ColorConfig;
import app.common.base.ui.web.CustomWebLayout;
import app.log.QLog;
import app.lib.log.crash.CrashReportHelper;
import app.language.locale.LocaleManager;
import com.gyf.immersionbar.ImmersionBar;
import logging.core.log.AdLogger;

/**
 * 浏览器Activity，采用AgentWeb
 */
public class BrowserActivity extends BaseActivity {

    /**
     * Intent extra keys read by parseIntent; the launch helpers below pass the address as intent
     * data instead of through URL_EXTRA.
     */
    public static final String TITLE_EXTRA = "title";
    public static final String URL_EXTRA = "url";
    private static final String TAG = BrowserActivity.class.getSimpleName();
    public static final String USER_AGREEMENT_URL = ApiUrls.userAgreementUrl;
    public static final String SECRET_URL = ApiUrls.secretUrl;
    /**
     * Null until onCreate builds it, and stays null if onCreate throws first, which is why every
     * lifecycle method checks it.
     */
    public AgentWeb agentWeb;
    private ColorConfig toolbarStyle;
    private CustomWebLayout webLayout;
    /**
     * Fallback address used when no intent step yields a valid URL; parseIntent, getIntentData and
     * the data-URI step in onCreate may each overwrite it in turn.
     */
    private String currentUrl = "http://default-page.example/fix/";
    /**
     * Written by onPageStarted on the UI thread but read by JsBridge methods, which WebView calls
     * on its own background thread; volatile makes the latest value visible there.
     */
    private volatile boolean ownPage;
    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Injection relies on onPageStarted having set ownPage for this same load.
            super.onPageFinished(view, url);
            if (ownPage) {
                injectLocalStorage();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The flag is recomputed on every page start, so navigating from an own page to
            // another host clears it before that host finishes loading.
            QLog.info("Info", "BaseWebActivity onPageStarted");
            // The app's data and the market calls serve only the app's own pages.
            ownPage = url != null && Objects.equals(Uri.parse(url).getHost(), Uri.parse(ApiUrls.agreeBaseUrl).getHost());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Defers entirely to AgentWeb's client, whose handling of other pages and unknown
            // links is configured in the builder in onCreate.
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    /**
     * Writes eight key/value pairs into the current page's localStorage, using the same key fields
     * that getUserInfo returns, so a page can read the values either way; called from
     * onPageFinished on the UI thread.
     */
    private void injectLocalStorage() {
        String packageName = AppInfoUtils.getPackageName(this);
        String channel = ((BaseApplication) getApplication()).getChannel();
        String uuid;
        // When LocalSettings reports isShowPrivacy as true, no UUID is read and the literal
        // placeholder NotEnable is stored instead.
        if (!LocalSettings.getInstance().isShowPrivacy()) {
            uuid = new UuidProvider(this).getUuid();
        } else {
            uuid = "NotEnable";
        }
        String appVersionCode = String.valueOf(AppInfoUtils.getVersionCode(this));
        String systemVer = Build.VERSION.RELEASE;
        String deviceBrand = Build.BRAND;
        String deviceModel = Build.MODEL;
        // An empty UUID is only reported; injection still proceeds and stores the empty value.
        if (TextUtils.isEmpty(uuid)) {
            QLog.debug(TAG, "uuidValue is null");
            CrashReportHelper.reportException(new Exception("客户端 uuidValue is null"));
        }
        // Each setItem is a separate script with its value placed inside single quotes; the null
        // callback discards results, and the catch only covers exceptions thrown on the Java side.
        try {
            webLayout.getWebView().evaluateJavascript("window.localStorage.setItem('" + packageNameKey + "','" + packageName + "');", null);

            webLayout.getWebView().evaluateJavascript("window.localStorage.setItem('" + appVersionCodeKey + "','" + appVersionCode + "');", null);

            webLayout.getWebView().evaluateJavascript("window.localStorage.setItem('" + systemVerKey + "','" + systemVer + "');", null);

            webLayout.getWebView().evaluateJavascript("window.localStorage.setItem('" + deviceBrandKey + "','" + deviceBrand + "');", null);

            webLayout.getWebView().evaluateJavascript("window.localStorage.setItem('" + deviceModelKey + "','" + deviceModel + "');", null);

            webLayout.getWebView().evaluateJavascript("window.localStorage.setItem('" + uuidKey + "','" + uuid + "');", null);

            webLayout.getWebView().evaluateJavascript("window.localStorage.setItem('" + channelKey + "','" + channel + "');", null);

            // openId is always written as an empty string.
            webLayout.getWebView().evaluateJavascript("window.localStorage.setItem('" + openIdKey + "','');", null);

        } catch (Exception exception) {
            CrashReportHelper.reportException(exception);
        }
    }

    /**
     * Returns the language of the app-chosen locale, or of the system locale when LocaleManager
     * follows the system.
     */
    private String getLanguageCode() {
        Locale appLocale;
        boolean isFollowSystem = LocaleManager.isFollowingSystem();
        if (!isFollowSystem) {
            appLocale = LocaleManager.getAppLocale();
        } else {
            appLocale = LocaleManager.getSystemLocale();
        }
        return appLocale.getLanguage();
    }


    private void parseIntent() throws IllegalArgumentException {
        AdLogger.log("parseIntent");
        Intent intent = getIntent();
        if (intent != null) {
            String title = null;
            String url = null;
            if (intent.hasExtra(TITLE_EXTRA)) {
                title = intent.getStringExtra(TITLE_EXTRA);
            }
            if (intent.hasExtra(URL_EXTRA)) {
                try {
                    url = intent.getStringExtra(URL_EXTRA);
                    // Any value starting with http, including https, is kept unchanged.
                    if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https")) {
                        url = "https://" + url;
                    }
                    if (!TextUtils.isEmpty(url)) {
                        currentUrl = new URL(url).toString();
                    }

                    AdLogger.log("param url:" + url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * These keys name the entries both in localStorage and in the getUserInfo JSON, so renaming
     * one changes what pages read in both places.
     */
    public String packageNameKey = "packageName";

    public String uuidKey = "uuid";

    public String appVersionCodeKey = "appVersionCode";

    public String systemVerKey = "systemVer";

    public String deviceBrandKey = "deviceBrand";

    public String deviceModelKey = "deviceModel";

    public String channelKey = "channel";

    public String openIdKey = "openId";

    /**
     * Fires an intent with no action whose data is the join_qq_link string resource; it returns
     * false instead of throwing when startActivity fails, for example when no activity can handle
     * the link.
     */
    private boolean joinQqGroup() {
        Intent intent = new Intent();
        intent.setData(Uri.parse(getResources().getString(R.string.join_qq_link)));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Restores the default status bar look; onCreate calls it before any style is known and again
     * in the unstyled branch.
     */
    private void resetToolbar() {
        enableLightStatusBar();
    }

    /**
     * Registered in onCreate under the name androidInstance. The private constructor means only
     * this activity creates instances, and each instance reads the activity's ownPage flag.
     */
    public final class JsBridge {
        private JsBridge() {
        }

        @JavascriptInterface
        public void skipAppMarket(String packageName) {
            // Market requests from pages on other hosts are silently dropped.
            if (!ownPage) {
                return;
            }
            // A null or empty package name opens the market in general instead of a specific app's
            // listing.
            if (!TextUtils.isEmpty(packageName)) {
                MarketHelper.getInstance().openAppMarket(BrowserActivity.this, packageName);
            } else {
                MarketHelper.getInstance().openMarket(BrowserActivity.this);
            }
        }

        @JavascriptInterface
        public void onQQGroup() {
            joinQqGroup();
        }

        @JavascriptInterface
        public void onBack() {
            // Lets page script close the screen directly.
            finish();
        }

        @JavascriptInterface
        public void onVipPage() {
            BrowserActivity.this.onVipPageClicked();
        }

        @JavascriptInterface
        public String getUserInfo() {
            // Pages on other hosts receive null instead of the JSON.
            if (!ownPage) {
                return null;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put(channelKey, ((BaseApplication) getApplication()).getChannel());
            // Same UUID rule as injectLocalStorage: placeholder NotEnable when isShowPrivacy is
            // true.
            map.put(uuidKey, !LocalSettings.getInstance().isShowPrivacy() ? new UuidProvider(BrowserActivity.this).getUuid() : "NotEnable");
            map.put(appVersionCodeKey, String.valueOf(AppInfoUtils.getVersionCode(BrowserActivity.this)));
            map.put(systemVerKey, Build.VERSION.RELEASE);
            map.put(deviceBrandKey, Build.BRAND);
            map.put(deviceModelKey, Build.MODEL);
            map.put(packageNameKey, AppInfoUtils.getPackageName(BrowserActivity.this));
            try {
                map.put(openIdKey, "");
            } catch (Exception ex) {
                CrashReportHelper.reportException(ex);
            }
            // Fixed extra field absent from localStorage, so the JSON carries nine keys against
            // the eight injected values.
            map.put("qnetSdkCode", "0");
            JSONObject jsonObject = new JSONObject(map);
            QLog.debug(BrowserActivity.getTag(), "UserInfo.jsonObject : " + jsonObject.toString());
            // An empty UUID is reported, but the JSON is still returned with it.
            if (TextUtils.isEmpty(map.get(uuidKey))) {
                CrashReportHelper.reportException(new Exception("客户端 uuidValue is null"));
            }
            return jsonObject.toString();
        }
    }

    public BrowserActivity() {
    }

    /**
     * Puts the address in intent data, where onCreate's data-URI step picks it up. NEW_TASK allows
     * starting from a non-activity Context such as an application context.
     */
    public static void launch(final String url, final Context context) {
        final Intent intent = new Intent(context, BrowserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Copies each received page title into the toolbar.
     */
    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setToolbarTitle(title);
        }
    };

    private void getIntentData(Intent intent) {

        QLog.info("getIntentData ");
        if (intent != null) {
            try {
                Uri data = intent.getData();
                if (data == null) {
                    AdLogger.logError("getData null");
                    return;
                }
                String url = data.getQueryParameter("url");
                if (!TextUtils.isEmpty(url) && !url.contains("http") && !url.contains("https")) {
                    url = "https://" + url;
                }
                if (!TextUtils.isEmpty(url)) {
                    currentUrl = new URL(url).toString();
                }

            } catch (Exception e) {
                AdLogger.logError("Exception," + e);
            }
        }
    }

    /**
     * Stores the ColorConfig under toolbarStyle, which onCreate reads back with
     * getSerializableExtra.
     */
    public static void launchWithStyle(final String url, final Context context,final ColorConfig toolbarStyle) {
        final Intent intent = new Intent(context, BrowserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        intent.putExtra("toolbarStyle",toolbarStyle);
        context.startActivity(intent);
    }

    /**
     * Same as launch, with the arguments in the other order.
     */
    public static void launchFromContext(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        QLog.info("Info", "onResult:" + requestCode + " onResult:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Order matters here: toolbar setup, then address resolution, then the bridge and AgentWeb,
     * then styling. Any exception thrown inside the try stops the remaining steps.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        ImmersionBar.with(this).init();
        resetToolbar();
        initToolbar();
        setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_back_black, null));
        try {
            parseIntent();
            // Runs after parseIntent, so a valid url query parameter overrides the url extra.
            getIntentData(getIntent());
            Intent intent = getIntent();
            if (intent != null) {
                try {
                    Uri data = intent.getData();
                    String url;
                    // Throws when there is no data; the exception is swallowed and currentUrl
                    // keeps the value from the earlier steps. Otherwise the full data URI replaces
                    // whatever those steps set.
                    url = Objects.requireNonNull(data).toString();
                    if (!TextUtils.isEmpty(url) && !url.contains("http") && !url.contains("https")) {
                        url = "https://" + url;
                    }
                    if (!TextUtils.isEmpty(url)) {
                        currentUrl = new URL(url).toString();
                    }
                } catch (Exception ignored) {
                }
            }
            if (currentUrl != null) {
                // Null when the intent was not started through launchWithStyle.
                toolbarStyle = (ColorConfig) intent.getSerializableExtra("toolbarStyle");
            }

            LinearLayout container = findViewById(R.id.container);
            long startTime = System.currentTimeMillis();
            webLayout = new CustomWebLayout(this);
            // Added before AgentWeb wraps the layout and loads, so the bridge exists from the
            // first page onward.
            webLayout.getWebView().addJavascriptInterface(new JsBridge(),"androidInstance");
            // Fills the container, attaches both clients, uses strict security checks and asks
            // before opening other apps, then loads the address from getStartUrl.
            agentWeb = AgentWeb.with(this).setAgentWebParent(container, new LinearLayout.LayoutParams(-1, -1)).closeIndicator().setWebChromeClient(webChromeClient).setWebViewClient(webViewClient).setMainFrameErrorView(R.layout.agentweb_error_page, -1).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).setWebLayout(webLayout).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK).interceptUnkownUrl().createAgentWeb().ready().go(getStartUrl());
            long endTime = System.currentTimeMillis();
            QLog.info("Info", "init used time:" + (endTime - startTime));
            if (toolbarStyle != null) {
                setToolbarBackgroundColor(getResources().getColor(toolbarStyle.getBackgroundColorResId()));
                setTitleColor(getResources().getColor(toolbarStyle.getTitleTextColorResId()));
                setDividerColor(getResources().getColor(toolbarStyle.getBottomLineColor()));
                // A dark style keeps the black back icon set above; a light style swaps in the
                // white icon.
                if (toolbarStyle.isDark()) {
                    enableLightStatusBar();
                } else {
                    disableLightStatusBar();
                    setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_back_white, null));
                }
            } else {
                // Default look: white toolbar, dark title and a visible divider.
                setToolbarBackgroundColor(getResources().getColor(R.color.white));
                setTitleColor(getResources().getColor(R.color.color_ff1a1a1a));
                showDivider();
                resetToolbar();
            }
        } catch (Exception exception) {
            QLog.debug(TAG, "error : " + exception.getMessage());
            // Any failure is reported together with the address resolved so far.
            CrashReportHelper.reportException(new StateException("intent.url = " + currentUrl));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (agentWeb != null) {
            // Called after super, so the web view is destroyed last.
            agentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb consumes the key, the activity's default handling is skipped.
        if ((agentWeb != null) && (agentWeb.handleKeyEvent(keyCode, event))) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (null != agentWeb) {
            // The web view is paused before the activity itself.
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        if (null != agentWeb) {
            // The web view is resumed before the activity itself.
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    public String getStartUrl() {
        // The address AgentWeb loads is currentUrl after passing through DeveloperUtil.buildUrl,
        // not currentUrl itself.
        String url = DeveloperUtil.buildUrl(this, currentUrl);
        QLog.debug(TAG, "getUrl:" + url);
        return url;
    }

    /**
     * Empty here; the bridge's onVipPage calls it, and subclasses can override it.
     */
    public void onVipPageClicked() {
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public String getPageBaseName() {
        // Fixed label returned to BaseActivity.
        return "浏览器页面";
    }

}
