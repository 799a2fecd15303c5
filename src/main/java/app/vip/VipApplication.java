/*
 * Application class that wires the VIP, payment, login, ad and analytics SDKs together once the
 * user accepts the agreement. onAgreementAccepted sets up crash reporting and SDK listeners on the
 * calling thread, then moves the rest of initialisation, including the activity lifecycle
 * callbacks, to a background thread. Each pay activity created afterwards gets a pay checker and
 * listeners chosen by PayStatus.canPayNow, and that checker stores the page's finish callback in
 * the shared payProxy field. VIP status decides whether splash ads are enabled, and this is
 * recomputed from UserCenter when VIP info arrives or a purchase succeeds.
 */
package app.vip;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.pridelor.appbase.R;
import com.pridelor.appbase.ad.SplashActivity;
import com.pridelor.appbase.ui.MainActivity;
import com.pridelor.libvipinfo.http.entity.VipInfoEntity;
import com.pridelor.login.LoginActivity;
import com.pridelor.login.UserInfoManager;
import com.pridelor.paylibrary.ui.PayExecuteActivity;

import java.util.ArrayList;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import tellerex.pttapppe.SdkManager;
import support.lifecycle.monitor.ActivityMonitor;
import adkit.sdk.core.util.ConfigUtil;
import network.http.core.HttpManager;
import network.http.core.callback.ApiListener;
import network.http.core.error.ApiException;

import network.http.core.model.HttpHeaders;

import app.module.login.ChangeManager;
import app.module.login.LogoutManager;
import app.base.login.LoginManager;
import app.account.callback.PushTokenCallback;
import SolroVik.Catalog.ad.AdSdkManager;
import app.core.analytics.Analytics;
import zallenor.ytdy.aatepdp.BaseApplication;
import zallenor.ytdy.aatepdp.LocalSettings;
import app.base.util.AppVersion;
import zallenor.ytdy.aatepdp.BaseActivity;
import core.base.app.util.ProcessUtils;
import app.base.util.UuidProvider;
import app.log.QLog;
import app.lib.log.crash.CrashReportHelper;
import pay.sdk.core.PayCallbacks;
import pay.sdk.core.PayLoader;
import pay.sdk.core.PayRepository;
import pay.sdk.core.PaySdk;
import app.user.UserCenter;
import app.common.module.pay.PayStatus;
import zallenor.ytdy.splash.SplashAdManager;
import app.item.FragmentTab;
import app.common.module.track.PageTracker;

public class VipApplication extends BaseApplication {
    private static final String TAG = VipApplication.class.getSimpleName();

    /**
     * Set in onCreate; the static getVipViewModel returns null if it is called before then.
     */
    private VipViewModel vipViewModel;
    /**
     * Holds the finish callback from the most recent pay checker call; each check overwrites it,
     * and the static accessors let other code read or replace it.
     */
    private PayExecuteActivity.FinishCallback payProxy;
    private ArrayList<FragmentTab> fragmentTabs = new ArrayList<>();


    public ArrayList<FragmentTab> getPayListeners() {
        return fragmentTabs;
    }

