/*
 * Handles the pay page's reset and cancel actions and keeps the application, the launching
 * activity and the pay page it acts on. Reset refreshes the login label and, for a logged-in user,
 * rechecks the web pay page. Cancel sends a logged-out user to login and shows a logged-in user
 * the logout dialog. The LogoutCallback it passes reads these same public fields.
 */
package app.vip;

import android.app.Activity;

import com.pridelor.login.LoginActivity;
import com.pridelor.login.UserInfoManager;
import com.pridelor.paylibrary.ui.PayExecuteActivity;

import app.module.login.LogoutManager;
import pay.sdk.core.ui.listener.ActionListener;
import app.common.module.track.PageTracker;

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
    public void onReset() {
        payActivity.setLoginText(VipApplication.getVipViewModel(vipApplication).getDisplayName());
        if (VipApplication.getVipViewModel(vipApplication).isLoggedIn()) {
            payActivity.checkWebPayPage();
        }
    }

    @Override
    public void onCancel() {
        // Login state is read from UserInfoManager directly, which is the same check
        // VipViewModel.isLoggedIn makes.
        if (!UserInfoManager.getInstance().isLogin()) {
            PageTracker.trackPayPageLoginClick(activity);
            LoginActivity.launch(payActivity, "login");
        } else {
            LogoutManager.getInstance().showLogoutDialog(activity, new LogoutCallback(this));
        }
    }
}
