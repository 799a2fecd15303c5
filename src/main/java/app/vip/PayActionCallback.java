package app.vip;

import android.app.Activity;

import com.pridelor.login.LoginActivity;
import com.pridelor.login.UserInfoManager;
import com.pridelor.paylibrary.ui.PayExecuteActivity;

import app.account.LogoutManager;
import pay.sdk.core.ui.listener.ActionListener;
import app.vip.track.PayPageTracker;

public class PayActionCallback implements ActionListener {
    public final VipApplication vipApplication;
    public final Activity activity;
    public final PayExecuteActivity payActivity;

    public PayActionCallback(VipApplication vipApplication, Activity activity, PayExecuteActivity payActivity) {
        this.vipApplication = vipApplication;
        this.activity = activity;
        this.payActivity = payActivity;
    }

    @Override
    public void onConfirm() {
        payActivity.setDisplayName(VipApplication.getVipViewModel(vipApplication).getDisplayName());
        if (VipApplication.getVipViewModel(vipApplication).isLoggedIn()) {
            payActivity.checkWebPayPage();
        }
    }

    @Override
    public void onCancel() {
        if (!UserInfoManager.getInstance().isLogin()) {
            PayPageTracker.trackPayPageLoginClick(activity);
            LoginActivity.startLogin(payActivity, "login");
        } else {
            LogoutManager.getInstance().showLogoutDialog(activity, new LogoutCallback(this));
        }
    }
}
