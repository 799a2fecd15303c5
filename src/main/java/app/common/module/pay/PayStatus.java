package app.common.module.pay;

import android.content.Context;

import com.pridelor.appbase.R;

import app.log.QLog;
import app.vip.MmkvSettings;
import pay.sdk.core.PayAdManager;
import pay.sdk.core.PaySdk;
import app.user.UserCenter;
import zallenor.ytdy.pttapppe.util.ToastUtils;

public class PayStatus {

    private static final String TAG = "pttapppe";

    /**
     * Reads the current user's isVip flag from UserCenter on every call; nothing is cached here.
     */
    public static boolean isVipUser(){
        return UserCenter.getInstance().getVipInfo().isVip;
    }

    /**
     * 是否重置支付
     * whether the pay status has been reset
     */
    public static boolean isPayReset() {
        boolean bRet = PaySdk.getInstance().getLogEnabled();
        QLog.debug(TAG, "isResetPay:" + bRet);
        return bRet;
    }

    /**
     * 判断支付是否可用
     * check the status of pay is available
     */
    public static boolean isPayAvailable() {
        return new PayAdManager().isPayOpen();
    }

    /**
     * 检测支付是否开启
     * check the status of pay is open now
     */
    public static boolean canPayNow() {
        // Both checks must pass, so pay that is open but not enabled still returns false.
        return isPayAvailable() && new PayAdManager().isPayEnabled();
    }

    /**
     * 重置支付状态
     * Reset the pay status
     */
    public static void resetPay() {
        PaySdk.getInstance().setLogEnabled(true);
    }

    /**
     * 本地是否已支付
     * whether the order has been paid
     *
     * @return true:已经支付 paid  false:未支付 unpay
     */
    public static boolean isOrderPaid() {
        boolean bIsOrderPaid = MmkvSettings.getInstance().isOrderPaid();
        QLog.debug(TAG, "isOrderPay:" + bIsOrderPaid);
        return bIsOrderPaid;
    }

    /**
     * Returns true only when the pay page was opened and the hint shown; a null context, closed
     * pay or VIP user returns false with no side effect.
     */
    public static boolean promptPay(Context context) {
        if (context == null) {
            return false;
        }
        // Same gate as isPayAvailable plus a non-VIP check, so VIP users are never sent to the pay
        // page.
        if (new PayAdManager().isPayOpen() && !UserCenter.getInstance().getVipInfo().isVip) {
            new PayAdManager().startPay(context);
            ToastUtils.showShortResource(context, R.string.to_pay_hint_text);
            return true;
        }
        return false;
    }
}
