// Stand-in for RxErrorHandler (me.jessyan), which is not served: the one place a stream's errors go; it prints them.
package me.jessyan.rxerrorhandler.core;

public class RxErrorHandler {
    public void handleError(Throwable error) {
        error.printStackTrace();
    }
}
