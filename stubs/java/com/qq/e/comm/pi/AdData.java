// Plain stand-in for the GDT ad SDK, which is not served: only the members the app calls; it serves no ad.
package com.qq.e.comm.pi;

public interface AdData {

    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }

    int getAdPatternType();

    <T> T getProperty(Class<T> type);
}
