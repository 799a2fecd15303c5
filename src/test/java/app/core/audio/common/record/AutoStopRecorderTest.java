/*
 * Checks that the auto-stopping recorder ends itself after its maximum duration and leaves a 16
 * kHz mono WAV. A shadow audio source feeds constant samples to the recorder. The test sets a
 * one-second limit, lets real time and main-looper time pass, and then checks both listener
 * callbacks, the WAV header and the first sample.
 */
package app.core.audio.common.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.audio.AudioSynthesizer;
import app.core.audio.common.path.PathManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoStopRecorderTest {

    @After
    public void tearDown() {
        // Clears the shared audio source so that later tests do not read these samples.
        ShadowAudioRecord.clearSource();
    }

    /** The microphone hands out a constant sample, at most 10 ms of it per read. */
    public static void microphone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return 0;
                }
                // 160 samples are 10 ms at 16 kHz, so after the 10 ms sleep, reads come back no
                // faster than the rate they represent. Every sample is 1234.
                int count = Math.min(size, 160);
                java.util.Arrays.fill(buffer, offset, offset + count, (short) 1234);
                return count;
            }
        });
    }

    @Test
    public void recordingStopsAtItsMaxDurationAndBecomesA16kMonoWav() throws Exception {
        AudioSynthesizer.init(RuntimeEnvironment.getApplication());
        microphone();
        CompletableFuture<String> wav = new CompletableFuture<>();
        CompletableFuture<File> finished = new CompletableFuture<>();
        AutoStopRecorder recorder = new AutoStopRecorder(RuntimeEnvironment.getApplication());
        recorder.setListener(new AutoStopRecorder.RecordListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSegmentReady(String filepath) {
                wav.complete(filepath);
            }

            @Override
            public void onFinished(File file) {
                finished.complete(file);
            }
        });
        recorder.prepare();
        recorder.setMaxDuration(1000);
        recorder.start();
        // 300 ms of real time lets the recording thread read samples. The two one-second looper
        // advances then move main-looper time past the 1000 ms limit, so work posted for that
        // limit can run.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        // getNow(null) returns null unless onFinished has already run, so the stop and its
        // callback must have happened during the looper advances. The file is the raw recording
        // for the recorder's timestamp.
        assertEquals(new File(PathManager.recordFile(recorder.getTimestamp())), finished.getNow(null));
        assertFalse(recorder.isRecording());
        // The WAV path comes through onSegmentReady, which may arrive after the stop, so this
        // waits up to 10 seconds.
        String path = wav.get(10, TimeUnit.SECONDS);
        assertEquals(PathManager.recordWavPath(recorder.getTimestamp()), path);
        ByteBuffer bytes = ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // In the header, offset 22 is the channel count and 24 is the sample rate. Offset 44 is
        // the first sample, which must be the 1234 the source wrote.
        assertEquals(1, bytes.getShort(22));
        assertEquals(16000, bytes.getInt(24));
        assertEquals(1234, bytes.getShort(44));
    }
}
