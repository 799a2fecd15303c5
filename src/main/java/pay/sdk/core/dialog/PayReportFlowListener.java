package pay.sdk.core.dialog;

import com.pridelor.paylibrary.ui.PayStatusCallback;

import pay.sdk.core.PayRepository;

/**
 * Success and failure take the same path. Both pass orderNo and the callback's vipItem and
 * dialog to finishPaySuccess.
 */
public class PayReportFlowListener implements PayRepository.PayFlowListener {
    public final PayStatusCallback outer;
    public final String orderNo;

    public PayReportFlowListener(PayStatusCallback outer, String orderNo) {
        this.outer = outer;
        this.orderNo = orderNo;
    }

    @Override
    public void onPayFlowSuccess() {
        outer.finishPaySuccess(orderNo, outer.vipItem, outer.dialog);
    }

    @Override
    public void onPayFlowFailure() {
        outer.finishPaySuccess(orderNo, outer.vipItem, outer.dialog);
    }
}
