/*
 * Web page screen built on the library browser activity, plus the page addresses the app opens in
 * it. The URL constants join ApiUrls bases with fixed paths. The static launchers start this
 * activity with the address as intent data and a new-task flag. After the base onCreate, a
 * PayAdManager is bound to the page, and the VIP-page callback opens the pay flow. The reported
 * page name depends on the start address, and the suffix is fixed.
 */
package com.pridelor.appbase.ui.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import pay.sdk.core.PayAdManager;
import app.video.common.style.ColorConfig;
import zallenor.ytdy.aatepdp.ApiUrls;

public class BrowserActivity extends com.pridelor.libbase.ui.browser.BrowserActivity {
    public static final String TITLE_KEY = "title";
    public static final String URL_KEY = "url";

    /**
     * Paths are appended to agreeBaseUrl exactly as written, with no separator added, so a leading
     * slash here stays in the result.
     */
    public static final String FEEDBACK_URL = ApiUrls.agreeBaseUrl + "/feedback/common";
    public static final String EXTRA_BASE_URL = ApiUrls.userAgreementUrl;
    public static final String SECRET_URL = ApiUrls.secretUrl;

    private static final String FIX_BASE_URL = "http://host.example/fix/";
    //常见问题

    public static final String FAQ_URL = ApiUrls.agreeBaseUrl + "image/faq";
    //产品介绍
    public static final String PRODUCT_INTRO_URL = ApiUrls.agreeBaseUrl + "image/productIntro";
    //添加订单
    public static final String ADD_ORDER_URL = ApiUrls.agreeBaseUrl + "image/addOrderNo";
    //教程
    public static final String TUTORIAL_URL = ApiUrls.agreeBaseUrl + "image/tutorial";

    //权限信息说明界面
    public static final String APP_PERMISSION_INFO_URL = ApiUrls.agreeBaseUrl + "permissionInfo/app";
    //协议界面地址
    public static final String AGREE_URL = ApiUrls.agreeUrl;
    //免责声明
    public static final String DISCLAIMER_URL = ApiUrls.agreeBaseUrl + "image/disclaimer";
    public static final String FACE_PERMISSION_INFO_URL = ApiUrls.agreeBaseUrl + "/face/permissionInfo";
    public static final String FACE_DESCRIBE_URL = ApiUrls.agreeBaseUrl + "/face/appDescribe";
    //个人说明信息界面URL
    public static final String PERSONAL_INFO_URL = ApiUrls.agreeBaseUrl + "/personal/information";
    //第三方信息界面URL
    public static final String TRIPARTITE_INFO_URL = ApiUrls.agreeBaseUrl + "/tripartite/information";

    //评价页面
    public static final String EVALUATE_URL = ApiUrls.agreeBaseUrl + "image/evaluate";
    //开发者信息
    public static final String DEVELOPER_INFO_URL = ApiUrls.developerUrl;
    //作品推荐
    public static final String APP_WORK_RECOMMEND_URL = ApiUrls.agreeBaseUrl + "image/appWorkRecommend";

    public static final String SOUND_TRANSFORMER_URL = ApiUrls.agreeBaseUrl + "sound_transformer_category";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as the application, start the page.
     */
    public static void startBrowser(String url, Context context) {
        Intent it = new Intent(context, BrowserActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setData(Uri.parse(url));
        context.startActivity(it);
    }

    public static void startBrowserWithStyle(String url, Context context, ColorConfig style) {
        Intent it = new Intent(context, BrowserActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setData(Uri.parse(url));
        // ColorConfig is passed through the "toolbarStyle" extra, so it must be Serializable or
        // Parcelable.
        it.putExtra("toolbarStyle", style);
        context.startActivity(it);
    }

    /**
     * Builds the same intent as startBrowser, with the arguments in the other order.
     */
    public static void openUrl(Context context, String url) {
        Intent it = new Intent(context, BrowserActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setData(Uri.parse(url));
        context.startActivity(it);
    }

    public void initView() {
        // Bound after the base's onCreate so the base views already exist.
        new PayAdManager().bind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * The page's onVipPage call opens the VIP page, as the mine header's VIP click does. The
     * bridge calls in on its own thread, so the pay page is opened on the main thread.
     */
    @Override
    public void onVipPageClicked() {
        runOnUiThread(() -> new PayAdManager().startPay(this));
    }

    @Override
    public String getPageBaseName() {
        String url = getStartUrl();
        // The question mark is escaped because split takes a regular expression. For example,
        // "…sound_transformer_category?from=home" splits into the bare address and "from=home",
        // and only the first part is compared.
        String[] tempStrings = url.split("\\?");
        // The length test covers an address that is just "?": split drops trailing empty strings
        // and returns an empty array.
        if (tempStrings.length > 0) {
            String urlWithoutParam = tempStrings[0];
            // Only an exact match of the part before any query gets the custom name; every other
            // address keeps the base name.
            if (SOUND_TRANSFORMER_URL.equals(urlWithoutParam)) {
                return "语音变声教程网页页面";
            }
        }
        return super.getPageBaseName();
    }

    @Override
    public String getPageSuffix() {
        // The suffix stays the same whatever the address.
        return "BrowserActivity";
    }
}
