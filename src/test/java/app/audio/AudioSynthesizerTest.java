/*
 * Checks that applying a voice effect to a recording produces a new WAV file. recordTone writes
 * one second of raw 16-bit PCM to the recording path for a timestamp and converts it to WAV. The
 * test then runs an effect through the synthesizer's process call, waits on its callback through a
 * future, and reads the resulting file's header and data size.
 */
package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.core.audio.common.path.PathManager;
import zallenor.yeydtetp.yypeeyt.pttapppe.ResultCallback;
import zallenor.ytdy.epdpdpaay.epdpdpaay.WavConverter;
import zallenor.ytdy.epdpdpaay.list.OffsetListItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioSynthesizerTest {

    /** One second of a 440 Hz tone, recorded as 16 kHz mono PCM and converted to WAV. */
    public static void recordTone(String timestamp) throws Exception {
        // 32000 bytes hold 16000 little-endian 16-bit samples, which is one second at 16 kHz. An
        // amplitude of 8000 stays well inside the short range, so the cast never wraps.
        ByteBuffer pcm = ByteBuffer.allocate(32000).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 16000; i++) {
            pcm.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000)));
        }
        try (FileOutputStream out = new FileOutputStream(PathManager.recordFile(timestamp))) {
            out.write(pcm.array());
        }
        assertTrue(WavConverter.convertPcmToWavMono16k(PathManager.recordFile(timestamp), PathManager.recordWavPath(timestamp), true));
    }

    @Test
    public void effectShiftsTheRecordingIntoAWavOfHalfTheLength() throws Exception {
        AudioSynthesizer.init(RuntimeEnvironment.getApplication());
        recordTone("rec");
        // Tempo slider 100 plays twice as fast, pitch slider 75 raises six semitones.
        OffsetListItem robot = new OffsetListItem("Robot", 0, "robot.mp3", false, true, 100, 75);
        CompletableFuture<String> result = new CompletableFuture<>();
        AudioSynthesizer.getSynthesizer().process(robot, "rec", new ResultCallback<String>() {
            @Override
            public void onSuccess(String path) {
                result.complete(path);
            }

            @Override
            public void onError(Exception e) {
                result.completeExceptionally(e);
            }
        });
        // An onError call completes the future exceptionally, so get rethrows it wrapped in an
        // ExecutionException. If no callback arrives, get fails after 20 seconds with a
        // TimeoutException.
        String path = result.get(20, TimeUnit.SECONDS);
        // The expected output name joins the timestamp with the two slider values, 100 and 75, and
        // adds the effect title.
        assertEquals(PathManager.processWavPath("rec100_75", "Robot"), path);
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav.array(), 0, 4));
        // Offset 24 of the canonical 44-byte WAV header is the sample rate, which must stay 16000.
        assertEquals(16000, wav.getInt(24));
        // Offset 40 is the data chunk size. The 32000-byte input played twice as fast gives about
        // 16000 bytes, and the delta of 8 allows for rounding in the tempo change.
        assertEquals(16000, wav.getInt(40), 8);
    }
}
