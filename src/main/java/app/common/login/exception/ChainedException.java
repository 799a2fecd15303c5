/*
 * Checked exception built from either a message or a wrapped cause.
 */
package app.common.login.exception;

public class ChainedException extends Exception {
    public ChainedException(String msg) {
        super(msg);
    }

    public ChainedException(Throwable e) {
        super(e);
    }
}
