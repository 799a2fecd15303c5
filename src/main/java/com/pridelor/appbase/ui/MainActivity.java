/*
 * Hosts the navigation graph and starts the splash ad once the app view model's ready flag turns
 * true. An ad error or skip then leads to the welcome dialog. The activity tracks whether the
 * current destination is mainFragment, so the back key there can show a rating dialog once per
 * view model. It also observes switchLiveData: a true value pops back to mainFragment and posts
 * false again.
 */
package com.pridelor.appbase.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.pridelor.appbase.R;
import com.pridelor.appbase.ad.SplashActivity;
import com.pridelor.appbase.ui.web.BrowserActivity;

import java.util.Objects;

import sdk.ad.core.AdLoader;
import SolroVik.Catalog.ad.AdInterceptor;
import zallenor.ytdy.aatepdp.BaseActivity;
import zallenor.ytdy.aatepdp.LocalSettings;
import zallenor.ytdy.aatepdp.dialog.EvaluateDialog;
import app.video.common.evaluate.EvaluateSettings;
import app.vip.CommonViewModel;
import app.common.module.pay.PayStatus;
import zallenor.ytdy.splash.SplashAdManager;
import app.core.vip.ui.welcome.WelcomeDialogFragment;
import app.user.UserCenter;
import app.log.QLog;
import com.gyf.immersionbar.ImmersionBar;

public class MainActivity extends BaseActivity {

    private static final String TAG = MainActivity.class.getSimpleName();

    private NavController navController;
    private CommonViewModel viewModel;
    /**
     * Written only by onDestinationChanged and read by onBackPressed. It stays false until the
     * first destination change fires.
     */
    private boolean isOnMainFragment = false;

    @Override
    public String getPageBaseName() {
        return "应用主页面";
    }

    // The main page asks for the privacy agreement and observes the app config (update dialog)
    @Override
    public boolean isAgreementRequired() {
        return true;
    }

    private void openEvaluatePage() {
        startWebActivity(BrowserActivity.EVALUATE_URL);
    }

