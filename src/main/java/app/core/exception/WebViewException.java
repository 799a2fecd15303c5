/*
 * Checked exception that carries only a message string, with no extra state.
 */
package app.core.exception;

public class WebViewException extends Exception {
    public WebViewException(String message) {
        super(message);
    }
}
