/*
 * Holds relative request paths for the user account endpoints as shared string constants, each
 * starting with a slash and carrying no host.
 */
package com.pridelor.login.http;

public class HttpConfig {

    // 发送验证码
    public static final String SEND_VERIFICATION_CODE = "/user/sendCod";
    // 绑定手机号
    public static final String BIND_PHONE = "/user/bindPhone";
    public static final String BIND_UUID_AND_UNIONID = "/user/bindUuid";
    public static final String CHECK_LOGIN_VALID = "/user/checkBind";
    public static final String GET_USER_INFO = "/user/userInfo";
    public static final String LOGOUT_ACCOUNT = "/user/logout";

}
