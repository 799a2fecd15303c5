package com.pridelor.paylibrary.ui;

import common.net.http.callback.ApiCallback;
import common.net.http.callback.ApiResultListener;

import qcom.common.QApiResult;

/**
 * Keeps the activity reference. Parsing and delivery to the listener are left to ApiCallback.
 */
public class PayReportCallback extends ApiCallback<QApiResult<String>, String> {

    public final PayExecuteActivity activity;

    public PayReportCallback(PayExecuteActivity activity, ApiResultListener<String> resultListener) {
        super(resultListener);
        this.activity = activity;
    }
}
