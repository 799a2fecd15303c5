/*
 * Runs the login screen for a user who is not yet logged in: when LoginManager is initialized it
 * opens the one-tap verification auth page, and otherwise it shows a LoginDialogFragment in which
 * the user picks a third-party platform. Auth results come back through LoginResultListener and
 * LoginResultRunnable, which use the static helpers here to bind the account through
 * LoginViewModel, close the screen, or fall back to BindPhoneActivity. The static payActivity, set
 * by launch, tells later steps whether a pay page asked for the login and is passed to the binding
 * calls. loginConfirmed records whether the dialog closed because of a platform pick, so its
 * dismiss listener only finishes the activity when the user backed out.
 */
package com.pridelor.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;

import com.pridelor.login.exceptions.JiGuangNotCallbackException;
import com.pridelor.login.ui.bindphone.BindPhoneActivity;
import com.pridelor.paylibrary.ui.PayExecuteActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zallenor.ytdy.aatepdp.DeveloperUtil;
import zallenor.ytdy.aatepdp.BaseActivity;
import zallenor.ytdy.aatepdp.LocalSettings;
import app.core.base.util.DimensionUtils;
import zallenor.ytdy.pttapppe.util.ToastUtils;
import app.log.QLog;
import app.lib.log.crash.CrashReportHelper;
import app.module.login.LoginDialogFragment;
import app.base.login.LoginViewModel;
import app.base.login.LoginManager;
import app.common.login.exception.ChainedException;
import app.recorder.login.listener.LoginListener;
import app.recorder.login.platform.LoginPlatform;
import app.recorder.login.analytics.AnalyticsEvents;
import support.lifecycle.monitor.ActivityMonitor;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    /**
     * Set true only by the dialog's channel listener, just before it dismisses the dialog;
     * startLogin, onCreate, finish and the dismiss listener all set it back to false.
     */
    private boolean loginConfirmed;
    /**
     * Taken from the "loginType" intent extra; onCreate closes the screen at once when it is null
     * or empty, and it is later passed to LoginDialogFragment, UserInfoManager and bindOpenId.
     */
    private String loginType;
    /**
     * Static, so it outlives any one LoginActivity; launch stores the caller here only when that
     * caller is a PayExecuteActivity and sets null otherwise, and isPayLogin and both binding
     * calls read it.
     */
    public static PayExecuteActivity payActivity;
    private static LoginManager.LoginCallback loginCallback;
    public static final String CHECK_VIP_LOGIN = "checkVipLogin";
    public static final String PAY_LOGIN = "payLogin";
    public static final String LOGIN = "login";
    private LoginViewModel loginPresenter;
    /**
     * Set true by the auth page's event listener or by LoginResultRunnable; the delayed check in
     * startAuthPage reads it 3000 ms after the page is requested.
     */
    private boolean authCallbackReceived = false;


    /**
     * When the platform app is missing, stores loginType, shows a toast and closes; otherwise asks
     * LoginManager for the platform's info, and on success goes through onAuthComplete to
     * bindAfterLogin, while errors and the progress callback close the screen.
     */
    private void startLogin(LoginPlatform item) {
        if (!LoginManager.getInstance().isAppInstalled(this, item)) {
            UserInfoManager.getInstance().setLoginType(loginType);
            ToastUtils.showShort(this, "尚未安装此应用！");
            finish();
            return;
        }
        loginConfirmed = false;
        LoginManager.getInstance().fetchPlatformInfo(this, item, new LoginListener() {
            @Override
            public void onLoginStart(LoginPlatform loginType) {
                QLog.debug(TAG, "onStart");
            }

            @Override
            public void onLoginSuccessWithData(LoginPlatform loginType, int i, Map<String, String> map) {
                QLog.debug(TAG, "onComplete");
                onAuthComplete(LoginActivity.this);
            }

            @Override
            public void onLoginError(LoginPlatform loginType, int i, Throwable throwable) {
                QLog.debug(TAG, "onError : " + throwable.getMessage());
                // The error is passed to LoginManager and sent to crash reporting before the
                // screen closes; the isDestroyed check keeps finish from running on an already
                // destroyed activity.
                LoginManager.getInstance().notifyError(throwable);
                CrashReportHelper.reportException(new ChainedException("第三方登录异常 : " + throwable.getMessage()));
                if (!isDestroyed()) {
                    finish();
                }
            }

            @Override
            public void onLoginProgress(LoginPlatform loginType, int i) {
                QLog.debug(TAG, "onCancel");
                // This callback ends the attempt like a cancel: it stores the current loginType
                // and closes the screen.
                UserInfoManager.getInstance().setLoginType(getLoginType(LoginActivity.this));
                if (!isDestroyed()) {
                    finish();
                }
            }
        }, true);
    }

    /**
     * Shows loading, schedules a check for 3000 ms later, installs the custom UI config and only
     * then calls loginAuth, so the page the SDK opens uses this layout.
     */
    private void startAuthPage() {
        showLoading();
        Handler handler = new Handler();
        // After 3000 ms the loading is hidden whatever happened, and if neither the event listener
        // nor LoginResultRunnable has set authCallbackReceived by then, a
        // JiGuangNotCallbackException is reported; the auth page itself is left open.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                if (!isAuthCallbackReceived(LoginActivity.this)) {
                    CrashReportHelper.reportException(new JiGuangNotCallbackException("极光3秒没有回调"));
                }
            }
        }, 3000);
        applyCustomUi();
        JVerificationInterface.loginAuth(LoginActivity.this, false, new LoginResultListener(this), new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                QLog.debug(TAG, "[onEvent]. [" + cmd + "]message=" + msg);
                // Only event codes 1 and 2 count as a reply from the SDK; they mark the callback
                // received and hide the loading, and every other code is just logged.
                if (cmd == 1 || cmd == 2) {
                    setAuthCallbackReceived(LoginActivity.this, true);
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Static bridge for the "other login" view added in buildCustomUiConfig; it leaves one-tap
     * login for BindPhoneActivity and closes both the auth page and this screen.
     */
    public static void onOtherLoginClicked(LoginActivity loginActivity, Context context) {
        loginActivity.openBindPhoneActivity(context);
    }

    /**
     * Reached through reportLoginError for auth results LoginResultRunnable does not handle
     * itself; instead of showing an error it moves the user to BindPhoneActivity, then reports the
     * message to analytics.
     */
    private void onLoginError(Exception e) {
        QLog.error(TAG, e.getMessage());
        dismissLoading();
        openBindPhoneActivity(this);

        AnalyticsEvents.reportLoginError(this, e.getMessage());
    }

    /**
     * 启动一个新活动
     *
     * @param context 启动的上下文
     */
    public static void launch(Context context, String loginType) {
        // Only a PayExecuteActivity caller is remembered; any other context clears the static, so
        // a pay page from an earlier launch does not make this login look like a pay login.
        if (context instanceof PayExecuteActivity) {
            payActivity = (PayExecuteActivity) context;
        } else {
            payActivity = null;
        }
        //关闭其它页面的登录页面
        for (Activity temporaryActivity : ActivityMonitor.getInstance().getActivities()) {
            if (temporaryActivity != null) {
                if (temporaryActivity instanceof LoginActivity) {
                    temporaryActivity.finish();
                    break;
                }
            }
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("loginType", loginType);
        // FLAG_ACTIVITY_NEW_TASK lets launch work with a context that is not an activity, such as
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts BindPhoneActivity first, then closes the SDK's auth page and finally this activity,
     * so the user lands on the binding screen.
     */
    private void openBindPhoneActivity(Context context) {
        context.startActivity(new Intent(context, BindPhoneActivity.class));
        dismissAuthPage();
        finish();
    }


    /**
     * Divides by display density and rounds half up; for example 300 px at density 3.0 gives
     * (int)(100 + 0.5) = 100 dp.
     */
    private int pxToDp(Context context, int size) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (size / scale + 0.5f);
    }

    /**
     * Multiplies by display density and rounds half up, so 330 dp at density 2.75 gives
     * (int)(907.5 + 0.5) = 908 px; if reading the density throws, the dp value is returned as a
     * plain int.
     */
    private int dpToPx(Context context, float dp) {
        final float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception ignored) {
            return (int) dp;
        }
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 除 Android 8.0 (API 26) 外固定竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setFinishOnTouchOutside(true);
        loginPresenter = getViewModel(LoginViewModel.class);
        boolean login = UserInfoManager.getInstance().isLogin();
        loginType = getIntent().getStringExtra("loginType");
        // Without a loginType there is nothing to pass on to the dialog or the binding call, so
        // the screen closes before any login UI starts.
        if (TextUtils.isEmpty(loginType)) {
            QLog.debug(TAG, "orderNum : 获取orderNum异常");
            if (!isDestroyed()) {
                finish();
            }
            return;
        }

        QLog.debug(TAG, "isLogin : " + login);
        // An already logged-in user gets no UI and the screen just closes; otherwise an
        // initialized LoginManager leads to the auth page and an uninitialized one to the platform
        // dialog.
        if (!login) {
            if (LoginManager.isInitialized()) {
                loginConfirmed = false;
                // With isShowPrivacy false the auth page opens at once; with it true the
                // phone-state permission is checked first, and since both permission callbacks
                // below call startAuthPage, a denial only delays the page and does not prevent it.
                if (!LocalSettings.getInstance().isShowPrivacy()) {
                    startAuthPage();
                } else {
                    if (hasPhoneStatePermission()) {
                        startAuthPage();
                    } else {
                        LocalSettings.getInstance().recordPermissionTime();
                        requestPhoneStatePermission();
                    }
                }
            } else {
                LoginDialogFragment dialog = LoginDialogFragment.newInstance(loginType);
                // loginConfirmed is set before dismiss so that the dismiss listener, which may run
                // because of this dismiss, sees a confirmed pick and does not finish the activity
                // under startLogin.
                dialog.setChannelListener((type) -> {
                    loginConfirmed = true;
                    dialog.dismiss();
                    startLogin(type);
                });
                dialog.setDismissListener(() -> {
                    // Closes the screen only when the dialog went away without a platform pick,
                    // then clears the flag for any later dialog.
                    if (!loginConfirmed) {
                        if (!isDestroyed()) {
                            finish();
                        }
                    }
                    loginConfirmed = false;
                });
                dialog.show(getSupportFragmentManager(), "loginDialog");
            }
        } else {
            if (!isDestroyed()) {
                finish();
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This and the other static helpers taking a LoginActivity let LoginResultRunnable and the
     * anonymous callbacks reach that instance's private fields and methods.
     */
    public static void onAuthComplete(LoginActivity loginActivity) {
        loginActivity.bindAfterLogin();
    }

    public static String getLoginType(LoginActivity loginActivity) {
        return loginActivity.loginType;
    }

    /**
     * Platform-login path: binds through bindOpenId with loginType, whereas the one-tap path in
     * LoginResultRunnable calls bindUuidAndUnionId with the SDK's result message.
     */
    private void bindAfterLogin() {
        QLog.debug(TAG, "登录成功bindUuidAndUnionId");
        loginPresenter.bindOpenId(LoginActivity.this, payActivity, loginType);
    }

    @Override
    public void onPermissionsDenied(String... permissions) {
        super.onPermissionsDenied(permissions);
        startAuthPage();
    }

    @Override
    public void onPermissionsGranted(String... permissions) {
        super.onPermissionsGranted(permissions);
        startAuthPage();
    }

    @Override
    public String getPersistKey() {
        return getResources().getString(R.string.alarm_login);
    }

    /**
     * LoginResultRunnable calls this for every result code other than 6000, 6002 and 6004.
     */
    public static void reportLoginError(LoginActivity loginActivity, Exception e) {
        loginActivity.onLoginError(e);
    }

    @Override
    public String getPageBaseName() {
        return "登录页面";
    }

    @Override
    public String getPageSuffix() {
        return TAG;
    }

    public static LoginViewModel getLoginPresenter(LoginActivity loginActivity) {
        return loginActivity.loginPresenter;
    }

    public static boolean setAuthCallbackReceived(LoginActivity loginActivity, boolean i) {
        loginActivity.authCallbackReceived = i;
        return i;
    }


    /**
     * Installs the config in the SDK through setCustomUIWithConfig; startAuthPage calls this right
     * before loginAuth.
     */
    private void applyCustomUi() {
        JVerifyUIConfig uiConfig = buildCustomUiConfig();
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
    }


    @Override
    public void finish() {
        loginConfirmed = false;
        super.finish();
    }

    public static boolean isAuthCallbackReceived(LoginActivity loginActivity) {
        return loginActivity.authCallbackReceived;
    }

    /**
     * Login was asked for by a pay page.
     */
    public static boolean isPayLogin() {
        // Reads only the static set by launch, so its answer reflects the last launch, not whether
        // this screen is still open.
        return payActivity != null;
    }

    /**
     * Acts on the SDK's auth page rather than on this activity, so it needs no instance;
     * openBindPhoneActivity calls it.
     */
    public static void dismissAuthPage() {
        JVerificationInterface.dismissLoginAuthActivity();
    }

    /**
     * Builds the auth page layout: the number field is placed with sloganOffsetY (190) and the
     * login button with numberOffsetY (255) at 300 by 45, while the added views take their top
     * margins, 330 and 400, through dpToPx or DimensionUtils.dpToPx.
     */
    private JVerifyUIConfig buildCustomUiConfig() {
        int normalTextSize = 11;
        int titleBarTextSize = 20;
        int shortTextSize = 13;
        int normalHeight = 45;
        int btnWidth = 300;
        int sloganOffsetY = 190;
        int numberOffsetY = 255;
        int uncheckedMarginTop = 330;
        int thirdPartyMarginTop = 450;
        int protocolMarginStart = 25;
        int protocolFontSize = 13;
        int logoWidth = 97;
        // ====== 1. 品牌名展示文本（Slogan）======
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();
        uiConfigBuilder.setSloganTextColor(ContextCompat.getColor(this, R.color.color_999999));
        uiConfigBuilder.setSloganTextSize(normalTextSize);

        // ====== 2. 手机号码相关配置 ======
        uiConfigBuilder.setNumFieldOffsetY(sloganOffsetY); // 手机号码y偏移

        // ====== 3. Logo配置 ======
        uiConfigBuilder.setLogoImgPath("ic_launcher"); // 自定义Logo路径
        uiConfigBuilder.setLogoWidth(logoWidth); // Logo宽度
        // Width and height share logoWidth, so the logo is a 97 by 97 square.
        uiConfigBuilder.setLogoHeight(logoWidth); // Logo高度

        // ====== 4. 状态栏样式 ======
        uiConfigBuilder.setStatusBarColorWithNav(true);
        uiConfigBuilder.setStatusBarDarkMode(true);
        uiConfigBuilder.setNavTransparent(false);
        uiConfigBuilder.setNavColor(ContextCompat.getColor(this, R.color.white));

        // ===== titlebar区域 =====
        // 返回按钮
        uiConfigBuilder.setNavReturnImgPath("ic_back_black");
        // 手机号码文字
        uiConfigBuilder.setNumberColor(ContextCompat.getColor(this, R.color.black));
        uiConfigBuilder.setNumberSize(titleBarTextSize);

        // ===== 按钮区域配置 =====
        uiConfigBuilder.setLogBtnImgPath("selector_bind_phone_bt"); // 按钮背景(支持selector)
        uiConfigBuilder.setLogBtnTextColor(ContextCompat.getColor(this, R.color.white)); // 按钮文字颜色
        uiConfigBuilder.setLogBtnText(getString(R.string.login_local_phone_bind)); // 按钮文字
        uiConfigBuilder.setLogBtnOffsetY(numberOffsetY);
        uiConfigBuilder.setLogBtnWidth(btnWidth);
        uiConfigBuilder.setLogBtnHeight(normalHeight);

        // ====== 5. 隐私协议配置 ======
        uiConfigBuilder.setAppPrivacyColor(ContextCompat.getColor(this, R.color.color_666666), ContextCompat.getColor(this, R.color.color_4C87FD)); // 协议普通字体颜色和协议名称字体颜色
        uiConfigBuilder.setPrivacyText("我已阅读并同意", "并使用本机号码登录");
        String secretUrl = DeveloperUtil.getSecretUrl(this);
        String userAgreementUrl = DeveloperUtil.getUserAgreementUrl(this);
        List<PrivacyBean> privacyList = new ArrayList<>();
        PrivacyBean privacyBean = new PrivacyBean("隐私政策", secretUrl, "、");
        PrivacyBean privacyBean1 = new PrivacyBean("服务条款", userAgreementUrl, "、");
        privacyList.add(privacyBean);
        privacyList.add(privacyBean1);
        uiConfigBuilder.setPrivacyNameAndUrlBeanList(privacyList);
        uiConfigBuilder.setPrivacyCheckboxHidden(false); // 是否隐藏隐私协议选择框
        uiConfigBuilder.setPrivacyTextCenterGravity(false); // 文本是否居中

        uiConfigBuilder.setPrivacyTextSize(protocolFontSize);
        uiConfigBuilder.setPrivacyOffsetX(protocolMarginStart);

        //隐私协议选择框大小
        uiConfigBuilder.setPrivacyCheckboxSize(22);
        //隐私协议选择框选中图片
        uiConfigBuilder.setCheckedImgPath("shape_login_check_box_select");
        //隐私协议选择框未选中图片
        uiConfigBuilder.setUncheckedImgPath("shape_login_check_box");
        uiConfigBuilder.enableHintToast(true, Toast.makeText(this, getString(R.string.login_popup_tip), Toast.LENGTH_LONG));


        // The agreement page repeats the auth page's look: white bar, black title, dark status bar
        // icons and the same ic_back_black return icon.
        uiConfigBuilder.setPrivacyNavColor(ContextCompat.getColor(this, R.color.white));
        uiConfigBuilder.setPrivacyNavTitleTextColor(ContextCompat.getColor(this, R.color.black));
        uiConfigBuilder.setPrivacyStatusBarDarkMode(true);
        uiConfigBuilder.setPrivacyStatusBarColorWithNav(true);
        uiConfigBuilder.setPrivacyNavReturnBtnPath("ic_back_black");
        // ====== 其他登录方式区域配置 ======
        RelativeLayout.LayoutParams unCheckedParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top margin goes through dpToPx, so 330 dp becomes 990 px at density 3.0; the view is
        // pinned to the parent's top and centered horizontally.
        unCheckedParams.setMargins(0, dpToPx(this, uncheckedMarginTop), 0, 0);
        unCheckedParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        unCheckedParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        TextView login = new TextView(this);
        login.setTextColor(ContextCompat.getColor(this, R.color.color_4C87FD));
        login.setTextSize(TypedValue.COMPLEX_UNIT_SP, shortTextSize);
        login.setText(getString(R.string.login_other_login));
        login.setLayoutParams(unCheckedParams);
        // Tapping the "other login" text leaves one-tap login through onOtherLoginClicked.
        uiConfigBuilder.addCustomView(login, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                onOtherLoginClicked(LoginActivity.this, context);
            }
        });

        LinearLayout rl_bottough_btn = new LinearLayout(this);
        RelativeLayout.LayoutParams bottomButtonLayoutParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomButtonLayoutParams.setMargins(0, dpToPx(this, thirdPartyMarginTop), 0, 0);
        bottomButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        bottomButtonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        bottomButtonLayoutParams.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        rl_bottough_btn.setLayoutParams(bottomButtonLayoutParams);

        ImageView iv_wechat = new ImageView(this);
        ImageView iv_qq = new ImageView(this);
        ImageView iv_xinlang = new ImageView(this);
        iv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("LoginActivity", "click wechat");
            }
        });
        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("LoginActivity", "click QQ");
            }
        });
        iv_xinlang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("LoginActivity", "click XinLang");
            }
        });
        iv_wechat.setImageResource(R.drawable.jverification_demo_o_wechat);
        iv_qq.setImageResource(R.drawable.jverification_demo_o_qqx);
        iv_xinlang.setImageResource(R.drawable.jverification_demo_o_weibo);
        // The VIP tip view is only added when the view model reports VIP; it sits 400 dp from the
        // top with 26 dp side margins and 15 dp padding, and its click callback does nothing.
        if (this.loginPresenter.isVip()) {
            TextView vipMessage = new TextView(this);
            vipMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            vipMessage.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
            vipMessage.setPadding(DimensionUtils.dpToPx(this, 15), DimensionUtils.dpToPx(this, 15), DimensionUtils.dpToPx(this, 15), DimensionUtils.dpToPx(this, 15));
            String vip = getString(R.string.text_login_vip_tip);
            vipMessage.setText(vip);
            vipMessage.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_pay_login_tip, null));
            RelativeLayout.LayoutParams text = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int width = DimensionUtils.dpToPx(this, 26);
            text.setMargins(width, DimensionUtils.dpToPx(this, 400), width, 0);
            vipMessage.setLayoutParams(text);
            uiConfigBuilder.addCustomView(vipMessage, false, new JVerifyUIClickCallback() {
                @Override
                public void onClicked(Context context, View view) {

                }
            });
        }

        return uiConfigBuilder.build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginManager.onActivityResult2(this, requestCode, resultCode, data);
    }


}
