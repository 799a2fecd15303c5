// Stand-in for the OkGo HTTP library, which no registry serves: receives the answer as text on the
// main thread; a failed connection or a non-2xx answer goes to onError.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {
    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }
}
