package app.module.ui.permission.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * App-wide state of the record-audio request: true from the request until its answer.
 */
public class AudioPermissionViewModel extends ViewModel {

    public final MutableLiveData<Boolean> requesting = new MutableLiveData<>(false);

    public void onRequestStart() {
        requesting.setValue(true);
    }

    public void onRequestEnd() {
        requesting.setValue(false);
    }
}
