package app.core.audio.processing.task.base;

import zallenor.yeydtetp.yypeeyt.pttapppe.ResultCallback;

/**
 * Work run on a pool thread. doInBackground reports its outcome through onSuccess or, when it
 * throws, onFailure; both hand it on to the result callback, on the worker thread.
 */
public abstract class BackgroundTask<T> implements Runnable {
    private ResultCallback<T> resultCallback;

    public void setResultCallback(ResultCallback<T> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public abstract void doInBackground() throws Exception;

    @Override
    public void run() {
        try {
            doInBackground();
        } catch (Exception e) {
            onFailure(e);
        }
    }

    public void onSuccess(T result) {
        if (resultCallback != null) {
            resultCallback.onSuccess(result);
        }
    }

    public void onFailure(Exception e) {
        if (resultCallback != null) {
            resultCallback.onError(e);
        }
    }
}
