/*
 * Collects three string constants naming the pay success, pay browse and pay execute activities.
 */
package pay.sdk.core;

public interface ActivityNames {

    String PAY_SUCCESS_ACTIVITY = "qnet_activity_pay_success";
    String PAY_BROWSE_ACTIVITY = "qnet_pay_activity_browse";
    String EXECUTE_ACTIVITY = "qnet_activity_pay_execute";
}
