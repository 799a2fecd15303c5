/*
 * Checked exception type that carries only a message string.
 */
package com.pridelor.login.exceptions;

public class JiGuangNotCallbackException extends Exception {

    public JiGuangNotCallbackException(String message) {
        super(message);
    }
}
