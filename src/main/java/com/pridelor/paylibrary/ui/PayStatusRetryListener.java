/*
 * Forwards the result of the pay flow reload, started after a confirmed payment, back to
 * PayStatusCallback. Success and failure both call finishPaySuccess with the stored pay type, so
 * the payment completes whether or not the reload works.
 */
package com.pridelor.paylibrary.ui;

import pay.sdk.core.PayRepository;

public class PayStatusRetryListener implements PayRepository.PayFlowListener {
    private final PayStatusCallback statusCallback;
    private final String payType;

    public PayStatusRetryListener(PayStatusCallback statusCallback, String payType) {
        this.statusCallback = statusCallback;
        this.payType = payType;
    }

    @Override
    public void onPayFlowSuccess() {
        statusCallback.finishPaySuccess(payType, statusCallback.vipItem, statusCallback.dialog);
    }

    @Override
    public void onPayFlowFailure() {
        statusCallback.finishPaySuccess(payType, statusCallback.vipItem, statusCallback.dialog);
    }
}
