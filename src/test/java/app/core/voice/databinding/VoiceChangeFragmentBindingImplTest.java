package app.core.voice.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;

import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.ui.voicechange.VoiceChangeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.audio.AudioSynthesizer;
import app.main.ui.effect.viewmodel.EffectViewModel;
import app.main.ui.effect.viewmodel.EffectViewModelTest;

// The voicechanger mapper is not in the build yet, so the screen's binding is made directly.
@RunWith(RobolectricTestRunner.class)
@Config(application = EffectViewModelTest.TestApp.class)
public class VoiceChangeFragmentBindingImplTest {

    @Test
    public void showsTimerAndRecordButtonAsksToRecord() {
        Application app = RuntimeEnvironment.getApplication();
        AudioSynthesizer.init(app);
        VoiceChangeFragmentBindingImpl binding = new VoiceChangeFragmentBindingImpl(null,
                LayoutInflater.from(app).inflate(R.layout.voice_change_fragment, null));
        final boolean[] asked = {false};
        binding.setViewModel(new EffectViewModel(app));
        binding.setRecordActions(new VoiceChangeFragment().new RecordActions() {
            @Override
            public void requestRecordPermission() {
                asked[0] = true;
            }
        });
        binding.executePendingBindings();
        assertEquals("00:00", binding.textSubtitle.getText().toString());
        binding.buttonSave.performClick();
        assertTrue(asked[0]);
        assertEquals(app.getString(R.string.begin_effect), binding.buttonSave.getText());
    }
}
