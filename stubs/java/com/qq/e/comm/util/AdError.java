// Plain stand-in for the GDT ad SDK, which is not served: only the members the app calls.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** A load of this stand-in that serves no ad ends here: "no ad", told on the main thread. */
    public static void postNoAd(java.util.function.Consumer<AdError> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(new AdError(5004, "no ad")));
    }
}
