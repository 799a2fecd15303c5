/*
 * Checks that constructing MainViewModel on first run stores the float panel's default effects and
 * background sounds, and that a second construction does not store them again. The stored counts
 * are read back through loadSortedEffects and loadBackgroundSounds and compared with the defaults
 * a fresh FloatEffectManager holds.
 */
package app.main.feature.ui.main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import changer.voice.ui.floating.panel.data.FloatEffectManager;
import zallenor.ytdy.aatepdp.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainViewModelTest.TestApp.class)
public class MainViewModelTest {

    /**
     * An empty subclass, so that the test runs with BaseApplication's startup as its application.
     */
    public static class TestApp extends BaseApplication {
    }

    @Test
    public void firstRunStoresTheFloatPanelsEffectsAndBackgroundsOnce() {
        new MainViewModel(RuntimeEnvironment.getApplication());
        int effects = new FloatEffectManager().combinedEffects.size();
        int backgrounds = new FloatEffectManager().backgroundSoundItems.size();
        assertEquals(effects, FloatEffectManager.loadSortedEffects("floatEffects", "fes").size());
        assertEquals(backgrounds, FloatEffectManager.loadBackgroundSounds().size());

        // A second construction must leave the stored effect count unchanged, which shows the
        // first-run store is not repeated.
        new MainViewModel(RuntimeEnvironment.getApplication());
        assertEquals(effects, FloatEffectManager.loadSortedEffects("floatEffects", "fes").size());
    }
}
