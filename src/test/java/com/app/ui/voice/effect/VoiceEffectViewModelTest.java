/*
 * Checks that a custom voice saved through EffectViewModel appears in VoiceEffectViewModel's list
 * as the last entry of the male section. The save happens before the second view model loads, and
 * the main looper is idled so the loaded list is in getEffectsData before it is read. The layout
 * is header, entries, next header, so the female header is found by scanning and the entry just
 * above it is checked.
 */
package com.app.ui.voice.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pridelor.voicechanger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.audio.AudioSynthesizer;
import app.main.audio.model.VoiceSettings;
import app.main.ui.effect.viewmodel.EffectViewModel;
import app.voice.main.ui.effect.model.TitleItem;
import zallenor.ytdy.aatepdp.BaseApplication;
import zallenor.ytdy.epdpdpaay.list.ListItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = VoiceEffectViewModelTest.TestApp.class)
public class VoiceEffectViewModelTest {

    public static class TestApp extends BaseApplication {
    }

    @Test
    public void aSavedCustomMaleVoiceJoinsTheEndOfTheMaleSection() {
        AudioSynthesizer.init(RuntimeEnvironment.getApplication());
        // The last argument, 60, is the value the list item's getHeight is checked against below.
        VoiceSettings custom = new VoiceSettings(R.string.voice_effect_title_original, 0, "v", false, true, 40, 60);
        custom.setTitle("Original1");
        new EffectViewModel(RuntimeEnvironment.getApplication()).saveSettings(custom);

        VoiceEffectViewModel viewModel = new VoiceEffectViewModel(RuntimeEnvironment.getApplication());
        viewModel.loadAllEffects();
        // Runs the work the load posted to the main thread; without it getValue can be read before
        // the list is set.
        shadowOf(Looper.getMainLooper()).idle();
        List<Object> items = viewModel.getEffectsData().getValue();

        assertEquals("Male voices", ((TitleItem) items.get(0)).getTitle());
        assertTrue(((ListItem) items.get(1)).isSelected());
        // Scans from index 2, after the male header and the selected first entry, for the next
        // header. If male entries sit at 1 to 5, the female header is at 6 and item 5 must be the
        // saved voice.
        int female = 2;
        while (!(items.get(female) instanceof TitleItem)) {
            female++;
        }
        assertEquals("Female voices", ((TitleItem) items.get(female)).getTitle());
        assertEquals("Original1", ((ListItem) items.get(female - 1)).getTitle());
        assertEquals(60, ((ListItem) items.get(female - 1)).getHeight());
        // The saved title now counts as taken, so isNameUnique returns false.
        assertFalse(viewModel.isNameUnique("Original1", true));
    }
}
