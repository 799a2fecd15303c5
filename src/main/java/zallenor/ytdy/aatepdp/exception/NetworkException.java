/*
 * Checked exception carrying a message or a wrapped cause, catchable as its own type.
 */
package zallenor.ytdy.aatepdp.exception;

public class NetworkException extends Exception {

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }
}
