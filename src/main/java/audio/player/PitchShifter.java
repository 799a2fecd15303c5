/*
 * Shifts the pitch of an audio file with PitchTask, started from a new thread, and reports the
 * output path through the listener. shift derives the input and output paths from PathManager
 * using the stored fields, and shiftFile starts the thread. runPitchTask then turns two numeric
 * values into a pitch factor and a semitone offset. Set the listener before shifting, since the
 * completion callback reads it.
 */
package audio.player;

import android.util.Log;

import app.core.audio.common.path.PathManager;
import pitch.shift.task.PitchDoneCallback;
import pitch.shift.task.PitchTask;

public class PitchShifter {

    public String inputPath;
    public String outputPath;

    public PitchListener listener;

    public PitchShifter(String inputPath, String outputPath){

        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    private void runPitchTask(final String outputPath, String inputPath, double pitchValue, double semitones){

        PitchTask task = new PitchTask(new PitchDoneCallback() {

            @Override
            public void onDone() {
                listener.onComplete(outputPath);
            }
        });

        PitchTask.PitchParams param = task.new PitchParams(task);

        param.inputPath = inputPath;
        param.outputPath = outputPath;
        // The factor is pitchValue / 50, e.g. 50 gives 1.0 and 75 gives 1.5. Anything below 5,
        // including 0 and negatives, is raised to 0.1.
        param.pitch = (float) pitchValue * 0.01f * 2.0f;
        if(param.pitch < 0.1f) {
            param.pitch = 0.1f;
        }

        // values above 50 shift up, values up to 50 shift down
        if(semitones > 50.0){

            // Both branches step 0.24 per unit and meet at 0 when the value is 50. So 0 gives -12,
            // 75 gives +6 and 100 gives +12.
            param.semitones = (float) (semitones - 50.0) * 0.24f;
        }else{

            param.semitones = (float) semitones * 0.24f - 12;
        }

        Log.d("AudioProcesser", "pitch Value" + param.pitch);
        task.execute(param);
    }

    public void setListener(PitchListener listener){

        this.listener = listener;
    }

    public void shiftFile(final double semitones, final double pitchValue, final String inputPath, final String outputPath){

        try {

            // Only failures while creating or starting this thread reach the catch below; errors
            // inside runPitchTask happen on the new thread and never reach onError.
            new Thread(() -> {

                String filePitchPath = outputPath;

                runPitchTask(filePitchPath, inputPath, pitchValue, semitones);

            }).start();

        } catch (Exception e) {
            e.printStackTrace();

            listener.onError(e);
        }
    }

    public void shift(final double semitones, final double pitchValue){

        String filePitchPath = PathManager.processWavPath(inputPath, outputPath);
        // The input is the wav that PathManager maps inputPath to, the same helper AudioMixer uses
        // for its cached wavs, not inputPath itself.
        String fileWavPath = PathManager.recordWavPath(inputPath);

        shiftFile(semitones, pitchValue, fileWavPath, filePitchPath);
    }

    public interface PitchListener{

        void onComplete(String newFilePath);

        void onError(Exception error);
    }
}
