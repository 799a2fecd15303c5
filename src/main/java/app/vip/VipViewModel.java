/*
 * Exposes login state, a persisted order-paid flag and a display name for the pay page. loadAds
 * sets that flag only when it is unset, refreshState clears it, and isVip reads it back.
 */
package app.vip;

import androidx.lifecycle.ViewModel;

import com.pridelor.login.UserInfoManager;

import app.common.module.pay.PayStatus;

public class VipViewModel extends ViewModel {

    public boolean isLoggedIn() {
        return UserInfoManager.getInstance().isLogin();
    }

    public void loadAds() {
        if (!isVip()) {
            MmkvSettings.getInstance().setOrderPaid();
        }
    }


    public void refreshState() {
        MmkvSettings.getInstance().clearOrderPaid();
    }

    public boolean isVip() {
        return MmkvSettings.getInstance().isOrderPaid();
    }

    public String getUserName() {
        return UserInfoManager.getInstance().toBean().getUserName();
    }

    /**
     * Three cases: not logged in gives the fixed login label; logged in without a paid order (per
     * PayStatus) gives the user name with a not-VIP suffix; otherwise it gives the bare user name.
     */
    public String getDisplayName() {
        if (!isLoggedIn()) {
            return "登录";
        } else {
            if (!PayStatus.isOrderPaid()) {
                return UserInfoManager.getInstance().toBean().getUserName() + "(您还不是VIP)";
            } else {
                return UserInfoManager.getInstance().toBean().getUserName();
            }
        }
    }
}
