package pay.sdk.core.dialog;

import com.pridelor.paylibrary.ui.PayExecuteActivity;

import pay.sdk.core.PayRepository;

/**
 * Success and failure take the same path. Both pass orderNo and the callback's vipInfo and
 * progressDialog to handlePayResult.
 */
public class PayReportFlowListener implements PayRepository.PayFlowListener {
    public final PayExecuteActivity.PayReportCallback outer;
    public final String orderNo;

    public PayReportFlowListener(PayExecuteActivity.PayReportCallback outer, String orderNo) {
        this.outer = outer;
        this.orderNo = orderNo;
    }

    @Override
    public void onPayFlowSuccess() {
        outer.handlePayResult(orderNo, outer.vipInfo, outer.progressDialog);
    }

    @Override
    public void onPayFlowFailed() {
        outer.handlePayResult(orderNo, outer.vipInfo, outer.progressDialog);
    }
}
