/*
 * Finishes a login on the server side by posting to /user/bindUuid in one of three ways: a one-tap
 * token (type 1), a phone number with code (type 2), or the stored openId. A successful reply is
 * saved locally through LoginManager and then onLoginSuccess adds the user id to every request's
 * headers, tells LoginManager's listeners, starts the pay flow and closes the activity. A failed
 * reply goes through showBindError, which clears any login, closes the activity and notifies
 * listeners of the error.
 */
package app.base.login;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.pridelor.login.LoginActivity;
import com.pridelor.login.R;
import com.pridelor.login.UserInfoManager;
import com.pridelor.login.http.entity.LoginEntity;
import com.pridelor.paylibrary.ui.PayExecuteActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import network.http.core.ApiClient;
import network.http.core.HttpManager;
import network.http.core.callback.ApiCallback;
import network.http.core.callback.ApiListener;
import network.http.core.error.ApiException;

import network.http.core.model.QApiResult;
import network.http.core.model.HttpHeaders;

import app.log.QLog;
import app.lib.log.crash.CrashReportHelper;
import app.recorder.login.analytics.AnalyticsEvents;
import app.common.login.exception.RequestException;
import pay.sdk.core.PayAdManager;
import pay.sdk.core.PaySdk;
import zallenor.ytdy.pttapppe.util.ToastUtils;

public class LoginViewModel extends ViewModel {
    private static final String TAG = "LoginViewModel";

    public LoginViewModel() {
    }

    /**
     * Saved with fixed values: a bundled asset image as avatar, a fixed gender, the user id in the
     * openId slot and an empty unionId. A null entity saves nothing.
     */
    private void saveLoginEntity(LoginEntity loginEntity) {
        if (loginEntity == null) {
            return;
        }
        LoginManager.getInstance().saveLoginInfo(SHARE_MEDIA.MORE, loginEntity.getNickName(), "file:///android_asset/" + "ic_user_info_header_login.png", "男", loginEntity.getUserId(), "");
    }

    /**
     * Without a pay activity, PayAdManager runs its own pay flow check instead.
     */
    private void handlePayActivity(PayExecuteActivity payExecuteActivity) {
        if (payExecuteActivity != null) {
            payExecuteActivity.initPaySdk();
        } else {
            new PayAdManager().checkPayFlow();
        }
    }

