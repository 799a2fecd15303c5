package network.http.core.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import network.http.core.error.ApiException;
import network.http.core.model.QApiResult;

/**
 * Subclassed (usually anonymously) with its type arguments spelled out, so that the answer can be
 * parsed as R and its data handed to the listener.
 */
public abstract class ApiCallback<R extends QApiResult<T>, T> {
    private final ApiListener<T> listener;

    public ApiCallback(ApiListener<T> listener) {
        this.listener = listener;
    }

    /**
     * The R written where this class is subclassed.
     */
    public Type getResultType() {
        Class<?> c = getClass();
        while (c.getSuperclass() != ApiCallback.class) {
            c = c.getSuperclass();
        }
        return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public void onSuccess(T data) {
        listener.onSuccess(data);
    }

    public void onError(ApiException e) {
        listener.onError(e);
    }
}
