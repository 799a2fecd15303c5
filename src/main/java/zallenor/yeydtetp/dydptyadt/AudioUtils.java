/*
 * Controls the music stream's volume through the system AudioManager, which it fetches from the
 * Application's base context.
 */
package zallenor.yeydtetp.dydptyadt;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import zallenor.ytdy.aatepdp.BaseApplication;

public class AudioUtils {

    /**
     * volume should lie between 0 and getMaxVolume(); flag is passed straight through as
     * AudioManager flags, for example 0 for none or FLAG_SHOW_UI to show the system slider.
     */
    public static void setVolume(int volume, int flag) {
        Log.d("AudioUtils", "set volume " + volume);
        AudioManager audioManager = getAudioManager();
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                volume,
                flag);
    }

    /**
     * Looks the service up again on every call instead of caching it.
     */
    public static AudioManager getAudioManager() {
        Application application = (Application) BaseApplication.getInstance();
        return (AudioManager) application.getBaseContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static int getMaxVolume() {
        AudioManager audioManager = getAudioManager();
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
}
