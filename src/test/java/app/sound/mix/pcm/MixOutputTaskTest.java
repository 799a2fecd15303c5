/*
 * Runs MixOutputTask on generated audio and checks either the WAV it writes or the error it
 * reports. constantWav builds one second of 16 kHz mono PCM holding a single sample value and
 * converts it to WAV. mp3Frames stamps an MP3 frame header every 417 bytes of a buffer. run
 * collects the task's success path or its exception into a future. AudioSynthesizer is initialised
 * before each test.
 */
package app.sound.mix.pcm;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CompletableFuture;

import app.audio.AudioSynthesizer;
import zallenor.yeydtetp.yypeeyt.pttapppe.ResultCallback;
import zallenor.ytdy.epdpdpaay.epdpdpaay.WavConverter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MixOutputTaskTest {

    @Before
    public void setUp() {
        AudioSynthesizer.init(RuntimeEnvironment.getApplication());
    }

    /** A WAV of one second of a constant 16 kHz mono sample value. */
    private static String constantWav(String pcmPath, int value) throws Exception {
        // 32000 bytes is 16000 samples of 16 bits each, which is one second at 16 kHz mono.
        ByteBuffer pcm = ByteBuffer.allocate(32000).order(ByteOrder.LITTLE_ENDIAN);
        while (pcm.hasRemaining()) {
            pcm.putShort((short) value);
        }
        try (FileOutputStream out = new FileOutputStream(pcmPath)) {
            out.write(pcm.array());
        }
        WavConverter.convertPcmToWavMono16k(pcmPath, pcmPath + ".wav", false);
        return pcmPath + ".wav";
    }

    /** Writes an MPEG-1 layer III frame header (128 kbit/s, 44.1 kHz) at every 417-byte frame. */
    private static byte[] mp3Frames(byte[] frames) {
        // 417 bytes is one unpadded frame at 128 kbit/s and 44.1 kHz: 144 × 128000 / 44100 is
        // 417.96, which rounds down to 417. The buffer must leave four bytes at each frame start,
        // as the tests' multiples of 417 do.
        for (int i = 0; i < frames.length; i += 417) {
            frames[i] = (byte) 0xFF;
            frames[i + 1] = (byte) 0xFB;
            frames[i + 2] = (byte) 0x90;
            frames[i + 3] = (byte) 0x64;
        }
        return frames;
    }

    private static CompletableFuture<Object> run(MixOutputTask task) {
        CompletableFuture<Object> result = new CompletableFuture<>();
        // Both outcomes complete the same future, so callers tell a success from a failure by the
        // value's type.
        task.setResultCallback(new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object path) {
                result.complete(path);
            }

            @Override
            public void onError(Exception e) {
                result.complete(e);
            }
        });
        // The task runs on the calling thread rather than being submitted to an executor, and
        // callers read its outcome with get().
        task.run();
        return result;
    }

    @Test
    public void mixesVoiceAndBackgroundIntoAWavOfTheVoicesLength() throws Exception {
        // The voice is a recording: its raw PCM stays in the record directory beside the WAV.
        String voice = constantWav(AudioPaths.recordFilePath("voice"), 1000);
        String background = constantWav(AudioPaths.processDir() + "bg", 3000);
        String output = AudioPaths.rawOutputPath("voice", "Rain");

        // On success, the future completes with the output path plus ".wav".
        assertEquals(output + ".wav", run(new MixOutputTask(output, voice, background)).get());
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(Paths.get(output + ".wav"))).order(ByteOrder.LITTLE_ENDIAN);
        // Offset 40 is the data chunk size in a canonical 44-byte header; 32000 bytes is one
        // second of 16 kHz 16-bit mono. The sample at byte 44 + 200 works out to 10,000,000 / 4000
        // = 2500.
        assertEquals(32000, wav.getInt(40));
        // Weighted mix: (1000² + 3000²) / (1000 + 3000).
        assertEquals(2500, wav.getShort(44 + 200));
    }

    @Test
    public void mp3BackgroundIsDecodedCachedAndMixed() throws Exception {
        // Silent frames: each header over an all-zero body.
        byte[] mp3 = mp3Frames(new byte[417 * 40]);
        // The background file name without its extension, "quiet", is the name its cached PCM is
        // looked up by below.
        String background = AudioPaths.processDir() + "quiet.mp3";
        Files.write(Paths.get(background), mp3);
        String voice = constantWav(AudioPaths.recordFilePath("voice"), 1000);
        String output = AudioPaths.rawOutputPath("voice", "Quiet");

        assertEquals(output + ".wav", run(new MixOutputTask(output, voice, background)).get());
        // 40 frames of 1152 samples at 44.1 kHz, decoded to 16 kHz mono 16-bit PCM.
        assertEquals(40 * 1152 * 16000 / 44100 * 2, Files.size(Paths.get(AudioPaths.backgroundPcmPath("quiet"))), 4);
        // Trace: 40 × 1152 = 46080 samples; × 16000 / 44100 gives 16718 by integer division; × 2
        // gives 33436 bytes, with a tolerance of 4.
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(Paths.get(output + ".wav"))).order(ByteOrder.LITTLE_ENDIAN);
        // A silent background leaves the voice's value of 1000 unchanged at that sample.
        assertEquals(1000, wav.getShort(44 + 200));
    }

    @Test
    public void anUndecodableBackgroundMp3ReportsAFailedSave() throws Exception {
        // Frame headers over bodies of noise.
        byte[] noise = new byte[417 * 40];
        // A fixed seed keeps the noise the same on every run, so the decode failure can be
        // repeated.
        new java.util.Random(7).nextBytes(noise);
        byte[] mp3 = mp3Frames(noise);
        String background = AudioPaths.processDir() + "broken.mp3";
        Files.write(Paths.get(background), mp3);
        String voice = constantWav(AudioPaths.recordFilePath("voice"), 1000);
        Object result = run(new MixOutputTask(AudioPaths.rawOutputPath("voice", "Broken"), voice, background)).get();
        // The decode failure reaches onError as an exception carrying the message "Saving failed".
        assertEquals("Saving failed", ((Exception) result).getMessage());
    }

    @Test
    public void missingBackgroundMp3ReportsItsMessage() throws Exception {
        String voice = constantWav(AudioPaths.recordFilePath("voice"), 1000);
        // With no file at the background path, the task fails before mixing and reports the
        // message checked below.
        Object result = run(new MixOutputTask(AudioPaths.rawOutputPath("voice", "x"), voice, "/nowhere/bg.mp3")).get();
        assertEquals("The background sound file does not exist", ((Exception) result).getMessage());
    }
}
