package com.pridelor.sound.audio.autosend;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Sends a voice file on into the chat app just launched. A new recording makes a pending send
 * stale, so starting one stops the running service.
 */
public class AutoSendService extends Service {
    private static AutoSendService running;

    public static void onRecordStart() {
        if (running != null) {
            running.stopSelf();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
    }

    @Override
    public void onDestroy() {
        running = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
