package network.http.core.callback;

import network.http.core.error.ApiException;

/**
 * Receives the payload of a request, or its error, on the main thread.
 */
public abstract class ApiListener<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ApiException e);
}
