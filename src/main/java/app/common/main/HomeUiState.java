package app.common.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The main screen's activity-scoped state: the bottom tab to select, by index or by its title.
 */
public class HomeUiState extends ViewModel {
    public final MutableLiveData<Integer> showAd = new MutableLiveData<>();
    public final MutableLiveData<String> tabTitle = new MutableLiveData<>();
}
