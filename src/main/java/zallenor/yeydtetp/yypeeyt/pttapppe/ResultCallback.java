/*
 * Callback interface that reports either a typed result or the exception that ended an operation.
 */
package zallenor.yeydtetp.yypeeyt.pttapppe;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(Exception e);

}
