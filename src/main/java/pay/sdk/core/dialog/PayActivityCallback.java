package pay.sdk.core.dialog;

import com.pridelor.paylibrary.ui.PayExecuteActivity;

import pay.sdk.core.PayFlowHelper;
import pay.sdk.core.PayRepository;

/**
 * Success goes straight to the activity's checkPaySuccess. Failure passes this callback to
 * PayFlowHelper.dispatch.
 */
public final class PayActivityCallback implements PayRepository.PayFlowListener {
    public final PayExecuteActivity activity;

    public PayActivityCallback(PayExecuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPayFlowSuccess() {
        activity.checkPaySuccess();
    }

    @Override
    public void onPayFlowFailure() {
        PayFlowHelper.dispatch(this);
    }

}
