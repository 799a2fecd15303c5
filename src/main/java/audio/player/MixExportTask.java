/*
 * Mixes two input files with the default mixer into raw PCM at outputPath, converts that file with
 * WavConverter into a wav at outputPath plus the wav suffix, and reports the wav path through
 * onSuccess. The mixer callback writes each data chunk to one shared output stream. A mixer error
 * becomes onFailure with the resource's message, and on finish the stream is closed before
 * conversion. Everything runs synchronously inside doInBackground.
 */
package audio.player;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.core.audio.common.path.PathManager;
import zallenor.ytdy.epdpdpaay.epdpdpaay.WavConverter;
import app.core.audio.processing.task.base.BackgroundTask;
import toolkit.common.util.ResourceHelper;

public class MixExportTask extends BackgroundTask {

    public String outputPath;
    public String inputPathA;
    public String inputPathB;

    public MixExportTask(String outputPath, String inputPathA, String inputPathB){

        this.outputPath = outputPath;
        this.inputPathA = inputPathA;
        this.inputPathB = inputPathB;
    }

    @Override
    public void doInBackground() throws Exception {


        // The stream stays open across all onData calls and is closed when mixing finishes or fails.
        final FileOutputStream outputStream = new FileOutputStream(new File(outputPath));

        AudioMixer mixer = AudioMixer.create();

        mixer.setCallback(new AudioMixer.MixCallback() {
            @Override
            public void onData(byte[] pcmData) throws IOException {

                outputStream.write(pcmData);
            }

            @Override
            public void onError(int errorStrId) {

                // A missing-file error ends the task with onFailure only; onFinish, and so
                // onSuccess, does not follow.
                Exception exception = new Exception(ResourceHelper.getString(errorStrId));

                onFailure(exception);
            }

            @Override
            public void onFinish() {

                try {

                    outputStream.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The stream is closed first so that the conversion reads a finished pcm file.
                WavConverter.convertPcmToWavMono16k(outputPath, outputPath + PathManager.wavSuffix(), true);

                final String filePath = outputPath + PathManager.wavSuffix();

                onSuccess(filePath);
            }

        });

        // Runs synchronously, so the stream is closed here once mixing ends or fails.
        try {
            // If mixFiles swallows an I/O or interrupt error internally, neither onSuccess nor
            // onFailure is called from here.
            mixer.mixFiles(new String[]{inputPathA, inputPathB});
        } finally {
            outputStream.close();
        }

    }
}
