package com.pridelor.sound.audio.autosend;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import audio.player.AudioPlayer;
import zallenor.yeydtetp.dydptyadt.AppPreferences;

/**
 * Sends a voice file on into the chat app just launched: after the play delay the user set (the
 * time to hold the chat app's talk button), it plays the file aloud for the app to record, then
 * stops. A new recording makes a pending send stale, so starting one stops the running service.
 */
public class AutoSendService extends Service {
    private static AutoSendService running;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioPlayer player;

    public static void onRecordStart() {
        if (running != null) {
            running.stopSelf();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
        player = new AudioPlayer();
        player.setListener(new AudioPlayer.PlayerListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onPlayEnd(boolean playCompleted) {
                stopSelf();
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String filepath = intent.getStringExtra("filepath");
        // A later send replaces a pending one.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                player.load(filepath);
            }
        }, AppPreferences.getPlayDelayDuration() * 1000L);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        player.release();
        running = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
