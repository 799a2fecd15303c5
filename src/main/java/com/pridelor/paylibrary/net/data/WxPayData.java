/*
 * Holds the six values of a WeChat pay request, all as strings. There are no setters, so the
 * values are only read back as they were filled.
 */
package com.pridelor.paylibrary.net.data;

/**
 * The fields of a WeChat pay request.
 */
public class WxPayData {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
