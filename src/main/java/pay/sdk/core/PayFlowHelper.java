package pay.sdk.core;

/**
 * Static-only utility, final, with no state of its own.
 */
public final class PayFlowHelper {
    /**
     * A listener whose pay flow failed gets the flow loaded again, so its success still runs once
     * the server answers.
     */
    public static void dispatch(PayRepository.PayFlowListener statusListener) {
        new PayRepository().loadPayFlow(statusListener);
    }
}
