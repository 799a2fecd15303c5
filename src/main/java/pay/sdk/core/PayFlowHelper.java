package pay.sdk.core;

/**
 * Static-only utility, final, with no state of its own.
 */
public final class PayFlowHelper {
    public static void dispatch(PayRepository.PayFlowListener statusListener) {

    }
}