    //当导航目标在栈内变化
    private void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // Any other destination, including ones pushed above mainFragment, sets the flag back to
        // false.
        isOnMainFragment = destination.getId() == R.id.mainFragment;
    }

    private void setupNavigation() {
        // Set up Navigation Here
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_main_fragment);
        Objects.requireNonNull(navHostFragment);
        // onCreate has already assigned navController the same way. This method adds the
        // destination listener on top of that.
        navController = navHostFragment.getNavController();
        // 设置导航器监听
        navController.addOnDestinationChangedListener(this::onDestinationChanged);
    }

    // 触发开屏广告
    public static void triggerSplashAd(MainActivity instance) {
        // Static entry point used by the readiness observer in onCreate. It needs a live instance
        // because showSplashAd reads instance state.
        instance.showSplashAd();
    }

    public static String getLogTag() {
        return TAG;
    }

    // 显示开屏广告
    private void showSplashAd() {
        //检查是否已同意 并 判断是否显示广告
        if (!Boolean.TRUE.equals(getAppViewModel().isDomesticLiveData.getValue()) || !consumePending()) {return;}
        // Only onShowError and onAdDestroyed lead on to onFirstLaunch. onAdShown and onAdClosed do
        // nothing, so a closed ad never opens the welcome dialog from this listener.
        SplashAdManager.getInstance().startSplashWithVip(this, 0, false, SplashActivity.class, new AdLoader.AdShowListener() {
            @Override
            public void onShowError(int code, String message) {
                onFirstLaunch();
            }
            @Override
            public void onAdShown() {
            }
            // 当广告关闭
            @Override
            public void onAdClosed() {
            }
            // 当广告跳过
            @Override
            public void onAdDestroyed() {
                onFirstLaunch();
            }
            // 当拦截到广告点击
            @Override
            public boolean onAdClickBlocked(int code, String message) {
                // The click-block decision is delegated to AdInterceptor, with the listener itself
                // passed as the first argument.
                return AdInterceptor.shouldBlock(this, code, message);
            }
        });
    }

    // 浏览页面
    private void startWebActivity(String url) {
        QLog.debug(TAG, "startWebActivity");

        Intent intent = new Intent(MainActivity.this, BrowserActivity.class);
        // The URL travels as the intent's data URI rather than as an extra.
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    // 处理显示主页面
    private void handleShowMainPage(Boolean showMainPage) {
        // The observed Boolean is unboxed here, so only non-null values can be posted to
        // switchLiveData.
        if (showMainPage) {
            QLog.debug(TAG, "showMainPage");
            // 返回主页面
            navController.popBackStack(R.id.mainFragment, false);
            // Posting false after the pop means the next delivery of false does nothing. Only a
            // fresh true triggers another pop.
            getAppViewModel().switchLiveData.postValue(false);
        }
    }

    public CommonViewModel getMainViewModel() {
        return viewModel;
    }

    // 处理返回键
    @Override
    public void onBackPressed() {
        QLog.debug(TAG, "onBackPressed");
        // 拦截返回键
        if(getResources().getBoolean(R.bool.open_evaluate_dialog)){
            // 当在导航栏1且评价弹窗没显示则显示
            if (isOnMainFragment&&!getMainViewModel().flagVisible&&EvaluateSettings.getInstance().isShowEvaluate()){

                EvaluateDialog dialog = EvaluateDialog.newInstance();
                dialog.setListener(this::openEvaluatePage);
                dialog.show(getSupportFragmentManager(), "EvaluateDialogFragment");
                // The flag lives on the shared view model, not on the dialog. It therefore
                // outlasts the dialog's dismissal.
                getMainViewModel().flagVisible =true;
            }else{
                super.onBackPressed();
            }
        }else {
            super.onBackPressed();
        }

    }
    // Activity创建
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏
        ImmersionBar.with(this).init();

        // viewModel must be set before onBackPressed can run, since that method reads flagVisible
        // through getMainViewModel().
        viewModel = getViewModel(CommonViewModel.class);
        DataBindingUtil.setContentView(this, R.layout.activity_main);
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_main_fragment);
        Objects.requireNonNull(navHostFragment);
        navController = navHostFragment.getNavController();
        // 设置导航
        setupNavigation();
        // 注册生命周期事件:当showMainPage值变化
        getAppViewModel().switchLiveData.observe(this, this::handleShowMainPage);
        // 注册生命周期事件:当sdkInit变化
        getAppViewModel().readyLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isInitSdk) {
                // Null and false are both ignored. Each true delivery calls triggerSplashAd, and
                // consumePending() in showSplashAd decides whether an ad actually starts.
                if (isInitSdk != null && isInitSdk) {
                    QLog.debug(getLogTag(), "isInitSdk");
                    //由静态方法触发:广告
                    MainActivity.triggerSplashAd(MainActivity.this);
                }
            }
        });

    }

    // 显示欢迎弹窗
    @Override
    public void onFirstLaunch() {
        QLog.debug(TAG, "showWelcome");
        // Checked in order: the showWelcome resource, VIP status, then a paid order. Any one of
        // them ends the method without a dialog.
        if (!getResources().getBoolean(R.bool.showWelcome)) {return;}

        if (UserCenter.getInstance().getVipInfo().isVip) {return;}

        // isOrderPaid is consulted only when pay is available. If pay is unavailable, the method
        // goes on to the welcome dialog.
        if (PayStatus.isPayAvailable() ) {
            if (PayStatus.isOrderPaid()) {
                // VIP已经到账,不提示
                return;
            }
        }

        // First and later launches use different color and icon arrays but the same fragment tag.
        if (LocalSettings.getInstance().isFirstLaunch()) {
            //第一次逻辑
            WelcomeDialogFragment.newInstance(R.array.array_first_welcome_background_color, R.array.array_first_welcome_background_icon)
                    .show(getSupportFragmentManager(), "WelcomeDialog");
        } else {
            // 从第二次开始,仍然会显示欢迎弹窗
            WelcomeDialogFragment.newInstance(R.array.array_always_welcome_background_color, R.array.array_always_welcome_background_icon)
                        .show(getSupportFragmentManager(), "WelcomeDialog");
        }
    }


}
