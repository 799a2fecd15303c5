package pitch.shift.task;

import android.util.Log;

import net.surina.soundtouch.SoundTouch;

/**
 * Runs SoundTouch over one WAV file on the calling thread: pitch is the tempo factor, semitones
 * the pitch change. The callback hears of a finished output file only.
 */
public class PitchTask {
    private final PitchDoneCallback callback;

    public PitchTask(PitchDoneCallback callback) {
        this.callback = callback;
    }

    public void execute(PitchParams params) {
        SoundTouch soundTouch = new SoundTouch();
        soundTouch.setTempo(params.pitch);
        soundTouch.setPitchSemiTones(params.semitones);
        if (soundTouch.processFile(params.inputPath, params.outputPath) == 0) {
            callback.onDone();
        } else {
            Log.e("PitchTask", "processFile failed: " + params.inputPath);
        }
    }

    public class PitchParams {
        public String inputPath;
        public String outputPath;
        public float pitch;
        public float semitones;

        public PitchParams(PitchTask task) {
        }
    }
}
