/*
 * Checked exception type with a single message-only constructor.
 */
package com.pridelor.login.exceptions;

public class KeyLoginException extends Exception {

    public KeyLoginException(String message) {
        super(message);
    }
}
