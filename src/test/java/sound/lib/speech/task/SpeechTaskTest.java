/*
 * Runs a SpeechTask on the test thread through run() and collects its result callback in a
 * CompletableFuture. The future turns a callback error into an exception from get and caps the
 * wait at 30 seconds. The result must be the record WAV path for the id built from the first two
 * arguments, and the file must hold real audio.
 */
package sound.lib.speech.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.audio.AudioSynthesizer;
import app.core.audio.common.path.PathManager;
import zallenor.yeydtetp.yypeeyt.pttapppe.ResultCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeechTaskTest {

    @Test
    public void textIsSynthesisedIntoAWavInTheRecordDirectory() throws Exception {
        AudioSynthesizer.init(RuntimeEnvironment.getApplication());
        SpeechTask task = new SpeechTask("hello", "1", "Hello there", false);
        CompletableFuture<Object> result = new CompletableFuture<>();
        task.setResultCallback(new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object path) {
                result.complete(path);
            }

            @Override
            public void onError(Exception e) {
                result.completeExceptionally(e);
            }
        });
        task.run();

        String wav = (String) result.get(30, TimeUnit.SECONDS);
        // The first two arguments, hello and 1, are joined as hello1 to name the file.
        assertEquals(PathManager.recordWavPath("hello1"), wav);
        // More than the 44-byte header: a short phrase is a few thousand samples.
        assertTrue(new File(wav).length() > 8000);
    }
}
