package network.http.core.model;

/**
 * The answer every API call is wrapped in: code 0 is success, and data is the payload.
 */
public class QApiResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isOk() {
        return code == 0;
    }
}
