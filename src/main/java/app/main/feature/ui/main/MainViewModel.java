/*
 * Shared view model for the main page. It starts AudioSynthesizer with the application context.
 * Only on the first run, tracked by a PrefsHelper flag, it sets up the default floating-panel
 * effects.
 */
package app.main.feature.ui.main;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.audio.AudioSynthesizer;
import zallenor.ytdy.epdpdpaay.list.CheckableListItem;
import zallenor.ytdy.epdpdpaay.list.ListItem;
import zallenor.ytdy.epdpdpaay.list.OffsetListItem;
import zallenor.ytdy.epdpdpaay.epdpdpaay.PrefsHelper;
import changer.voice.ui.floating.panel.data.FloatEffectManager;

public class MainViewModel extends AndroidViewModel {
    public MainViewModel(@NonNull Application application) {
        super(application);
        AudioSynthesizer.init(
                getApplication());
        // The flag is set before the defaults are written, so this block runs once even if it
        // later fails.
        if (!PrefsHelper.isFloatSettingFirst()) {
            PrefsHelper.setFloatSettingFirst(true);
            FloatEffectManager vcDataDTO = new FloatEffectManager();
            // Checkable effect items start selected and all other items start unselected.
            for (ListItem entity : vcDataDTO.combinedEffects) {
                if (entity instanceof CheckableListItem) {
                    FloatEffectManager.setEffectSelected(entity, true);
                }
                else {
                    FloatEffectManager.setEffectSelected(entity, false);
                }
            }

            // Every background sound starts out deselected.
            for (OffsetListItem vcParameterEntity : vcDataDTO.backgroundSoundItems) {
                FloatEffectManager.deselectBackground(vcParameterEntity);
            }
        }
    }
}
