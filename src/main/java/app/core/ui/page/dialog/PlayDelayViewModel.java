/*
 * View model that builds the play delay options once, when it is constructed, from an integer
 * array resource, and marks the option equal to the saved delay as active.
 */
package app.core.ui.page.dialog;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.voicechanger.R;

import java.util.ArrayList;
import java.util.List;

import app.core.main.bean.ActivatableItem;
import zallenor.yeydtetp.dydptyadt.AppPreferences;

public class PlayDelayViewModel extends AndroidViewModel {

    public MutableLiveData<List<ActivatableItem>> options = new MutableLiveData<>();

    public PlayDelayViewModel(@NonNull Application application) {
        super(application);
        loadDelayOptions();

    }

    private void loadDelayOptions() {
        int[] playDelayArray = getApplication().getResources().getIntArray(R.array.array_float_setting_playdelayed);
        List<ActivatableItem> optionsModel = new ArrayList<>();
        int currentDelay = AppPreferences.getPlayDelayDuration();
        for (int playDelay : playDelayArray) {
            // Every entry equal to the saved delay is active, so a saved value missing from the
            // array leaves none active, and a repeated value activates each copy.
            ActivatableItem playDelayItem = new ActivatableItem(playDelay, currentDelay == playDelay);
            optionsModel.add(playDelayItem);
        }
        // postValue delivers the list later on the main thread, so observers may not see it right
        // after construction.
        options.postValue(optionsModel);
    }
}
