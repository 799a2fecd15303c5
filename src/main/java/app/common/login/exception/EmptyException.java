/*
 * Checked exception that may carry no message, or a given text.
 */
package app.common.login.exception;

public class EmptyException extends Exception {
    public EmptyException() {
    }

    public EmptyException(String msg) {
        super(msg);
    }
}
