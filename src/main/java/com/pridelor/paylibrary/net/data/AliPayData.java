package com.pridelor.paylibrary.net.data;

/**
 * The signed order string handed to the Alipay SDK.
 */
public class AliPayData {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
