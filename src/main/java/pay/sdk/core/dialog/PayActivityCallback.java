package pay.sdk.core.dialog;

import com.pridelor.paylibrary.ui.PayExecuteActivity;

import pay.sdk.core.PayFlowHelper;
import pay.sdk.core.PayRepository;

/**
 * Success goes straight to the activity's onPaySuccessCheck. Failure passes this callback to
 * PayFlowHelper.handlePayFailure.
 */
public final class PayActivityCallback implements PayRepository.PayFlowListener {
    public final PayExecuteActivity activity;

    public PayActivityCallback(PayExecuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPayFlowSuccess() {
        activity.onPaySuccessCheck();
    }

    @Override
    public void onPayFlowFailed() {
        PayFlowHelper.handlePayFailure(this);
    }

}
