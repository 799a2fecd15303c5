/*
 * Checked exception carrying either a message or a wrapped cause.
 */
package app.common.module.exception;

public class AppException extends Exception {
    public AppException(String message) {
        super(message);
    }

    public AppException(Throwable cause) {
        super(cause);
    }
}