    /**
     * The userId header is added to HttpManager's common headers so later requests carry it. Empty
     * or null data skips notifySuccess, but pay handling still runs; a destroyed activity gets
     * neither the toast nor finish.
     */
    private void onLoginSuccess(String openId, Activity activity, PayExecuteActivity payExecuteActivity, String data) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("userId", openId);
        HttpManager.getInstance().addCommonHeaders(httpHeaders);
        if (!TextUtils.isEmpty(data)) {
            LoginManager.getInstance().notifySuccess(data);
        }
        handlePayActivity(payExecuteActivity);
        if (!activity.isDestroyed()) {
            ToastUtils.showWithDuration(activity, activity.getString(R.string.login_success), 1500);
            activity.finish();
        }
    }

    /**
     * openId is only logged. Any current login is cleared, the activity is closed if still alive,
     * and listeners hear the original ApiException last.
     */
    private void showBindError(ApiException e, String openId, Activity activity) {
        QLog.debug(TAG, "openId : " + openId);
        QLog.debug(TAG, "绑定unionId失败 :" + e.getMessage());
        CrashReportHelper.reportException(new RequestException("绑定UnionId失败 : " + e.getMessage()));
        if (UserInfoManager.getInstance().isLogin()) {
            UserInfoManager.getInstance().clear();
        }
        if (!activity.isDestroyed()) {
            ToastUtils.showShort(activity.getApplicationContext(), activity.getString(R.string.text_login_again));
            activity.finish();
        }
        LoginManager.getInstance().notifyError(e);
    }

    /**
     * One-tap bind: 5000 ms timeouts and retryCount 0 mean a slow server yields a single error
     * rather than repeated attempts. The auth page is dismissed after both success and error
     * handling.
     */
    public void bindUuidAndUnionId(final Activity activity, final PayExecuteActivity payExecuteActivity, final String token) {
        QLog.debug(TAG, "登录成功bindUuidAndUnionId");
        ApiClient.post("/user/bindUuid")
                .connectTimeout(5000L)
                .readTimeout(5000L)
                .writeTimeout(5000L)
                .retryCount(0)
                .addParam("type", "1")
                .addParam("loginToken", token)
                .execute(new ApiCallback<QApiResult<LoginEntity>, LoginEntity>(new ApiListener<LoginEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        AnalyticsEvents.reportLoginError(activity, e.getCode() + ":" + e.getMessage());
                        notifyBindFailed(LoginViewModel.this, e, "", activity);
                        LoginActivity.dismissAuthPage();
                    }

                    @Override
                    public void onSuccess(LoginEntity loginEntity) {
                        QLog.debug(TAG, "绑定unionId成功 : 登录成功");
                        QLog.debug(TAG, "校验是否是vip , 如果是vip不让重新购买 ,刷新登录页");
                        applyLoginEntity(LoginViewModel.this, loginEntity);
                        // A null entity saves nothing and skips finishLogin, so the activity stays
                        // open and listeners hear nothing, though the auth page is still
                        // dismissed.
                        if (loginEntity != null) {
                            finishLogin(LoginViewModel.this, loginEntity.getUserId(), activity, payExecuteActivity, "login");
                        }
                        LoginActivity.dismissAuthPage();
                    }
                }) {
                });
    }

    /**
     * Static forwarders to the private steps, called by the request listeners with
     * LoginViewModel.this.
     */
    public static void notifyBindFailed(LoginViewModel loginViewModel, ApiException e, String openId, Activity activity) {
        loginViewModel.showBindError(e, openId, activity);
    }

    public static void applyLoginEntity(LoginViewModel loginViewModel, LoginEntity loginEntity) {
        loginViewModel.saveLoginEntity(loginEntity);
    }

    public static void finishLogin(LoginViewModel loginViewModel, String openId, Activity activity, PayExecuteActivity payExecuteActivity, String data) {
        loginViewModel.onLoginSuccess(openId, activity, payExecuteActivity, data);
    }

    //绑定手机号
    public void bindPhone(final Activity activity, final PayExecuteActivity payExecuteActivity, String phoneNumber, String verifyCode) {
        QLog.debug(TAG, "登录成功bindUuidAndUnionId");
        ApiClient.post("/user/bindUuid")
                .addParam("type", "2")
                .addParam("phone", phoneNumber)
                .addParam("code", verifyCode)
                .execute(new ApiCallback<QApiResult<LoginEntity>, LoginEntity>(new ApiListener<LoginEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        notifyBindFailed(LoginViewModel.this, e, "", activity);
                    }

                    @Override
                    public void onSuccess(LoginEntity loginEntity) {
                        QLog.debug(TAG, "绑定unionId成功 : 登录成功");
                        QLog.debug(TAG, "校验是否是vip , 如果是vip不让重新购买 ,刷新登录页");
                        applyLoginEntity(LoginViewModel.this, loginEntity);
                        if (loginEntity != null) {
                            finishLogin(LoginViewModel.this, loginEntity.getUserId(), activity, payExecuteActivity, "login");
                        }
                    }
                }) {
                });
    }

    //是否已登录
    public boolean isLoggedIn() {
        return UserInfoManager.getInstance().isLogin();
    }


    /**
     * Sends only the openId stored by an earlier platform login, read once before the request. On
     * success nothing from the reply is saved; the stored openId becomes the userId header and
     * data is passed on.
     */
    public void bindOpenId(final Activity activity, final PayExecuteActivity payExecuteActivity, final String data) {
        QLog.debug(TAG, "登录成功bindUuidAndUnionId");
        final String openId = UserInfoManager.getInstance().getOpenId();
        ApiClient.post("/user/bindUuid")
                .addParam("openId", openId)
                .execute(new ApiCallback<QApiResult<LoginEntity>, LoginEntity>(new ApiListener<LoginEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        LoginViewModel.notifyBindFailed(LoginViewModel.this, e, openId, activity);
                    }

                    @Override
                    public void onSuccess(LoginEntity loginEntity) {
                        QLog.debug(TAG, "绑定unionId成功 : 登录成功");
                        QLog.debug(TAG, "校验是否是vip , 如果是vip不让重新购买 ,刷新登录页");
                        finishLogin(LoginViewModel.this, openId, activity, payExecuteActivity, data);
                    }
                }) {
                });
    }

    public boolean isVip() {
        return PaySdk.getInstance().getLogEnabled();
    }
}
