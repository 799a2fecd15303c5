/*
 * Checked exception built from either a message or a wrapped cause.
 */
package app.common.login.exception;

public class RequestException extends Exception {
    public RequestException(String msg) {
        super(msg);
    }

    public RequestException(Throwable e) {
        super(e);
    }
}
