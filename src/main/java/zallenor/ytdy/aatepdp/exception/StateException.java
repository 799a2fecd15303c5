/*
 * Checked exception carrying only a message, catchable as its own type.
 */
package zallenor.ytdy.aatepdp.exception;

public class StateException extends Exception {

    public StateException(String message) {
        super(message);
    }
}
