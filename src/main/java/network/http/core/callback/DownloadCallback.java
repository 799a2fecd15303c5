package network.http.core.callback;

import network.http.core.error.ApiException;

/**
 * Follows a download; every method runs on the main thread.
 */
public abstract class DownloadCallback {
    public abstract void onStart();

    public abstract void update(long progress, long total, boolean done);

    public abstract void onComplete(String path);

    public abstract void onError(ApiException e);
}
