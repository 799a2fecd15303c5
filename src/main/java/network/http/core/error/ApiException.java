package network.http.core.error;

/**
 * A failed request: the server's error code, the HTTP status, or NETWORK_ERROR / PARSE_ERROR.
 */
public class ApiException extends Exception {
    public static final int NETWORK_ERROR = 1002;
    public static final int PARSE_ERROR = 1001;
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
