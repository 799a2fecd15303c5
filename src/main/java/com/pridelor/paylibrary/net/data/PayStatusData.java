package com.pridelor.paylibrary.net.data;

/**
 * Whether an order has been paid.
 */
public class PayStatusData {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
