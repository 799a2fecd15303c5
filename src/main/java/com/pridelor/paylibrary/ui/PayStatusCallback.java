/*
 * Handles the pay/getPayStatus answer for one payment. A positive status reports event 103 for the
 * channel, stores HAS_PAY "1" and reloads the pay flow. Whatever that reload does,
 * PayStatusRetryListener then calls finishPaySuccess, which notifies both result callbacks,
 * dismisses the dialog and, unless logging is enabled, opens PaySuccessActivity and closes the
 * checkout. A false or null status is reported as event 108, and a request error dismisses the
 * dialog and shows a toast.
 */
package com.pridelor.paylibrary.ui;

import android.app.ProgressDialog;

import com.pridelor.paylibrary.net.data.PayStatusData;

import network.http.core.callback.ApiListener;
import network.http.core.error.ApiException;
import app.log.QLog;
import zallenor.ytdy.pttapppe.util.ToastUtils;

import pay.sdk.core.PayDataStore;
import pay.sdk.core.PayRepository;
import pay.sdk.core.PaySdk;

public class PayStatusCallback extends ApiListener<PayStatusData> {

    public final PayExecuteActivity activity;
    public final ProgressDialog dialog;
    public final String payType;
    public final PayExecuteActivity.VipItem vipItem;

    public PayStatusCallback(PayExecuteActivity activity, ProgressDialog dialog, String payType, PayExecuteActivity.VipItem vipItem) {
        this.activity = activity;
        this.dialog = dialog;
        this.payType = payType;
        this.vipItem = vipItem;
    }

    @Override
    public void onSuccess(PayStatusData response) {
        if (response != null && response.isStatus()) {
            String payType;
            // "201" maps to "wechat"; any other channel code is treated as Alipay and maps to
            // "ali".
            if (this.payType.equals("201")) {
                PayExecuteActivity.accessReportEvent(activity, "103", "201");
                payType = "wechat";
            } else {
                PayExecuteActivity.accessReportEvent(activity, "103", "202");
                payType = "ali";
            }

            PayDataStore.getInstance().putString("HAS_PAY", "1");

            new PayRepository().loadPayFlow(new PayStatusRetryListener(this, payType));
            return;

        } else if (response != null) {
            String msg = "PayStatusData:" + response.isStatus();
            PayExecuteActivity.accessReportPayEvent(activity, "108", PayExecuteActivity.accessPayChannel(activity), msg);
            // 支付失败处理
            QLog.error("QNet---", response.isStatus() + "");
        } else {
            String msg = "PayStatusData==null";
            PayExecuteActivity.accessReportPayEvent(activity, "108", PayExecuteActivity.accessPayChannel(activity), msg);
            QLog.error("QNet---", "PayStatusData==null");
        }
    }

    /**
     * The global callback is notified first, then the screen's own listener; both get the same pay
     * type and plan.
     */
    public void finishPaySuccess(String payType, PayExecuteActivity.VipItem vipItem, ProgressDialog dialog) {
        PaySdk.PayResultCallback callback = PaySdk.getInstance().getPayResultCallback();
        if (callback != null) {
            callback.onPayResult(payType, vipItem);
        }

        if (activity.getPayListener() != null) {
            activity.getPayListener().onPayResult(payType, vipItem);
        }

        //支付成功
        PayExecuteActivity.accessDismissDialog(activity, dialog);

        // With logging enabled, the checkout screen stays open after success.
        if (!PaySdk.getInstance().getLogEnabled()) {
            activity.startActivity(PaySuccessActivity.class);
            activity.finish();
        }
    }

    @Override
    public void onError(ApiException error) {
        // 支付状态码查询错误
        PayExecuteActivity.accessDismissDialog(activity, dialog);
        ToastUtils.showShortResource(activity, activity.getStringResId("qnet_pay_error"));
    }
}
