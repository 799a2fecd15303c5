/*
 * Wraps third-party login, one-tap number verification and analytics setup behind one shared
 * LoginManager instance. Static setup (initVerifySdk, which ends by calling init) stores the
 * application context, starts the SDKs and then asks the server whether a stored login is still
 * bound. Login calls map a LoginPlatform to a share-SDK platform, fetch the user's profile, save
 * it through UserInfoManager and report back to the caller's LoginListener. Separately, registered
 * LoginCallback listeners hear success, progress or error through the notify methods, which other
 * classes such as LoginViewModel call.
 */
package app.base.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.pridelor.login.R;
import com.pridelor.login.UserInfoManager;
import com.pridelor.login.http.entity.bean.CheckLoginValidBean;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import network.http.core.ApiClient;
import network.http.core.callback.ApiCallback;
import network.http.core.callback.ApiListener;
import network.http.core.error.ApiException;

import network.http.core.model.QApiResult;

import app.log.QLog;
import app.recorder.login.listener.LoginListener;
import app.recorder.login.platform.LoginPlatform;
import app.user.UserCenter;
import app.account.callback.PushTokenCallback;
import app.module.login.LogoutManager;
import app.common.login.exception.ChainedException;

/**
 * The context and the initialized flag are static and shared by every caller, while the listener
 * list belongs to the single instance returned by getInstance.
 */
public class LoginManager {
    private static final String TAG = "LoginManager";
    /**
     * Set at the very start of initVerifySdk, before any SDK call, so it stays true even if
     * verification-SDK init later fails.
     */
    private static boolean initialized;
    /**
     * Kept in registration order; addListener does not check for duplicates, so a callback added
     * twice is notified twice.
     */
    private ArrayList<LoginCallback> listeners = new ArrayList<>();
    /**
     * Null until init runs; getLoginTypeName and revokeAuth both read it, so they depend on init
     * having been called first.
     */
    private static Context appContext;
    private PushTokenCallback pushTokenCallback;

    private LoginManager() {

    }

    /**
     * Every call returns the same instance, which the holder class creates on first use.
     */
    public static LoginManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Only QQ and WEIXIN have a direct counterpart; every other platform maps to MORE, which
     * fetchPlatformInfo treats as unknown. A null platform throws NullPointerException from the
     * switch.
     */
    private SHARE_MEDIA toShareMedia(LoginPlatform loginSource) {
        SHARE_MEDIA media;
        switch (loginSource) {
            case QQ:
                media = SHARE_MEDIA.QQ;
                break;
            case WEIXIN:
                media = SHARE_MEDIA.WEIXIN;
                break;
            default:
                media = SHARE_MEDIA.MORE;
                break;
        }
        return media;
    }

    public static void setDebugMode(boolean debugMode) {
        JVerificationInterface.setDebugMode(debugMode);
    }

    public static Context getContext() {
        return appContext;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.preInit(context, appKey, channel);
    }

    private String getLoginTypeName(SHARE_MEDIA share_media) {
        // Before init stores a context there are no resources to read, so the type name falls back
        // to an empty string.
        if (appContext == null) {
            return "";
        }
        SHARE_MEDIA temp = share_media;
        String loginType;
        switch (temp) {
            case QQ:
                loginType = appContext.getResources().getString(R.string.login_type_qq);
                break;
            case WEIXIN:
                loginType = appContext.getResources().getString(R.string.login_type_wx);
                break;
            // MORE, which LoginViewModel uses when saving server-side logins, shares the
            // phone-verification label with any other platform.
            case MORE:
            default:
                loginType = appContext.getResources().getString(R.string.login_type_verify_phone);
                break;
        }
        return loginType;
    }

    /**
     * The context is stored first so that later calls such as getLoginTypeName can read resources;
     * checkLoginValid runs last, after storage and analytics are set up.
     */
    public static void init(Context context) {
        appContext = context;
        MMKV.initialize(context);
        UMConfigure.init(context, 1, null);
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
        checkLoginValid();
    }

