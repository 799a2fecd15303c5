// Plain stand-in for the ByteDance AppLog SDK, which is not served: only the members the app calls; nothing is sent.
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable t);
}
