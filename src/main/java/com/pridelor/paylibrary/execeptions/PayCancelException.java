/*
 * Checked exception that holds only a detail message for Exception.
 */
package com.pridelor.paylibrary.execeptions;

public class PayCancelException extends Exception {
    public PayCancelException(String detailMessage) {
        super(detailMessage);
    }
}
