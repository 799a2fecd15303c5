package app.core.ui.page.dialog;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.voicechanger.R;

import java.util.ArrayList;
import java.util.List;

import app.core.ui.model.PlayDelayItem;
import app.core.data.settings.SettingsStore;

/**
 * Builds the delay options from a resource array, marking the one equal to the stored duration.
 */
public class PlayDelayViewModel extends AndroidViewModel {

    public MutableLiveData<List<PlayDelayItem>> options = new MutableLiveData<>();

    public PlayDelayViewModel(@NonNull Application application) {
        super(application);
        loadDelayOptions();

    }

    private void loadDelayOptions() {
        int[] playDelayArray = getApplication().getResources().getIntArray(R.array.array_float_setting_playdelayed);
        List<PlayDelayItem> optionsModel = new ArrayList<>();
        int currentDelay = SettingsStore.getPlayDelayDuration();
        for (int playDelay : playDelayArray) {
            // Only exact matches are marked: a stored value missing from the array marks none, and
            // duplicates are all marked.
            PlayDelayItem playDelayItem = new PlayDelayItem(playDelay, currentDelay == playDelay);
            optionsModel.add(playDelayItem);
        }
        // Posted from the constructor; observers receive it once the main thread delivers it.
        options.postValue(optionsModel);
    }
}
