/*
 * A dialog that shows the file name of the audio at url and plays it while visible. onStart loads
 * the url into the dialog's own AudioPlayer and onStop releases it, so playback runs between these
 * two lifecycle calls.
 */
package app.core.voice.dialog.player;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.pridelor.voicechanger.R;

import java.io.File;

import audio.player.AudioPlayer;

/**
 * 播放一个声音：显示时播放，关闭时停止
 */
public class AudioPlayDialog extends Dialog {

    private final String url;
    /**
     * One player per dialog, created with it. onStop releases it, and showing the same dialog
     * again calls load on that same instance.
     */
    private final AudioPlayer audioPlayer = new AudioPlayer();

    public AudioPlayDialog(Activity activity, String url) {
        super(activity);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audio_play);
        // A recorded voice is named after its file, so the file name is the name shown.
        TextView name = findViewById(R.id.tv_audio_play_name);
        // The name shown is the last path segment of url. For example, "/storage/rec/voice1.m4a"
        // is shown as "voice1.m4a" inside the playing text.
        name.setText(getContext().getString(R.string.audio_play_dialog_playing, new File(url).getName()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than onCreate ties playback to the dialog being visible.
        audioPlayer.load(url);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing here, on each stop, keeps playback from continuing after the dialog is
        // dismissed.
        audioPlayer.release();
    }
}
