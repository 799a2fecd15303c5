/*
 * A static LiveData shared app-wide, not per ViewModel instance.
 */
package app.video.common.privacy;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PrivacyViewModel extends ViewModel {

    public static final MutableLiveData<Boolean> agreed = new MutableLiveData<>();
}
