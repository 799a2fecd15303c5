/*
 * Mixes two audio files in the background with the default AudioMixer and streams the mixed PCM
 * into outputPath. When the mix finishes, WavConverter writes outputPath plus .wav and that path
 * goes to onSuccess. Mixer errors become an exception carrying the resolved string, which is
 * passed to onFailure.
 */
package app.sound.mix.pcm;

import toolkit.common.util.ResourceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.core.audio.processing.task.base.BackgroundTask;
import zallenor.ytdy.epdpdpaay.epdpdpaay.WavConverter;

public class MixOutputTask extends BackgroundTask {
    public String outputPath;
    public String inputA;
    public String inputB;

    public MixOutputTask(String outputPath, String inputA, String inputB){
        this.outputPath = outputPath;
        this.inputA = inputA;
        this.inputB = inputB;
    }

    @Override
    public void doInBackground() throws Exception{
        // The stream is opened before mixing and closed in onFinished, or after mixing on other paths.
        final FileOutputStream outputStream = new FileOutputStream(new File(outputPath));
        final AudioMixer mixer = AudioMixer.create();
        mixer.setListener(new AudioMixer.MixListener() {
            @Override
            public void onData(byte[] data) throws IOException {
                outputStream.write(data);
            }

            @Override
            public void onFinished() {
                try {
                    // Closing first puts every mixed byte on disk before the converter reads
                    // outputPath.
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                WavConverter.convertPcmToWavMono16k(outputPath,
                        outputPath + AudioPaths.wavExt(), true);
                onSuccess(outputPath + AudioPaths.wavExt());
            }

            @Override
            public void onError(int message) {
                // message is the id reported by the mixer, resolved to text here.
                Exception exception = new Exception(ResourceHelper.getString(message));
                onFailure(exception);
            }
        });
        try {
            // inputA's length sets the output length; inputB is truncated or padded with silence
            // to match.
            mixer.mixFiles(new String[]{inputA, inputB});
        } finally {
            // Also reached after onFinished has closed the stream; closing a FileOutputStream a
            // second time has no effect.
            outputStream.close();
        }
    }
}