    /**
     * Passes the activity result on to UMShareAPI unchanged, using the share API instance for the
     * given context.
     */
    public static void onActivityResult2(Context context, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns at once when nobody is logged in. Otherwise a GET to /user/checkBind decides: an
     * unbound result logs the user out, while a request failure is only logged, so the local login
     * survives network errors.
     */
    public static void checkLoginValid() {
        if (!UserInfoManager.getInstance().isLogin()) {
            return;
        }
        QLog.debug(TAG, "checkLoginValid");
        ApiClient.get("/user/checkBind")
                .execute(new ApiCallback<QApiResult<CheckLoginValidBean>, CheckLoginValidBean>(new ApiListener<CheckLoginValidBean>() {
                    @Override
                    public void onError(ApiException e) {
                        QLog.debug(TAG, "检查登录是否失效失败 : " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(CheckLoginValidBean checkLoginValidBean) {
                        QLog.debug(TAG, "检查登录是否失效成功 : " + checkLoginValidBean.isBind());
                        if (!checkLoginValidBean.isBind()) {
                            // Logout runs before the user center refresh, so the refresh sees the
                            // logged-out state.
                            LogoutManager.getInstance().logout(null);
                            UserCenter.getInstance().refresh();
                        }
                    }
                }) {
                });
    }

    /**
     * Starts the number-verification SDK and then the general setup in init. init runs right after
     * the asynchronous verification init is requested, without waiting for its callback.
     */
    public static void initVerifySdk(Context context) {
        initialized = true;
        try {
            // Calls setControlWifiSwitch(false) by reflection; any failure, such as the method
            // being absent, is printed and ignored so initialization continues.
            Class<?> cls = Class.forName("cn.jiguang.verifysdk.api.JVerificationInterface");
            Method method = cls.getDeclaredMethod("setControlWifiSwitch", boolean.class);
            method.setAccessible(true);
            method.invoke(cls, false);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Captured so the callback can log how long verification init took, e.g. a callback 420 ms
        // later logs consists = 420.
        long startTime = System.currentTimeMillis();
        JVerificationInterface.init(context, new RequestCallback<String>() {

            @Override
            public void onResult(final int code, final String result) {
                QLog.debug(TAG, "[" + ("init") + "] code = " + code + " result = " + result
                        + " consists = " + (System.currentTimeMillis() - startTime));
                // Only result code 8000 starts a pre-login, with a 3000 ms timeout, and that
                // pre-login's outcome is only logged.
                if (code == 8000) {
                    JVerificationInterface.preLogin(context, 3000, new PreLoginListener() {
                        @Override
                        public void onResult(int code, String message) {
                            QLog.debug(TAG, "[" + code + "]message=" + message);
                        }
                    });
                }
            }
        });
        init(context);
    }

    public ArrayList<LoginCallback> getListeners() {
        return listeners;
    }

    /**
     * The callback that receives the push token once the push service hands one over.
     */
    public void setPushTokenCallback(PushTokenCallback callback) {
        pushTokenCallback = callback;
    }

    public void removeListener(LoginCallback listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void configureWeixin(Context context) {
        Objects.requireNonNull(context, "context = null");
        String wxAppId = context.getResources().getString(R.string.wx_app_id);
        String wxAppSecret = context.getResources().getString(R.string.wx_app_secret);
        // An empty string resource is rejected like a missing one, so configuration fails with
        // NullPointerException before PlatformConfig receives blank credentials.
        if (TextUtils.isEmpty(wxAppId)) {
            throw new NullPointerException("wxAppId = null");
        }
        if (TextUtils.isEmpty(wxAppSecret)) {
            throw new NullPointerException("wxAppSecret = null");
        }
        PlatformConfig.setWeixin(wxAppId, wxAppSecret);
        // The provider authority is built from the package name, e.g. package a.b gives
        // a.b.fileprovider.
        PlatformConfig.setWXFileProvider(context.getPackageName() + ".fileprovider");
    }

    /**
     * The login of this type was given up: unless a user is logged in by now, the listeners hear
     * it as an error.
     */
    public void verifyLogin(String loginType) {
        if (!UserInfoManager.getInstance().isLogin()) {
            notifyError(new ChainedException(loginType));
        }
    }

    /**
     * Listeners are called in registration order on the calling thread; null entries are skipped.
     */
    public void notifyError(Throwable e) {
        for (LoginCallback loginCallback : listeners) {
            if (loginCallback != null) {
                loginCallback.onError(e);
            }
        }
    }

    /**
     * The login type is stored as a localized label rather than the platform value, so it is empty
     * when init has not run.
     */
    public void saveLoginInfo(SHARE_MEDIA platform, String name, String iconurl, String gender, String openId, String unionId) {
        UserInfoManager.getInstance().saveUserInfo(name, iconurl, gender, openId, unionId);
        UserInfoManager.getInstance().setLoginType(getLoginTypeName(platform));
    }

    /**
     * Removes the platform authorization and relays each stage to the listener tagged with the
     * caller's LoginPlatform, with cancellation reported as onLoginProgress. Unlike
     * fetchPlatformInfo, nothing is saved and MORE is not filtered out.
     */
    public void revokeAuth(Activity activity, LoginPlatform loginSource, LoginListener listener) {
        SHARE_MEDIA platform = toShareMedia(loginSource);
        UMAuthListener authListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.d(TAG, "onStart : " + platform);
                if (listener != null) {
                    listener.onLoginStart(loginSource);
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> loginInfo) {
                // 只记录字段名，避免令牌写入日志
                Log.d(TAG, "loginInfo : " + loginInfo.keySet());
                if (listener != null) {
                    listener.onLoginSuccessWithData(loginSource, i, loginInfo);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.d(TAG, "onError : " + t.getMessage());
                if (listener != null) {
                    listener.onLoginError(loginSource, action, t);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.d(TAG, "onCancel");
                if (listener != null) {
                    listener.onLoginProgress(loginSource, action);
                }
            }
        };
        // The share API is taken from the stored application context, while the activity itself is
        // passed to deleteOauth.
        UMShareAPI.get(appContext).deleteOauth(activity, platform, authListener);
    }

    public boolean isAppInstalled(Activity activity, LoginPlatform loginSource) {
        boolean installAble = UMShareAPI.get(activity).isInstall(activity, toShareMedia(loginSource));
        return installAble;
    }

    /**
     * Same walk as notifyError, passing the JSON string on unchanged.
     */
    public void notifySuccess(String json) {
        for (LoginCallback loginCallback : listeners) {
            if (loginCallback != null) {
                loginCallback.onSuccess(json);
            }
        }
    }

    /**
     * Null is ignored; no duplicate check is made.
     */
    public void addListener(LoginCallback listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void notifyProgress(String msg) {
        for (LoginCallback loginCallback : listeners) {
            if (loginCallback != null) {
                loginCallback.onProgress(msg);
            }
        }
    }

    /**
     * Plain login never forces re-authorization; calling fetchPlatformInfo with needAuth true does
     * that.
     */
    public void login(Activity activity, LoginPlatform loginPlatform, LoginListener LoginListener) {
        fetchPlatformInfo(activity, loginPlatform, LoginListener, false);
    }

    public boolean isAuthorized(Activity activity, LoginPlatform loginPlatform) {
        SHARE_MEDIA platform = toShareMedia(loginPlatform);
        return UMShareAPI.get(activity).isAuthorize(activity, platform);
    }

    /**
     * Fetches the user's profile from QQ or WeChat, saves it and then tells the listener. An
     * unknown platform returns early without any listener call, so a caller waiting on the
     * listener hears nothing.
     */
    public void fetchPlatformInfo(Activity activity, LoginPlatform loginPlatform, LoginListener listener, boolean needAuth) {
        // When needAuth is false this call applies no share config at all.
        if (needAuth) {
            UMShareConfig config = new UMShareConfig();
            // 强制三方登录重新授权
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(activity).setShareConfig(config);
        }
        SHARE_MEDIA platform = toShareMedia(loginPlatform);
        if (platform == SHARE_MEDIA.MORE) {
            Log.e(TAG, "未知登录类型");
            return;
        }

        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.d(TAG, "onStart : " + platform);
                if (listener != null) {
                    listener.onLoginStart(loginPlatform);
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> loginInfo) {
                // 只记录字段名，避免令牌写入日志
                Log.d(TAG, "loginInfo : " + loginInfo.keySet());
                // Keys missing from the profile map give null, which is passed to saveUserInfo as
                // is.
                String name = loginInfo.get("name");
                String iconurl = loginInfo.get("iconurl");
                String gender = loginInfo.get("gender");
                String openId = loginInfo.get("openid");
                String unionid = loginInfo.get("unionid");
                // The profile is saved before the listener hears success, so the listener can
                // already read it from UserInfoManager.
                saveLoginInfo(share_media, name, iconurl, gender, openId, unionid);
                if (listener != null) {
                    listener.onLoginSuccessWithData(loginPlatform, i, loginInfo);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.d(TAG, "onError : " + t.getMessage());
                // A null throwable produces no listener call. The message is wrapped in a new
                // Exception with SDK version text appended, so the original exception type and
                // stack trace do not reach the listener.
                if (listener != null && t != null) {
                    listener.onLoginError(loginPlatform, action, new Exception(t.getMessage() + " umCommonVersion : 7.1.5 wxSdkVersion : 7.1.5 qqSdkVersion : 7.1.5"));
                }
            }

            // Cancellation reaches the listener as onLoginProgress with the same action code.
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.d(TAG, "onCancel");
                if (listener != null) {
                    listener.onLoginProgress(loginPlatform, action);
                }
            }
        });
    }

    public void configureQq(Context context) {
        Objects.requireNonNull(context, "context = null");
        // Any "tencent" text is removed from the id resource, e.g. "tencent12345" becomes "12345";
        // an id or key left empty throws NullPointerException before PlatformConfig is touched.
        String qqAppId = context.getResources().getString(R.string.qq_app_id).replace("tencent", "");
        String qqAppKey = context.getResources().getString(R.string.qq_app_key);
        if (TextUtils.isEmpty(qqAppId)) {
            throw new NullPointerException("qqAppId = null");
        }
        if (TextUtils.isEmpty(qqAppKey)) {
            throw new NullPointerException("qqAppKey = null");
        }
        PlatformConfig.setQQZone(qqAppId, qqAppKey);
        PlatformConfig.setQQFileProvider(context.getPackageName() + ".fileprovider");
    }

    /**
     * Implemented by addListener callers; each method is driven by the matching notify method.
     */
    public interface LoginCallback {
        void onSuccess(String json);

        void onProgress(String msg);

        void onError(Throwable e);
    }

    /**
     * The instance lives in a nested class, so it is created when getInstance first loads that
     * class, and JVM class initialization makes it a single instance across threads.
     */
    private static class SingletonHolder {
        private static final LoginManager INSTANCE = new LoginManager();
        private SingletonHolder() {
        }
        public static LoginManager getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }
}
