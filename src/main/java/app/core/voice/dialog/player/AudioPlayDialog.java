package app.core.voice.dialog.player;

import android.app.Activity;
import android.app.Dialog;

import audio.player.AudioPlayer;

/**
 * 播放一个声音：显示时播放，关闭时停止
 */
public class AudioPlayDialog extends Dialog {

    private final String url;
    private final AudioPlayer audioPlayer = new AudioPlayer();

    public AudioPlayDialog(Activity activity, String url) {
        super(activity);
        this.url = url;
    }

    @Override
    protected void onStart() {
        super.onStart();
        audioPlayer.load(url);
    }

    @Override
    protected void onStop() {
        super.onStop();
        audioPlayer.release();
    }
}
