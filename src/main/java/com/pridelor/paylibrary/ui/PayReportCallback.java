/*
 * Callback for the pay/payReport post. It carries a listener and keeps the reporting activity in a
 * public field, while response handling comes from ApiCallback.
 */
package com.pridelor.paylibrary.ui;

import network.http.core.callback.ApiCallback;
import network.http.core.callback.ApiListener;

import network.http.core.model.QApiResult;

public class PayReportCallback extends ApiCallback<QApiResult<String>, String> {

    public final PayExecuteActivity activity;

    public PayReportCallback(PayExecuteActivity activity, ApiListener<String> resultListener) {
        super(resultListener);
        this.activity = activity;
    }
}