    //绑定支付页面的监听
    public void bindActivity(Activity activity) {
        // Activities other than the pay page are ignored, so onActivityCreated can pass every
        // activity here.
        if (!(activity instanceof PayExecuteActivity))
            return;
        PayExecuteActivity payExecuteActivity = (PayExecuteActivity) activity;
        // When paying is allowed, the page gets the full set of checker, reset, login and pay
        // listeners. Otherwise it only gets the checker that requires login.
        if (PayStatus.canPayNow()) {
            bindPayActivity(payExecuteActivity);
            payExecuteActivity.setResetPayListener(new PayActionCallback(this, activity, payExecuteActivity));
            // A new login listener is added for each pay activity created, and it refers to that
            // page for the login label and the web pay check.
            LoginManager.getInstance().addListener(new LoginManager.LoginCallback() {
                @Override
                public void onSuccess(String s) {
                    payExecuteActivity.setLoginText(getVipViewModel(VipApplication.this).getDisplayName());
                    payExecuteActivity.checkWebPayPage();
                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onProgress(String s) {

                }
            });
            payExecuteActivity.setPayListener(new PaySdk.PayResultCallback() {
                @Override
                public void onPaySuccess() {
                    // The argument is this anonymous callback itself, not the application.
                    PayCallbacks.notifyPaySuccess(this);
                }

                @Override
                public void onPayResult(String s, PayExecuteActivity.VipItem payResult) {
                    // A pay result with no logged-in user opens login from the launching activity;
                    // with a user logged in, it reinitialises the page's pay SDK.
                    if (!UserInfoManager.getInstance().isLogin()) {
                        LoginActivity.launch(activity, "login");
                    } else {
                        payExecuteActivity.initPaySdk();
                    }
                }
            });
        } else {
            bindPayActivityNoLogin(payExecuteActivity);
        }
    }

    /**
     * Null pages are skipped.
     */
    private void bindPayActivity(PayExecuteActivity payExecuteActivity) {
        if (payExecuteActivity != null) {
            payExecuteActivity.setPayChecker(new PayExecuteActivity.PayChecker() {
                @Override
                public void check(PayExecuteActivity.FinishCallback finishCallback, String from) {
                    payProxy = finishCallback;
                    // Example: order paid and not logged in means login opens and finish is not
                    // called, so payProxy keeps the callback. Order paid and logged in, or order
                    // not paid, means the page finishes at once.
                    if (PayStatus.isOrderPaid()) {
                        if (!UserInfoManager.getInstance().isLogin()) {
                            LoginActivity.launch(payExecuteActivity, "login");
                        } else {
                            payProxy.finish();
                        }
                    } else {
                        payProxy.finish();
                    }
                }
            });
        }

    }

    /**
     * Unlike bindPayActivity, login is required whatever the order state.
     */
    private void bindPayActivityNoLogin(PayExecuteActivity payExecuteActivity) {
        if (payExecuteActivity != null) {
            payExecuteActivity.setPayChecker(new PayExecuteActivity.PayChecker() {
                @Override
                public void check(PayExecuteActivity.FinishCallback finishCallback, String from) {
                    payProxy = finishCallback;
                    if (!UserInfoManager.getInstance().isLogin()) {
                        LoginActivity.launch(payExecuteActivity, "login");
                    } else {
                        payProxy.finish();
                    }
                }
            });
        }
    }

    @Override
    public String getCurrentProcessName() {
        return ProcessUtils.getProcessName(this);
    }

    @Override
    public void onAgreementAccepted() {
        // Crash reporting is installed before the other init steps run.
        initCrashReport();
        initSdkCallbacks();
        // initAppData runs off the main thread, so the LiveData updates inside it use postValue.
        new Thread(this::initAppData).start();
        PaySdk.getInstance().setPayResultCallback(new PaySdk.PayResultCallback() {
            @Override
            public void onPaySuccess() {
                // A successful payment records the purchase, then calls the onInitDone hook.
                handleVipPurchase(VipApplication.this);
                onInitDone();
            }

            @Override
            public void onPayResult(String s, PayExecuteActivity.VipItem payResult) {
                // loadAds sets the persisted order-paid flag if it is not already set; then the
                // purchase is recorded.
                getVipViewModel(VipApplication.this).loadAds();
                handleVipPurchase(VipApplication.this);
                // The outer class is named explicitly because this anonymous class has its own
                // onPayResult with the same signature, and an unqualified call would recurse into
                // it.
                VipApplication.this.onPayResult(s, payResult);
            }
        });
        initStatsInfo();
    }

    @Override
    public void onForeground() {
        // The splash ad is shown only when isShowPrivacy is false and the top activity is
        // MainActivity.
        if (!LocalSettings.getInstance().isShowPrivacy()) {
            Activity activity = ActivityMonitor.getInstance().getTopActivity();
            if (activity instanceof MainActivity) {
                QLog.debug(TAG, "onForeground showSplashAd");
                SplashAdManager.getInstance().startSplashActivity(activity, 1, SplashActivity.class);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The view model comes from the provider supplied by BaseApplication, so the same instance
        // is shared with anything else using that provider.
        vipViewModel = getViewModelProvider().get(VipViewModel.class);
        // Runs at every process start, before the agreement callbacks.
        tryLoadAds();
    }

    private void initCrashReport() {
        CrashReportHelper.CrashCallbackHolder crashCallbackHolder = new CrashReportHelper.CrashCallbackHolder();
        crashCallbackHolder.setExtraProvider(new CrashReportHelper.ExtraDataProvider() {
            @Override
            public Map<String, String> getExtraMap(int i, String s, String s1, String s2) {
                QLog.debug(TAG, "崩溃");
                return BaseActivity.getExtraInfo();
            }

            @Override
            public byte[] getExtraBytes(int i, String s, String s1, String s2) {
                QLog.debug(TAG, "崩溃");
                // getBytes with a charset name declares a checked exception, so a failure returns
                // null and no extra bytes are attached.
                try {
                    return "Extra data1".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        });
        CrashReportHelper.initCrashReportWithCallback(getApplicationContext(), crashCallbackHolder);
        // The process name is used as the crash report channel, and initStatsInfo does the same
        // for analytics.
        CrashReportHelper.setAppChannel(this, getCurrentProcessName());
        CrashReportHelper.setUserId(new UuidProvider(this).getUuid());
        QLog.debug(TAG, "UUID : " + new UuidProvider(this).getUuid());
    }

    private void initSdkCallbacks() {
        String processName = getCurrentProcessName();
        // The app key is read by name from the config values through ConfigUtil.
        LoginManager.preInit(this, ConfigUtil.getString(this, "UMENG_APPKEY"), processName);
        LoginManager.getInstance().setPushTokenCallback(new PushTokenCallback() {
            @Override
            public void onSuccess(String s) {
                // A received push token refreshes the user centre, then is forwarded to the
                // onPushTokenReceived hook.
                UserCenter.getInstance().refresh();
                onPushTokenReceived(s);
            }
        });

        LogoutManager.getInstance().addListener(() -> {
            UserCenter.getInstance().refresh();
            // Logout cleared the pay data; the signed-out user gets it afresh.
            PayLoader.loadAll(null);
        });
        // On an account change, the persisted order-paid flag is cleared, the login state is
        // posted and the pay data is refreshed.
        ChangeManager.getInstance().addListener(new ChangeManager.ChangeListener() {
            @Override
            public void onChanged() {
                getVipViewModel(VipApplication.this).refreshState();
                getAppViewModel().loginState.postValue(true);
                new PayRepository().refreshGoPay();
            }
        });
        // observeForever has no lifecycle owner and is not removed here, so the observer stays for
        // the life of the process.
        UserCenter.getInstance().getVipInfoLiveData().observeForever(new Observer<VipInfoEntity>() {
            @Override
            public void onChanged(VipInfoEntity vipInfoEntity) {
                // Null VIP info is ignored. Otherwise splash enabling is recomputed from
                // UserCenter's current VIP info, not from the delivered entity. For example,
                // non-VIP with the switch on enables it, and a VIP user disables it whatever the
                // switch says.
                if (vipInfoEntity != null) {
                    SplashAdManager.getInstance().setEnabled(!UserCenter.getInstance().getVipInfo().isVip && LocalSettings.getInstance().isIndividualityAdSwitch());
                    //刷新广告
                    refreshAds(VipApplication.this);
                }
            }
        });

    }


    private void registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NotNull Activity activity, Bundle bundle) {
                // Every created activity is passed on, and bindActivity filters for the pay page.
                bindActivity(activity);
            }

            @Override
            public void onActivityResumed(@NotNull Activity activity) {
                // All three conditions must hold. A resumed pay page with a paid order while
                // paying is allowed sends a logged-out user to login.
                if (PayStatus.isOrderPaid() &&
                        PayStatus.canPayNow()
                        && activity instanceof PayExecuteActivity) {
                    QLog.debug(TAG, "onActivityResumed");
                    handleResumedPayActivity(VipApplication.this, activity);
                }
            }

            @Override
            public void onActivityPaused(@NotNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NotNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(@NotNull Activity activity) {

            }

            @Override
            public void onActivityStarted(@NotNull Activity activity) {

            }
        });
    }

    private void initAppData() {
        // The callbacks are registered from the background thread, so activities created before
        // this point are never passed to bindActivity.
        registerActivityLifecycle();
        HttpHeaders headers = new HttpHeaders();
        // The user id header is captured once at this moment: the open id when logged in,
        // otherwise null. A later login does not change what is stored here.
        headers.put("userId", UserInfoManager.getInstance().isLogin() ? UserInfoManager.getInstance().getOpenId() : null);
        HttpManager.getInstance().addCommonHeaders(headers);
        String processName = getCurrentProcessName();
        AdSdkManager.getInstance().init(getApplicationContext(), processName);
        // Same splash rule as the VIP info observer: enabled only for a non-VIP user with the
        // individuality ad switch on.
        SplashAdManager.getInstance().setEnabled(!UserCenter.getInstance().getVipInfo().isVip && LocalSettings.getInstance().isIndividualityAdSwitch());
        SdkManager.getInstance().initWebCore(VipApplication.this);
        PaySdk.getInstance().initSdk(getApplicationContext(), processName);
        initLoginSdk();
        loadVipInfo();
        onInitFinished();
        // readyLiveData is posted before the plain ready flag is set.
        getAppViewModel().readyLiveData.postValue(true);
        getAppViewModel().ready = true;
    }

    private void initLoginSdk() {
        // isLoginSdkEnabled returns false in this class, so the standard login init and both
        // provider configurations run unless a subclass overrides it.
        if (isLoginSdkEnabled()) {
            LoginManager.initVerifySdk(this);
        } else {
            LoginManager.init(this);
            LoginManager.getInstance().configureQq(this);
            LoginManager.getInstance().configureWeixin(this);
        }
    }

    public boolean isLoginSdkEnabled() {
        return false;
    }

    private void loadVipInfo() {
        UserCenter.getInstance().requestVipInfo(new ApiListener<VipInfoEntity>() {
            @Override
            public void onSuccess(VipInfoEntity vipInfoEntity) {
                // The result is not used directly; the splash rule is recomputed from UserCenter's
                // stored VIP info.
                SplashAdManager.getInstance().setEnabled(!UserCenter.getInstance().getVipInfo().isVip && LocalSettings.getInstance().isIndividualityAdSwitch());
            }

            @Override
            public void onError(ApiException apiError) {

            }
        });
    }


    private void tryLoadAds() {
        // loadAds runs only when paying is allowed and UserCenter reports VIP. Then it sets the
        // persisted order-paid flag if it is unset.
        if (PayStatus.canPayNow()) {
            if (UserCenter.getInstance().getVipInfo().isVip) {
                vipViewModel.loadAds();
            }
        }
    }


    private void initStatsInfo() {
        String appKey = getString(R.string.td_appid);
        String channel = getCurrentProcessName();
        // The version code is sent to analytics as a string.
        String vCode = String.valueOf(AppVersion.getVersionCode(this));

        String baoming = getPackageName();
        Analytics.initSdk(this, appKey, channel);
        String systemVer = android.os.Build.VERSION.RELEASE;
        String deviceBrand = android.os.Build.BRAND;
        String deviceModel = android.os.Build.MODEL;

        Analytics.setGlobalValue("systemVer", systemVer);
        Analytics.setGlobalValue("deviceBrand", deviceBrand);
        Analytics.setGlobalValue("deviceModel", deviceModel);

        Analytics.setGlobalValue(PageTracker.channelKey, channel);
        Analytics.setGlobalValue(PageTracker.packageNameKey, baoming);
        Analytics.setGlobalValue(PageTracker.appVersionCodeKey, vCode);
    }

    /**
     * Empty hook, called after handleVipPurchase in the SDK-wide pay success callback.
     */
    public void onInitDone() {

    }

    /**
     * Empty hook, called last in the SDK-wide pay result callback.
     */
    public void onPayResult(String msg, PayExecuteActivity.VipItem payStatus) {

    }

    /**
     * 接收到push token
     */
    public void onPushTokenReceived(String token) {

    }

    /**
     * 处理支付后登录弹窗的情况
     */
    public static void handleResumedPayActivity(VipApplication instance, Activity payActivity) {
        // Static entry used by the lifecycle callbacks; it forwards to the private redirect.
        instance.redirectToLogin(payActivity);
    }

    private void redirectToLogin(Activity payActivity) {
        QLog.debug(TAG, "toLogin");
        // Only a logged-out user is sent to login; otherwise nothing happens.
        if (!UserInfoManager.getInstance().isLogin()) {
            LoginActivity.launch(payActivity, "login");
        }
    }


    /**
     * Static entry for both SDK-wide pay callbacks; it forwards to the private handler.
     */
    public static void handleVipPurchase(VipApplication instance) {
        instance.onVipPurchased();
    }


    private void onVipPurchased() {
        QLog.debug(TAG, "购买vip成功");
        // VIP is marked locally and in UserCenter, and splash ads are turned off before the
        // refresh. That refresh may later re-enable splash ads through the VIP info observer,
        // depending on what the server returns.
        UserInfoManager.getInstance().setVip(true);
        SplashAdManager.getInstance().setEnabled(false);
        UserCenter.getInstance().setVipStatus(true);
        UserCenter.getInstance().refresh();
        AdSdkManager.getInstance().initSubModule();
        new PayRepository().refreshGoPay();
        // Posted because the pay SDK callback is not guaranteed to run on the main thread.
        getAppViewModel().payResult.postValue(true);
    }

    public static String getTag() {
        return TAG;
    }


    /**
     * Static wrapper so the VIP info observer can reach the private tryLoadAds.
     */
    public static void refreshAds(VipApplication instance) {
        instance.tryLoadAds();
    }

    public static VipViewModel getVipViewModel(VipApplication instance) {
        return instance.vipViewModel;
    }


    public static PayExecuteActivity.FinishCallback getPayProxy(VipApplication instance) {
        return instance.payProxy;
    }

    /**
     * Replaces the stored finish callback and returns the value it was given.
     */
    public static PayExecuteActivity.FinishCallback setPayProxy(VipApplication instance, PayExecuteActivity.FinishCallback payProxy) {
        instance.payProxy = payProxy;
        return payProxy;
    }


}
