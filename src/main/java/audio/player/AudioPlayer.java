/*
 * Wraps one MediaPlayer for playing a file or file descriptor, and reports the start and end of
 * playback to a single listener. The constructor installs completion, error and prepared handlers.
 * load or setFileDescriptor then resets and prepares the player, but playback begins from the
 * prepared handler rather than from those calls. The prepared flag records that the player reached
 * the prepared state, and it is cleared on every reset, error and release.
 */
package audio.player;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.IOException;

@SuppressWarnings("unused")
public class AudioPlayer {

    public final String TAG = AudioPlayer.class.getName();

    public MediaPlayer mediaPlayer;

    /**
     * onPlayEnd(true) comes from natural completion; onPlayEnd(false) comes from an error or from
     * stop.
     */
    public PlayerListener listener;

    public boolean prepared = false;

    public SoundPool soundPool;
    public int volume;
    public int soundId;

    public interface PlayerListener{

        void onStart();

        void onPlayEnd(boolean playCompleted);
    }

    public AudioPlayer(){

        if(this.mediaPlayer == null){

            this.mediaPlayer = new MediaPlayer();

            this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    if (listener != null){

                        listener.onPlayEnd(true);
                    }
                }
            });

            this.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {

                    prepared = false;

                    if (listener != null){

                        listener.onPlayEnd(false);
                    }

                    // Returning true marks the error as handled, so MediaPlayer does not follow it
                    // with a completion callback, and the listener hears only onPlayEnd(false).
                    return true;
                }
            });

            this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    prepared = true;
                    mediaPlayer.start();

                    if (listener != null){

                        listener.onStart();
                    }
                }
            });
        }
    }

    public void setListener(PlayerListener listener) {

        this.listener = listener;
    }

    /**
     * The released MediaPlayer stays in the field and cannot be used again; only the constructor
     * creates one.
     */
    public void release(){

        if (mediaPlayer != null){

            prepared = false;

            mediaPlayer.release();
        }
    }

    /**
     * Any exception thrown while resetting, setting the source or preparing is only logged, not
     * rethrown.
     */
    public void load(String path){

        try {
            this.prepared = false;
            this.mediaPlayer.reset();
            this.mediaPlayer.setDataSource(path);
            this.mediaPlayer.prepare();

        } catch (Exception e) {

            Log.d(TAG, e.toString());
        }
    }

    /**
     * Takes the same steps as load, but an IOException reaches the caller instead of being logged.
     */
    public void setFileDescriptor(FileDescriptor fd) throws IOException {

        this.prepared = false;
        this.mediaPlayer.reset();
        this.mediaPlayer.setDataSource(fd);
        this.mediaPlayer.prepare();
    }

    public void start(){

        mediaPlayer.start();
    }

    public void pause(){

        mediaPlayer.pause();
    }

    public void stop(){

        try {

            mediaPlayer.stop();

            listener.onPlayEnd(false);

        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
    }

    /**
     * Returns false before preparation completes and after an error or release, without asking the
     * player.
     */
    public boolean isPlaying(){

        if(!this.prepared){

            return false;
        }

        return mediaPlayer.isPlaying();
    }

    public int getAudioSessionId(){

        Log.d(TAG, "audio session id: " + mediaPlayer.getAudioSessionId());

        return mediaPlayer.getAudioSessionId();
    }

    public int getCurrentPosition(){

        return mediaPlayer.getCurrentPosition();
    }

    /**
     * Reports 0 whenever playback is paused or stopped, not only before preparation.
     */
    public int getDuration(){

        int duration = 0;
        if (mediaPlayer.isPlaying()){

            duration = mediaPlayer.getDuration();
        }

        return duration;
    }

    public void seekTo(int msec){

        mediaPlayer.seekTo(msec);
    }
}
