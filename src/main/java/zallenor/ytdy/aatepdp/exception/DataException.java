/*
 * Checked exception carrying a message or a wrapped cause, catchable as its own type.
 */
package zallenor.ytdy.aatepdp.exception;

public class DataException extends Exception {

    public DataException(String message) {
        super(message);
    }

    public DataException(Throwable cause) {
        super(cause);
    }
}
