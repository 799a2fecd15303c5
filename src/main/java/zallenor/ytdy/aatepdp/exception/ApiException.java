/*
 * Checked exception carrying a message or a wrapped cause, catchable as its own type.
 */
package zallenor.ytdy.aatepdp.exception;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }
}
