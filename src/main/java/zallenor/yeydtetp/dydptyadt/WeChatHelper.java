package zallenor.yeydtetp.dydptyadt;

import android.graphics.Bitmap;

import zallenor.ytdy.aatepdp.BaseApplication;
import com.qingot.common.Constants;
import com.qingot.data.ConfigInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.melnodex.audio.changer.R;

import toolkit.common.util.ResourceHelper;
import com.blankj.utilcode.util.ImageUtils;

/**
 * Keeps a lazily created WeChat API handle and shares webpages through it. getAppId prefers a
 * runtime override, then the ConfigInfo value, then the constant from Constants. isWeChatInstalled
 * and getApi create the handle on first use. shareWebpage uses api directly, so one of those, or
 * initApi, must have run first.
 */
public class WeChatHelper {
    public static IWXAPI api;
    /**
     * An empty string means no override. Because initApi runs only while api is null, changing
     * this after creation does not affect the existing handle unless initApi is called again.
     */
    public static String appIdOverride = "";

    public static void initApi() {
        api = WXAPIFactory.createWXAPI(BaseApplication.getInstance().getBaseContext(), getAppId(), true);
        // The app is registered with the same id used to create the handle.
        api.registerApp(getAppId());
    }

    public static boolean isWeChatInstalled() {
        if (api == null) {
            initApi();
        }

        boolean result = api.isWXAppInstalled();

        if (!result) {
            // As a side effect, a toast tells the user when WeChat is missing.
            ToastHelper.showToastById(R.string.prompt_no_wechat_installed);
        }

        return result;
    }

    public static String getAppId() {
        String appId = "";

        if (appIdOverride.isEmpty()) {
            appId = ConfigInfo.getInstance().getWxAppId();
        } else {
            appId = appIdOverride;
        }

        // For example, with no override and a null or empty id from ConfigInfo, the constant
        // fallback is returned.
        if (appId == null || appId.length() <= 0) {
            appId = Constants.WX_APP_ID;
        }

        return appId;
    }

    public static String buildTransaction(final String type) {
        // A null type yields just the current milliseconds; "Req" yields "Req" followed by those
        // milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void setAppId(String val) {
        appIdOverride = val;
    }

    public static IWXAPI getApi() {
        if (api == null) {
            initApi();
        }

        return api;
    }

    public static void shareWebpage(String webpageUrl, int whichScene) {
        // A null or empty URL returns without sending anything.
        if (webpageUrl == null || webpageUrl.length() == 0) {
            return;
        }

        // 初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.description = ResourceHelper.getString(R.string.app_share_desc);
        msg.title = ResourceHelper.getString(R.string.app_name);
        // The thumbnail is the app's own launcher icon, converted to a bitmap and then to bytes.
        Bitmap bmp = ImageUtils.drawable2Bitmap(BaseApplication.getInstance().getApplicationInfo().loadIcon(BaseApplication.getInstance().getPackageManager()));
        msg.thumbData = ImageUtils.bitmap2Bytes(bmp);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("Req");
        req.message = msg;
        // The scene is supplied by the caller and passed to WeChat unchanged.
        req.scene = whichScene;

        // 调用api接口，发送数据到微信
        api.sendReq(req);
    }
}
