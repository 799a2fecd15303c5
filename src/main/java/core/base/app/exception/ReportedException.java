package core.base.app.exception;

/**
 * A condition that is not thrown but sent to the crash report as a caught exception.
 */
public class ReportedException extends Exception {
    public ReportedException(String message) {
        super(message);
    }
}
