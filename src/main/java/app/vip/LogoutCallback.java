/*
 * After a logout confirmed from the pay page, this resets that page's login label from the VIP
 * view model and reloads its web content.
 */
package app.vip;

import app.module.login.LogoutManager;

public class LogoutCallback implements LogoutManager.LogoutListener {
    public final PayActionCallback callback;

    public LogoutCallback(PayActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLogout() {
        callback.payActivity.setLoginText(VipApplication.getVipViewModel(callback.vipApplication).getDisplayName());
        callback.payActivity.refreshWebContainer();
    }
}
