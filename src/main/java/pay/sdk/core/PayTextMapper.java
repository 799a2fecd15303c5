/*
 * Maps numeric codes to Chinese message strings. Codes 101 to 108 cover pay-page display, taps,
 * success, cancel, failure, an automatic channel switch and a failed status query. Codes 201 and
 * 202 name two payment channels. Any other code, null included, yields an empty string.
 */
package pay.sdk.core;

public final class PayTextMapper {

    public static String getStatusMessage(String code) {
        if ("101".equals(code)) {
            return "展示支付页面";
        } else if ("102".equals(code)) {
            return "点击支付";
        } else if ("103".equals(code)) {
            return "支付成功";
        } else if ("104".equals(code)) {
            return "取消支付";
        } else if ("105".equals(code)) {
            return "支付失败";
        } else if ("106".equals(code)) {
            return "点击开通";
        } else if ("107".equals(code)) {
            return "未安装微信或版本过低自动跳转支付宝";
        } else if ("108".equals(code)) {
            return "查询支付状态失败";
        }
        return "";
    }

    public static String getChannelName(String code) {
        if ("201".equals(code)) {
            return "微信";
        } else if ("202".equals(code)) {
            return "支付宝";
        }
        return "";
    }
}
