/*
 * Shared string constants: ten numeric event codes in two groups, 101 to 108 and 201 to 202, and
 * five key names such as eventType and orderNum, all implicitly public static final as interface
 * fields.
 */
package pay.sdk.core;

public interface PayKeys {
    String EVENT_CODE_101 = "101";
    String EVENT_CODE_102 = "102";
    String EVENT_CODE_103 = "103";
    String EVENT_CODE_104 = "104";
    String EVENT_CODE_105 = "105";
    String EVENT_CODE_106 = "106";
    String EVENT_CODE_107 = "107";
    String EVENT_CODE_108 = "108";
    String EVENT_CODE_201 = "201";
    String EVENT_CODE_202 = "202";
    String EVENT_TYPE = "eventType";
    String PAY_CHANNEL = "payChannel";
    String ORDER_NUM = "orderNum";
    String VIP_TYPE_NUM = "vipTypeNum";
    String FAILURE_REASON = "failureReason";
}
