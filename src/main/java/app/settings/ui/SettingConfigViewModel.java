/*
 * Holds one boolean LiveData, config, which starts as true, inside an AndroidViewModel with no
 * other state.
 */
package app.settings.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class SettingConfigViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> config = new MutableLiveData<>(true);

    public SettingConfigViewModel(@NonNull Application application) {
        super(application);
    }
}
