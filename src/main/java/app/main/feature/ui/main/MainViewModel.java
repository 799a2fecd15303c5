package app.main.feature.ui.main;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.main.common.util.AppUtils;
import zallenor.ytdy.epdpdpaay.list.CheckableListItem;
import zallenor.ytdy.epdpdpaay.list.ListItem;
import app.main.data.model.VcParameterEntity;
import app.main.data.prefs.SettingsPrefs;
import app.main.feature.ui.effect.data.VcData;

public class MainViewModel extends AndroidViewModel {
    public MainViewModel(@NonNull Application application) {
        super(application);
        AppUtils.init(
                getApplication());
        // The flag is set before the setup runs, so the setup happens once per install state even
        // if a later step throws.
        if (!SettingsPrefs.isFloatSettingFirst()) {
            SettingsPrefs.setFloatSettingFirst(true);
            VcData vcDataDTO = new VcData();
            // Checkable items are marked selected and every other item is cleared.
            for (ListItem entity : vcDataDTO.combinedEffects) {
                if (entity instanceof CheckableListItem) {
                    VcData.setEffectSelected(entity, true);
                }
                else {
                    VcData.setEffectSelected(entity, false);
                }
            }

            // Parameters are applied in list order.
            for (VcParameterEntity vcParameterEntity : vcDataDTO.parameters) {
                VcData.applyParameter(vcParameterEntity);
            }
        }
    }
}
