/*
 * Checked exception carrying a message or a wrapped cause, catchable as its own type.
 */
package zallenor.ytdy.aatepdp.exception;

public class AuthException extends Exception {

    public AuthException(String message) {
        super(message);
    }

    public AuthException(Throwable cause) {
        super(cause);
    }
}
