/*
 * Drives EffectViewModel through recording, applying an effect, saving and naming settings. Before
 * each test, AudioSynthesizer is initialised and a fresh view model is built. Background work is
 * awaited by sleeping in short steps and idling the main looper until the expected path appears.
 * The three tests apply an effect to a recorded tone and save it to favourites, let a recording
 * reach its thirty-second limit, and check the names given to stored custom voices.
 */
package app.main.ui.effect.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pridelor.voicechanger.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.audio.AudioSynthesizer;
import app.audio.AudioSynthesizerTest;
import app.core.audio.common.path.PathManager;
import app.core.audio.common.record.AutoStopRecorderTest;
import app.main.audio.model.VoiceSettings;
import zallenor.ytdy.aatepdp.BaseApplication;
import zallenor.ytdy.epdpdpaay.list.OffsetListItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = EffectViewModelTest.TestApp.class)
public class EffectViewModelTest {

    public static class TestApp extends BaseApplication {
    }

    private EffectViewModel viewModel;

    @Before
    public void setUp() {
        AudioSynthesizer.init(RuntimeEnvironment.getApplication());
        viewModel = new EffectViewModel(RuntimeEnvironment.getApplication());
    }

    @Test
    public void effectOnTheRecordingIsPlayedAndSavedToFavourites() throws Exception {
        // Records a tone named "rec" and makes it both the recorded path and the current WAV path,
        // so that applyEffect works on it.
        AudioSynthesizerTest.recordTone("rec");
        EffectViewModel.assignRecordedPath(viewModel, "rec");
        viewModel.setWavPath("rec");

        // The item carries the values 100 and 75, which appear in the expected output name
        // "rec100_75".
        viewModel.applyEffect(new OffsetListItem("Robot", 0, "robot.mp3", false, true, 100, 75));
        // Polls for up to 200 × 50 ms, about ten seconds, idling the looper on each pass so that
        // posted results reach the view model.
        for (int i = 0; i < 200 && viewModel.getOutputPath() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(PathManager.processWavPath("rec100_75", "Robot"), viewModel.getOutputPath());

        // The favourite file name joins the processed name, "_output_" and the effect title:
        // rec100_75_output_Robot.wav.
        viewModel.saveMixedFile();
        assertTrue(new File(PathManager.favoriteFile("rec100_75_output_Robot.wav")).exists());
    }

    @Test
    public void recordingEndsAtThirtySecondsAndIsPlayedBack() throws Exception {
        // Gives the shadow AudioRecord a microphone source; startPlayback then begins a recording,
        // as isRecording confirms.
        AutoStopRecorderTest.microphone();
        viewModel.startPlayback();
        assertTrue(viewModel.isRecording());
        Thread.sleep(200);
        // Advancing the looper clock by 31 seconds passes the thirty-second limit, so the
        // recording stops by itself; the 200 ms sleep before it gives the recorder time to capture
        // some audio.
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);
        for (int i = 0; i < 100 && viewModel.getWavPath() == null; i++) {
            Thread.sleep(50);
        }
        // Removes the shadow audio source so it does not reach later tests.
        ShadowAudioRecord.clearSource();

        assertFalse(viewModel.isRecording());
        assertEquals(true, viewModel.getLoadingLiveData().getValue());
        assertEquals(PathManager.recordWavPath(viewModel.getWavPath()), viewModel.getOutputPath());
        // A canonical WAV header is 44 bytes, so a longer file holds recorded samples.
        assertTrue(new File(viewModel.getOutputPath()).length() > 44);
    }

    @Test
    public void savedCustomVoiceNamesAreNotGivenAgain() {
        // The 60 passed here is what getHeight returns once the settings are read back from the
        // "saveMaleAdjustment"/"sams" store.
        VoiceSettings settings = new VoiceSettings(R.string.voice_effect_title_original, 0, "v", false, true, 40, 60);
        settings.setTitle("Original1");
        viewModel.saveSettings(settings);

        assertEquals(60, viewModel.loadSettings("saveMaleAdjustment", "sams").get(0).getHeight());
        // With "Original1" already saved, the next generated name moves on to "Original2" instead
        // of reusing a taken name.
        assertEquals("Original2", viewModel.generateSettingsName());
    }
}
